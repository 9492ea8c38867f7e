/*
 * Email and full name sent as the params of a ticket/add-user request.
 */
package ru.evrobex.data.api.kayako

internal class AddUserParams(val email: String,
                             val fullname: String)
