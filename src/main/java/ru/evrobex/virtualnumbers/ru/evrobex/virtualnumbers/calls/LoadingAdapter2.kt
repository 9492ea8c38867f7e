/*
 * Shows the progress layout as a Paging load-state footer or header. Paging creates and binds the
 * row according to the current LoadState.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.LoadingViewHolder

class LoadingAdapter2(val context: Context) :
    LoadStateAdapter<LoadingViewHolder>() {
    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) {
        // The row is visible only for LoadState.Loading. An Error state, which LoadStateAdapter
        // also displays by default, gets a hidden row.
        holder.itemView.visibility = if (loadState == LoadState.Loading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingViewHolder {
        return LoadingViewHolder(
            LayoutInflater.from(context).inflate(R.layout.progress, null, false)
        )
    }
}
