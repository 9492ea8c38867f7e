/*
 * Successful purchase outcome; both number and cost may be null.
 */
package ru.evrobex.lib.numbers

class BuyNumberResult(val number: String?, val cost: String?)
