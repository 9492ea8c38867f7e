/*
 * Parameters for RatesRequest: tariffId, discount and dst, all kept as plain strings.
 */
package ru.evrobex.data.api.calls.rates

class RatesParams(val tariffId: String, val discount: String, val dst: String)
