/*
 * Groups nullable offset and limit with a required interlocutor_number string.
 */
package ru.evrobex.data.api.sms.messages

class Params(
    val offset: Int?,
    val limit: Int?,
    val interlocutor_number: String
)
