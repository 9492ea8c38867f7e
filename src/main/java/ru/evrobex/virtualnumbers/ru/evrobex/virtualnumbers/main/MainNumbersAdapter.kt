/*
 * List adapter for the main screen's phone numbers. Assigning items reorders the list so the
 * number matching Settings.currentAon is first, then refreshes the list. Each row shows the
 * formatted number, its alias or an add-alias prompt, and a checkbox ticked only for that
 * caller-ID number.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.vdurmont.emoji.EmojiParser
import java.util.Collections
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

class MainNumbersAdapter(val context: Context) : BaseAdapter() {

    /**
     * The setter changes the passed list in place: with [A,B,C,D] and D current, a swap gives
     * [D,B,C,A], so A moves from first to last.
     */
    var items = ArrayList<Number>()
        set(value) {
            // Move the number currently used as caller ID to the top
            val currentAon = value.find {
                it.number.toPureNumber() == Settings.currentAon
            }

            if (currentAon != null) {
                // indexOf finds the first equal element, so duplicates keep their later copies
                // where they are.
                Collections.swap(value, 0, value.indexOf(currentAon))
            }

            field = value

            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(p0: Int): Any {
        return items[p0]
    }

    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
        // A new row is inflated for every call and the recycled p1 is ignored; with a null root,
        // the parent's layout params are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.main_numbers_item, null)

        val item = items[p0]

        view.findViewById<TextView>(R.id.number).text = item.number?.toPrettyNumber()

        if (item.alias != null) {
            view.findViewById<TextView>(R.id.alias).text = EmojiParser.parseToUnicode(item.alias)
        } else {
            view.findViewById<TextView>(R.id.alias).text = context.resources.getText(R.string.add_alias)
        }


        view.findViewById<CheckBox>(R.id.aliases).visibility = View.VISIBLE
        view.findViewById<CheckBox>(R.id.aliases).isChecked =
            Settings.currentAon == item.number?.toPureNumber()

        return view
    }
}
