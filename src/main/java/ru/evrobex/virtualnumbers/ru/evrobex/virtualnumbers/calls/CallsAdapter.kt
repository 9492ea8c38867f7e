/*
 * Turns a list of calls into a RecyclerView list of day headers, each followed by its call rows.
 * setItems runs the calls through filterItems, then sortItems, then createItems, and diffs the
 * result against the rows already shown. _items is the one backing list that getItemCount,
 * getItemViewType and onBindViewHolder all read. Swipes and action clicks leave through the
 * constructor callbacks.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.ItemsUtilCallback

class CallsAdapter(
    val context: Context, val settings: SettingsUseCase,
    val onCallSwiped: (CallItem, Int) -> Unit, val actionClicked: (CallItem, CallItem.Action) -> Unit
) : RecyclerView.Adapter<CallViewHolderBase>() {

    var _items: ArrayList<CallItem> = ArrayList()

    @SuppressLint("SimpleDateFormat")
    fun setItems(value: ArrayList<Call>, filter: Filter) {
        val filteredItems = filterItems(value, filter)
        val sorted = sortItems(filteredItems, filter)
        val items = createItems(sorted)
        // The callback is given the same _items object that is cleared below, so the diff must be
        // calculated before the clear. Move detection is on.
        val diff = ItemsUtilCallback(_items, items)
        val result = DiffUtil.calculateDiff(diff, true)
        _items.clear()
        _items.addAll(items)
        // Updates are dispatched only after _items holds the new rows, because the notified
        // RecyclerView reads them back through getItemCount and onBindViewHolder.
        result.dispatchUpdatesTo(this)
    }

    @SuppressLint("SimpleDateFormat")
    private fun sortItems(filtered: ArrayList<Call>, filter: Filter): List<Call> {
        var sorted: List<Call>
        // When newFirst is set, the filtered order is kept as given. Otherwise calls are sorted
        // oldest first by their yyyy-MM-dd date, and unparsable dates become null, which sortedBy
        // places first.
        if (!filter.newFirst) {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sorted = filtered.sortedBy {
                try {
                    sdf.parse(it.date)
                } catch (_: Exception) {
                    null
                }
            }
        } else {
            sorted = filtered
        }
        return sorted
    }

    private fun filterItems(value: ArrayList<Call>, filter: Filter): ArrayList<Call> {
        val filtered = value.mapNotNull {
            // With incoming on and outgoing off, an outgoing call starts as false and stays out
            // whatever the alias, tag and date checks give.
            var matches = (filter.incoming && it.incoming) || (filter.outgoing && !it.incoming)
            if (filter.aliases.isNotEmpty()) {
                matches = matches && filter.aliases.map { x -> x.alias }.any { x -> x == it.aon }
            }
            // A call passes when any of its tag names equals any selected tag name. A call with
            // null tags never passes once tags are selected.
            if (filter.tags.isNotEmpty()) {
                if (it.tags != null) {
                    matches = matches && filter.tags.map { x -> x.name }.any { x ->
                        it.tags!!.any { y ->
                            y.name == x
                        }
                    }
                } else {
                    matches = false
                }
            }
            // The call's date at start of day is compared inclusively with dateFrom and dateTo. If
            // the date fails to parse, this check is skipped and the call is judged on the other
            // criteria only.
            try {
                val date =
                    LocalDate.parse(it.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        .atStartOfDay()
                matches = matches && (date >= filter.dateFrom) && (date <= filter.dateTo)
            } catch (_: Exception) {
            }
            if (matches) {
                it
            } else {
                null
            }
        }
        return ArrayList(filtered)
    }

    @SuppressLint("SimpleDateFormat")
    private fun createItems(sortedValues: List<Call>): ArrayList<CallItem> {
        val dateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("ru"))
        val items = arrayListOf<CallItem>()
        try {
            // groupBy keeps keys in first-seen order, so headers follow the sort order. The
            // Russian day label, or the raw date string if it does not parse, is both the header
            // text and its id.
            val sortedByDate = sortedValues.groupBy {
                try {
                    dateFormat.format(SimpleDateFormat("yyyy-MM-dd").parse(it.date))
                } catch (_: Exception) {
                    it.date.toString()
                }
            }
            sortedByDate.forEach {
                // Header rows get a no-op action callback and type 1, which onCreateViewHolder
                // routes to the date layout. Their date and id are both the group label.
                val showDate = CallItem { _, _ -> }
                showDate.also { item ->
                    item.type = 1
                    item.date = it.key
                    item.id = it.key
                }
                items.add(showDate)
                items.addAll(it.value.map { vl ->
                    CallItem(actionClicked).also {
                        it.call = vl
                        // The display name falls back to the raw number when the call has no
                        // contact.
                        it.name = vl.contact?.firstname ?: vl.number
                        it.aon = vl.aon
                        it.time = vl.time
                        it.id = vl.id
                    }
                })
            }
        } catch (e: Exception) {
            toString()
        }
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolderBase {
        // Only type 0 gets the call row layout. Any other value, including the header type 1, gets
        // the date layout.
        if (viewType == 0) {
            val parentView = LayoutInflater.from(context).inflate(R.layout.calls_item, parent, false)
            return CallViewHolder(parentView, settings)
        } else {
            val parentView =
                LayoutInflater.from(context).inflate(R.layout.date, parent, false)
            return CallDateViewHolder(parentView)
        }
    }

    override fun onBindViewHolder(holder: CallViewHolderBase, position: Int) {
        val item = _items[position]
        holder.bind(item)
    }

    override fun getItemCount() = _items.size

    override fun getItemViewType(position: Int): Int {
        return _items[position].type
    }

    fun filter(filter: Filter) {

    }

    /**
     * Only call rows are CallViewHolder instances. A swipe on a date header fails the cast, the
     * exception is caught, and onCallSwiped is not invoked.
     */
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        try {
            val call = (viewHolder as CallViewHolder).call
            onCallSwiped.invoke(call, direction)
        } catch (e: Exception) {
            toString()
        }
    }
}
