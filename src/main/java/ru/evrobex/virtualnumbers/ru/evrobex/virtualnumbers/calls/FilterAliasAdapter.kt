/*
 * Backs a checkbox list for filtering by alias: a leading "Все" row at position 0, then one row
 * per alias. setItems rebuilds the rows, checking each one whose name matches an alias in the
 * filter. The leading row is checked only when every alias row is checked. Each toggle updates row
 * state, keeps the leading row consistent with the alias rows, and passes the checked aliases to
 * the listener.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import ru.evrobex.lib.numbers.Alias

class FilterAliasAdapter(val context: Context, val aliasChangedListener: (List<Alias>) -> Unit) :
    BaseAdapter() {

    var items = ArrayList<AliasFilterItem>()

    fun setItems(itemsDto: List<Alias>, filter: Filter) {
        items = ArrayList(itemsDto.map {  alias ->
            AliasFilterItem().also {
                it.name = alias.alias
                it.checked = aliasChecked(alias)
                it.alias = alias
            }
        })
        // Sets each row's final checked state from the filter alone, matching filter aliases to
        // rows by name.
        items.forEach { item ->
            item.checked = filter.aliases.any {
                it.alias == item.name
            }
        }
        // all() on an empty list is true, so with no aliases the leading row starts checked.
        val all = items.all { it.checked }
        val allitem = AliasFilterItem()
        allitem.checked = all
        allitem.name = "Все"
        // The leading row has no alias, so the alias rows occupy positions 1..size-1.
        items.add(0, allitem)
        notifyDataSetChanged()
    }

    private fun aliasChecked(aliasDto: Alias) = getCheckedAliases().any { it.name == aliasDto.alias }

    private fun aliasChecked(alias: String) = getCheckedAliases().any { it.name == alias }
    private fun getCheckedAliases() = items.filter { item -> item.checked }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new CheckBox is built on every call, so each listener is bound to its current position.
     */
    override fun getView(position: Int, p1: View?, parent: ViewGroup?): View {
        val box = CheckBox(context)
        box.text = items[position].name
        box.isChecked = items[position].checked
        box.setOnCheckedChangeListener { _, isChecked ->
            items[position].checked = isChecked
            // Toggling the leading row sets every row; otherwise the leading row is recomputed,
            // e.g. two of three checked plus one more becomes checked.
            if (position == 0) {
                items.forEach {
                    it.checked = isChecked
                }
            } else {
                items[0].checked = items.subList(1, items.size).all { it.checked }
            }
            // Skipping index 0 keeps the alias-less leading row away from the non-null assertion.
            val aliasDtos = items.subList(1, items.size).filter { it.checked }.map { it.alias!! }
            aliasChangedListener.invoke(aliasDtos)
            notifyDataSetInvalidated()
        }
        return box
    }
}
