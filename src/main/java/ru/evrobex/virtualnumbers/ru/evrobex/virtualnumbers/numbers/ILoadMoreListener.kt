/*
 * The purchase-list adapter calls this after the expand row reveals the whole list.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

interface ILoadMoreListener {
    fun onMore()
}
