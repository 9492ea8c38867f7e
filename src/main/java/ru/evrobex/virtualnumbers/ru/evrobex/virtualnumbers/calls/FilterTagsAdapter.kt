/*
 * Backs a checkbox list for filtering by tag, with a colored swatch per row. Position 0 is a "Все"
 * row and the tag rows follow it. setItems checks each tag whose name appears in the filter's
 * tags, and checks the leading row only if all tag rows are checked. A toggle on the leading row
 * sets every row; a toggle on any other row recomputes the leading row. Each toggle then reports
 * the checked tags to the listener.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView

import ru.evrobex.lib.Tag
import ru.evrobex.virtualnumbers.R

class FilterTagsAdapter(val context: Context, val tagChangedListener: (List<Tag>) -> Unit) :
    BaseAdapter() {

    var items = ArrayList<TagItem>()

    fun setItems(itemsDto: ArrayList<Tag>, filter: Filter) {
        items = ArrayList(itemsDto.map { TagItem(it.name, tagChecked(it), it.color, it) })
        // Sets each row's final checked state only from the filter, matching by tag name.
        items.forEach { item ->
            item.checked = filter.tags.any {
                it.name == item.name
            }
        }
        val all = items.all { it.checked }
        // The leading row gets color -1 and a placeholder Tag, so it must stay excluded when tags
        // are collected.
        items.add(0, TagItem("Все", all, -1, Tag()))
        notifyDataSetChanged()
    }

    private fun tagChecked(tagDto: Tag) = getCheckedTags().any { it.name == tagDto.name }

    private fun tagChecked(tag: String) = getCheckedTags().any { it.name == tag }
    private fun getCheckedTags() = items.filter { item -> item.checked }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, p1: View?, parent: ViewGroup?): View {
        // The layout is inflated fresh each time, ignoring any recycled view.
        val item = LayoutInflater.from(context).inflate(R.layout.tag_item_checkbox, null, false)
        val tagItem = items[position]
        item.findViewById<CheckBox>(R.id.text).text = tagItem.name
        // Tints the swatch with the tag's color value.
        item.findViewById<ImageView>(R.id.color).setColorFilter(tagItem.color)
        item.findViewById<CheckBox>(R.id.text).isChecked = tagItem.checked
        item.findViewById<CheckBox>(R.id.text).setOnCheckedChangeListener { _, isChecked ->
            items[position].checked = isChecked
            if (position == 0) {
                items.forEach {
                    it.checked = isChecked
                }
            } else {
                // Row 0 is checked only when every tag row after it is checked.
                items[0].checked = items.subList(1, items.size).all { it.checked }
            }
            // subList(1, …) leaves out the placeholder tag of the leading row.
            val tagDtos: List<Tag> = items.subList(1, items.size).filter { it.checked }.map { it.tag }
            tagChangedListener.invoke(tagDtos)
            notifyDataSetChanged()
        }
        return item
    }

    fun TagsChanged(unit: Unit): BaseAdapter {
        TODO("Not yet implemented")
    }

}
