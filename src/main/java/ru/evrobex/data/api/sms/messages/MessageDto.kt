/*
 * Raw message row kept as strings; the mappers treat incoming and readed as flags set by "1".
 */
package ru.evrobex.data.api.sms.messages

class MessageDto(
  val id: String,
  val interlocutor_number: String,
  val incoming: String,
  val sent_datetime: String,
  val msg: String,
  val readed: String,
  val sender: String,
  val receiver: String,
  val jasmax_id: String?
)
