/*
 * Holds the view of a loading row in a RecyclerView; it binds no data and adds no behaviour.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
