/*
 * Request to the ticket/add-user method, carrying the new user's email and name.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonRequest

internal class AddUserRequest(val params: AddUserParams) : PlusofonRequest("ticket/add-user")
