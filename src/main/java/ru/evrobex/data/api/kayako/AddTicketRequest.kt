/*
 * Request to the ticket/add method, carrying the ticket fields as params.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonRequest

internal class AddTicketRequest(val params: AddTicketParam) : PlusofonRequest("ticket/add")
