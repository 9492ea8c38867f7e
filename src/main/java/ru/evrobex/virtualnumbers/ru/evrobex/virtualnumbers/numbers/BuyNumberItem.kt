/*
 * One row of the purchase list, or the synthetic expand row when isExpandButton is set.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import ru.evrobex.lib.numbers.NumberToBuy

class BuyNumberItem(
    var text: String,
    var mask: String,
    var isExpandButton: Boolean,
    val numberToBuy: NumberToBuy?
)
