/*
 * Rate result carrying only price_n, which is kept as a String rather than a number.
 */
package ru.evrobex.data.api.calls.rates

class RatesResult(val price_n: String)
