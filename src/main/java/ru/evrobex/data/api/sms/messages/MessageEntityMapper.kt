/*
 * Builds MessageEntity rows either from a server MessageDto, by parsing its string fields, or from
 * a TmpMessage, by passing each field across.
 */
package ru.evrobex.data.api.sms.messages

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.data.db.sms.messages.TmpMessage

class MessageEntityMapper {
  companion object {

    /**
     * Throws NumberFormatException on a non-numeric id and DateTimeParseException when
     * sent_datetime does not fit yyyy-MM-dd HH:mm:ss.
     */
    fun map(messageDto: MessageDto, dialogId: String): MessageEntity {
      val incoming = messageDto.incoming == "1"
      // aon takes the receiver when incoming is "1", otherwise the sender; incoming "0" gives the
      // sender.
      val aon = if (incoming) messageDto.receiver else messageDto.sender
      return MessageEntity(
        messageDto.id.toInt(),
        dialogId,
        messageDto.interlocutor_number,
        incoming,
        LocalDateTime.parse(
          messageDto.sent_datetime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        ),
        messageDto.msg,
        messageDto.readed == "1",
        aon,
        messageDto.jasmax_id
      )
    }

    fun map(message: TmpMessage): MessageEntity = MessageEntity(
      message.id,
      message.dialogId,
      message.interlocutoNumber,
      message.incoming,
      message.dateTime,
      message.msg,
      message.readed,
      message.aon,
      message.jasMaxId
    )

  }
}
