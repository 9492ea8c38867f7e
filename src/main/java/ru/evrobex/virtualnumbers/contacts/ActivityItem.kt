/*
 * Holds a message or a call for one activity row and yields a single timestamp for it.
 */
package ru.evrobex.virtualnumbers.contacts

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.sms.Message

class ActivityItem {
    var message: Message? = null
    var call: Call? = null

    /**
     * Uses the message's time when set; otherwise joins the call's date and time with a space and
     * parses them as yyyy-MM-dd HH:mm.
     */
    val dateTime: LocalDateTime get() {
        return message?.dateTime
            ?: LocalDateTime.parse(
                call!!.date + " " + call!!.time,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            )
    }
}
