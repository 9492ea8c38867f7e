/*
 * Holds the fields sent as the params of a ticket/add request: who files it, their contact
 * details, the ticket text, and the department and type IDs.
 */
package ru.evrobex.data.api.kayako

internal class AddTicketParam(val userID: String,
                               val fullname: String,
                               val email: String,
                               val subject: String,
                               val description: String,
                               val departmentID: String,
                               val ticketTypeID: String)
