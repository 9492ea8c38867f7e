/*
 * Turns server MessageDto rows or stored MessageEntity rows into Message objects, keeping the id
 * as a String.
 */
package ru.evrobex.data.api.sms.messages

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.lib.sms.Message

class MessageMapper {
  companion object {

    /**
     * Same parsing as MessageEntityMapper, but the id stays text, so it is not checked as a
     * number; the final false leaves the tmp flag off.
     */
    fun map(messageDto: MessageDto, dialogId: String): Message {
      val incoming = messageDto.incoming == "1"
      val aon = if (incoming) messageDto.receiver else messageDto.sender
      return Message(
        messageDto.id,
        dialogId,
        messageDto.interlocutor_number,
        incoming,
        LocalDateTime.parse(
          messageDto.sent_datetime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        ),
        messageDto.msg,
        messageDto.readed == "1",
        aon,
        messageDto.jasmax_id,
        false
      )
    }

    /**
     * Turns the Int id back into text and carries hasTmp over from the entity.
     */
    fun map(message: MessageEntity): Message = Message(
      message.id.toString(), message.dialogId, message.interlocutoNumber, message.incoming,
      message.dateTime, message.msg, message.readed, message.aon, message.jasMaxId, message.hasTmp
    )

  }
}
