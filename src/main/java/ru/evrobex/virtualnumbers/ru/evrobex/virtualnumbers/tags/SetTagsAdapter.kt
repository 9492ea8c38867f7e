/*
 * Shows tags as checkbox rows, each with the tag's name and a color swatch tinted to it, and
 * writes every checkbox change back into that TagItem's checked flag.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.TagItem

class SetTagsAdapter(
    val context: Context
) : BaseAdapter() {

    /**
     * Replacing the whole list refreshes the attached list view, but changing items inside the
     * list does not.
     */
    var tags: ArrayList<TagItem> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = tags.count()

    override fun getItem(position: Int) = tags[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.tag_item_checkbox, null, false)
        val tag = tags[position]
        itemView.findViewById<CheckBox>(R.id.text).text = tag.name
        itemView.findViewById<ImageView>(R.id.color).setColorFilter(tag.color)
        // The listener is attached before isChecked is set, so setting isChecked fires it once and
        // writes the same value back.
        itemView.findViewById<CheckBox>(R.id.text).setOnCheckedChangeListener { _, b -> tag.checked = b }
        itemView.findViewById<CheckBox>(R.id.text).isChecked = tag.checked
        return itemView
    }
}
