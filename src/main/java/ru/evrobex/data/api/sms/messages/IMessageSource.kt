/*
 * Contract for fetching one page of a dialog's messages as a Single.
 */
package ru.evrobex.data.api.sms.messages

import io.reactivex.Single

interface IMessageSource {
  fun load(page: Int, pageSize: Int, dialogId: String): Single<GetMessagesResponse>
  fun newMessage(toString: String): Unit
}
