/*
 * One billing record from the API. Every field is a string, and XdrMapper parses the amount and
 * the time.
 */
package ru.evrobex.data.api.finances

internal class Xdr(
        val i_service: String,
        val charged_amount: String,
        val bill_time: String,
        val connect_time: String,
        val disconnect_time: String,
        val CLD: String,
        val description: String,
        val account_id: String)
