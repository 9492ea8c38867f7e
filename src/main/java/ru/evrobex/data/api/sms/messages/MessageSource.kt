/*
 * Serves IMessageSource through IApi: load sends a get-messages request with the page, size and
 * dialog id, subscribed on the io scheduler.
 */
package ru.evrobex.data.api.sms.messages

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.evrobex.data.api.IApi

class MessageSource(val api: IApi) : IMessageSource {

  override fun load(page: Int, pageSize: Int, dialogId: String): Single<GetMessagesResponse> {
    return api.request(
      GetMessagesRequest(Params(page, pageSize, dialogId)),
      GetMessagesResponse::class.java
    ).subscribeOn(Schedulers.io())
  }

  override fun newMessage(toString: String) {

  }
}
