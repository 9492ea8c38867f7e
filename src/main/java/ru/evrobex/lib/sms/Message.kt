/*
 * Immutable single SMS record tied to a dialog; declared open, so other classes may extend it.
 */
package ru.evrobex.lib.sms

import java.time.LocalDateTime

open class Message (
        val id: String, val dialogId: String, val interlocutoNumber: String, val incoming: Boolean, val dateTime:LocalDateTime,
        val msg: String, val readed: Boolean, val aon: String, val jasMaxId: String?, val hasTmp: Boolean) {
}
