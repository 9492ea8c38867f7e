/*
 * Immutable summary of one SMS conversation; the error and sending flags default to false.
 */
package ru.evrobex.lib.sms

import java.time.LocalDateTime

class Dialog (
        val id: String, val interlocutoNumber: String, val incoming: Boolean, val dateTime:LocalDateTime,
        val msg: String, val readed: Boolean, val error: Boolean = false, val sending: Boolean = false) {
}
