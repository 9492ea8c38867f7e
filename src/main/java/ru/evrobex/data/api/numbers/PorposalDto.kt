/*
 * Holds one offer as text: discount, period, name, id and two prices.
 */
package ru.evrobex.data.api.numbers

class PorposalDto(
    val discount: String,
    val period: String,
    val name: String,
    val id: String,
    val period_price: String,
    val final_price: String)
