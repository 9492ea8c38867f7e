/*
 * Turns a DialogDto into a DialogEntity stored at a given row index, decoding its string flags and
 * timestamp.
 */
package ru.evrobex.data.api.sms.dialogs

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.evrobex.data.db.sms.dialogs.DialogEntity

class DialogEntityMapper {
    companion object {
        /**
         * Only "1" counts as true, and a timestamp not matching the pattern throws
         * DateTimeParseException.
         */
        fun map(dialogDto: DialogDto, index: Int): DialogEntity = DialogEntity(
            index, dialogDto.id, dialogDto.interlocutor_number, dialogDto.incoming == "1",
            LocalDateTime.parse(dialogDto.sent_datetime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            dialogDto.msg, dialogDto.readed == "1"
        )
    }

}
