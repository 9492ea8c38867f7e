/*
 * Holds one offer's fields as text, including discount, period and prices.
 */
package ru.evrobex.lib.numbers

class Porposal(val discount: String, val period: String, val name: String, val id: String, val period_price: String, val final_price: String)
