/*
 * Response wrapper whose result holds a single RatesResult; unlike the others, it has no base
 * class.
 */
package ru.evrobex.data.api.calls.rates

class RatesResponse(val result: RatesResult)
