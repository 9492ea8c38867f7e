/*
 * Raw call record from the calls API. CallMapper rewrites both time fields in place when they are
 * blank.
 */
package ru.evrobex.data.api.calls

import ru.evrobex.lib.Tag

class CallDto(
  val call_id: String,
  var disconnect_time: String?,
  var connect_time: String?,
  val CLI: String?,
  val CLD: String?,
  val charged_amount: String?,
  val record: String?,
  val voicemail: String?,
  val incoming: Int?,
  val incoming_number: String?,
  var tags: ArrayList<Tag>?
)
