/*
 * The purchase-list adapter calls this when an ordinary, non-expand row is tapped.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

interface IItemClickListener {
    fun onClick(item: BuyNumberItem)
}
