/*
 * Shows a single progress row in a RecyclerView while loading is true and shows no rows otherwise.
 * Setting loading triggers a full rebind.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.LoadingViewHolder

class LoadingAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter notifies so the item count switches between 1 and 0.
     */
    var loading: Boolean = false
        set(value: Boolean) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoadingViewHolder(
            LayoutInflater.from(context).inflate(R.layout.progress, null, false)
        )
    }

    override fun getItemCount(): Int {
        return if (loading) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading is re-checked here because the state can change between creating and binding the
        // row.
        holder.itemView.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
