/*
 * Dialog row in wire form; flags and timestamp stay strings until mapped.
 */
package ru.evrobex.data.api.sms.dialogs

class DialogDto(
    val id: String, val interlocutor_number: String,
    val incoming: String, val sent_datetime: String,
    val msg: String, val readed: String,
    val sender: String, val receiver: String
)
