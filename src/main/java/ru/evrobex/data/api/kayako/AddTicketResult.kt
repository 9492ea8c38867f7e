/*
 * New ticket ID from ticket/add; the repository treats a null or empty ID as failure.
 */
package ru.evrobex.data.api.kayako

internal class AddTicketResult(val id: String?)
