/*
 * Builds the domain Dialog either from a network DialogDto, decoding its string flags and
 * timestamp, or from a stored DialogEntity, copying its fields as they are.
 */
package ru.evrobex.data.api.sms.dialogs

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.evrobex.data.db.sms.dialogs.DialogEntity
import ru.evrobex.lib.sms.Dialog

class DialogMapper {

    companion object {
        /**
         * Any flag value other than "1" becomes false, and a timestamp off the pattern throws
         * DateTimeParseException.
         */
        fun map(dialogDto: DialogDto): Dialog = Dialog(
            dialogDto.id, dialogDto.interlocutor_number, dialogDto.incoming == "1",
            LocalDateTime.parse(dialogDto.sent_datetime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            dialogDto.msg, dialogDto.readed == "1"
        )

        fun map(dialog: DialogEntity): Dialog = Dialog(
            dialog.dialogId, dialog.interlocutoNumber, dialog.incoming,
            dialog.dateTime, dialog.msg, dialog.readed
        )

    }

}
