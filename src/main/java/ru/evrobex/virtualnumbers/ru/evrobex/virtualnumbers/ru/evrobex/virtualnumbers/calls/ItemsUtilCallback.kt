package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import androidx.recyclerview.widget.DiffUtil
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallItem

/**
 * Rows are the same when both type and id match. Aon, date, name, time and the record url count
 * as content (the url shows the play button), so changes to other fields do not rebind.
 */
class ItemsUtilCallback(
    val items: ArrayList<CallItem>,
    val newItems: ArrayList<CallItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return items.size
    }
    override fun getNewListSize(): Int {
        return newItems.size
    }
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return items[oldItemPosition].type == newItems[newItemPosition].type
                && items[oldItemPosition].id == newItems[newItemPosition].id
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return items[oldItemPosition].aon == newItems[newItemPosition].aon
                && items[oldItemPosition].date == newItems[newItemPosition].date
                && items[oldItemPosition].name == newItems[newItemPosition].name
                && items[oldItemPosition].time == newItems[newItemPosition].time
                && items[oldItemPosition].call?.url == newItems[newItemPosition].call?.url
    }

}
