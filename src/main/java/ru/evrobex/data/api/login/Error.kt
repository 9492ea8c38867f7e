/*
 * Error message and numeric code, both optional, as read from an error reply.
 */
package ru.evrobex.data.api.login

internal class Error(val message: String?,
                     val code: Int?)
