/*
 * Adapter for a list of FaqItem entries. Each row shows the item's Title, and tapping it navigates
 * to the FAQ item screen with Text and Title in the arguments under the keys "text" and "title".
 * Callers replace items and must refresh the list themselves.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.navigation.Navigation
import java.util.ArrayList
import ru.evrobex.lib.verification.FaqItem
import ru.evrobex.virtualnumbers.R

class FaqAdapter(val context: Context) : BaseAdapter() {

    var items: ArrayList<FaqItem> = arrayListOf()


    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): FaqItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call, with convertView not reused, and no parent is
        // passed, so the row's root layout params are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.faq_item,null,false)
        view.findViewById<TextView>(R.id.text).text = items[position].Title
        view.setOnClickListener {
            var args = Bundle()
            args.putString("text",items[position].Text)
            args.putString("title",items[position].Title)
            Navigation.findNavController(view)
                .navigate(R.id.action_verificationFaqFragment_to_verififyFaqItem,args)
        }
        return view
    }
}
