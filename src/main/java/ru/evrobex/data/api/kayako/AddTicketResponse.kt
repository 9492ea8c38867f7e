/*
 * Reply to ticket/add whose result, holding the new ticket ID, may be null.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonResponseBase

internal class AddTicketResponse(val result: AddTicketResult?) : PlusofonResponseBase()
