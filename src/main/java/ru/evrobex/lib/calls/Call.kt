/*
 * Describes one call: its date and time, direction or failure state, recording URL and duration,
 * plus tags and a contact that start null and are set after construction.
 */
package ru.evrobex.lib.calls

import java.time.LocalDateTime
import ru.evrobex.lib.Tag
import ru.evrobex.lib.contacts.Contact

class Call(
    val id: String,
    var aon: String?,
    var date: String,
    var number: String? = null,
    var time: String,
    val state: Call.State = State.failed,
    val incoming: Boolean,
    var url: String?,
    val duration: Long,
    var startDateTime: LocalDateTime
) {

    var tags: ArrayList<Tag>? = null

    enum class State {
        incoming,
        outgoing,
        failed,
        missed
    }

    var contact: Contact? = null
}
