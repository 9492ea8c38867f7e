/*
 * Date range and service code for one billing query; the dates are strings formatted as yyyy-MM-dd
 * HH:mm:ss.
 */
package ru.evrobex.data.api.finances

internal class Params(
        val from_date: String,
        val to_date: String,
        val i_service: String)
