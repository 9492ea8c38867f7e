/*
 * Converts calls between the raw API record, the Call model and the CallEntity database row. From
 * the API record it fills blank times, parses both with one pattern, and derives the duration,
 * date and hour:minute time. It picks the state from the call direction and from whether the two
 * times are equal. The entity mappings copy fields one to one and keep the state as its enum name.
 */
package ru.evrobex.data.api.calls

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.evrobex.data.db.calls.CallEntity
import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.utils.toPrettyNumber

class CallMapper {
  fun map(callDto: CallDto, alias: String): Call {
    // A null or nonzero flag means incoming. An incoming call shows CLI as its number, an outgoing
    // call shows CLD.
    val incoming = callDto.incoming == null || callDto.incoming != 0
    val number = if (incoming) callDto.CLI else callDto.CLD
    // Blank times get a placeholder so parsing succeeds; a blank connect time takes the disconnect time if set. This mutates callDto.
    if (callDto.connect_time.isNullOrEmpty()) callDto.connect_time = callDto.disconnect_time.takeUnless { it.isNullOrEmpty() } ?: "2020-01-01 00:00:00"
    if (callDto.disconnect_time.isNullOrEmpty()) callDto.disconnect_time = "2020-01-01 00:00:00"
    val t1 = LocalDateTime.parse(
        callDto.connect_time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    )
    val t2 = LocalDateTime.parse(
        callDto.disconnect_time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    )
    // A call connected at 10:00:00 and disconnected at 10:01:30 gives 90.
    val duration = Duration.between(t1, t2).seconds
    val dateTimeStrings = callDto.connect_time!!.split(" ")

    val incomingNumber = if (callDto.incoming == null || callDto.incoming != 0) {
      callDto.incoming_number ?: callDto.CLD ?: ""
    } else callDto.CLI ?: ""

    // A non-empty alias takes the place of the derived incoming number.
    val aon = if (alias.isNotEmpty()) alias.toPrettyNumber() else incomingNumber.toPrettyNumber()

    // A connect time of "2024-03-05 14:05:33" yields the date "2024-03-05" and the time "14:05".
    return Call(
        callDto.call_id,
        aon,
        dateTimeStrings[0],
        number,
        dateTimeStrings[1].split(":").let { "${it[0]}:${it[1]}" },
        if (callDto.connect_time == callDto.disconnect_time) {
          // Equal times mean the call never connected, so it is missed when incoming and failed
          // when outgoing.
          if (incoming) {
            Call.State.missed
          } else {
            Call.State.failed
          }
        } else {
          if (incoming) {
            Call.State.incoming
          } else {
            Call.State.outgoing
          }
        },
        incoming,
        callDto.record,
        duration, t1
    )
  }

  fun mapEntity(call: Call) = CallEntity(
      call.id,
      call.aon,
      call.date,
      call.number,
      call.time,
      call.state.toString(),
      call.incoming,
      call.url,
      call.duration,
      call.startDateTime
  )

  /**
   * Call.State.valueOf throws IllegalArgumentException if the stored state is not an enum name.
   */
  fun map(call: CallEntity) = Call(
      call.id,
      call.aon,
      call.date,
      call.number,
      call.time,
      Call.State.valueOf(call.state),
      call.incoming,
      call.url,
      call.duration,
      call.dateTime
  )
}
