/*
 * Supplies the extra row that paging shows around the dialog list: a progress view while loading,
 * and an error view after a failure whose tap calls retry.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import ru.evrobex.virtualnumbers.R

class DialogsLoadStateAdapter(val context: Context, val retry: () -> Unit) :
    LoadStateAdapter<DialogsLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: DialogsLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): DialogsLoadStateViewHolder {
        // LoadStateAdapter normally shows only Loading and Error, so the else branch in practice
        // handles Error.
        return if (loadState == LoadState.Loading) {
            DialogsLoadStateProgressViewHolder(
                LayoutInflater.from(context).inflate(R.layout.progress, null, false)
            )
        } else {
            DialogsLoadStateErrorViewHolder(
                LayoutInflater.from(context).inflate(R.layout.error, null, false).apply {
                    setOnClickListener { retry() }
                }
            )
        }
    }

}
