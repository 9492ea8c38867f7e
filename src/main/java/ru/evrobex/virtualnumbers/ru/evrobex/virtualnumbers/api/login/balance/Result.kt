/*
 * Payload of GetBalanceResponse; the balance is kept as text, not as a number.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.api.login.balance

class Result (
    val balance:String
)
