/*
 * Wraps one Porposal and derives the period and price strings that PorposalsAdapter shows in a
 * row. Each derived value reads porposal with !!, so porposal must be set before any of them is
 * used, or a NullPointerException is thrown.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import android.view.View.GONE
import android.view.View.VISIBLE

import ru.evrobex.lib.numbers.Porposal
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.getDeclention

class PorposalItem {

    var porposal: Porposal? = null
    var checked = false

    val discountF: Float
        get() = porposal!!.discount.toFloat()

    fun hasDiscount(): Boolean {
        return discountF != 0.0f
    }

    val period: String
        get() = "$periodF ${getDeclention(periodF, "месяца", "месяцев", "месяц")}"

    val oldPrice: String
        get() = "$oldPriceF ₽"

    val finalPrice: String
        get() = "$finalPriceF ₽"

    val periodPrice: String
        get() = "(" + porposal!!.period_price + " ₽/мес)"

    val periodF: Int
        get() = porposal!!.period.toDouble().toInt()

    val finalPriceF: Float
        get() = porposal!!.final_price.toFloat()

    /**
     * With final_price 900, discount 50 and period 3, this gives 900 + 50 * 3 = 1050.
     */
    private val oldPriceF: Float
        get() = finalPriceF + discountF*periodF

    val discount: String
        get() = "Вы экономите $discountF рублей"

    fun discountVisible() = if(hasDiscount()){VISIBLE}else{GONE}

}
