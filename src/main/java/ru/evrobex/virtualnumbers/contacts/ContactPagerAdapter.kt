/*
 * Builds a two-page pager for one contact: position 0 shows ContactInfoFragment and any other
 * position shows ContactActivityFragment. Both pages are created from the contact serialized to
 * JSON with Gson and are titled from string resources.
 */
package ru.evrobex.virtualnumbers.contacts

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.gson.Gson

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.virtualnumbers.R

class ContactPagerAdapter(val context: Context,
                          val fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    var contact: Contact? = null
        set(value) {
            field = value
            // Also copies the contact into a static field on ContactInfoFragment, so set it before
            // pages are built, since getItem reads it too.
            ContactInfoFragment.contact = value
        }

    override fun getItem(pos: Int): Fragment {
        return if (pos == 0)
            ContactInfoFragment.newInstance(Gson().toJson(contact))
        else
            ContactActivityFragment.newInstance(Gson().toJson(contact))
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0)
            context.getString(R.string.info)
        else
            context.getString(R.string.activity)
    }

    override fun getCount(): Int = 2
}
