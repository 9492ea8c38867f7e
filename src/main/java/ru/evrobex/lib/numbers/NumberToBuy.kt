/*
 * Purchasable number offer with prices and proposals; the number strings are rebuilt on each
 * access.
 */
package ru.evrobex.lib.numbers

import ru.evrobex.lib.utils.toPrettyNumber

class NumberToBuy(
    val city_code: String,
    val phone_number: String,
    val buy_price: String,
    val period_price: String,
    val porposals: ArrayList<Porposal>
) {
    val prettyNumber get() = ("7" + city_code + phone_number).toPrettyNumber()
    /**
     * For example, city_code 495 and phone_number 1234567 give 74951234567, and getNumberWithout7
     * gives 4951234567.
     */
    val number get() = "7" + city_code + phone_number

    fun getNumberWithout7() = city_code + phone_number
}
