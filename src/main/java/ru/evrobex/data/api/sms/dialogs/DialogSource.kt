/*
 * Fetches one page of dialogs through IApi by wrapping page number and size in GetDialogRequest,
 * subscribing on the io scheduler.
 */
package ru.evrobex.data.api.sms.dialogs

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.evrobex.data.api.IApi

class DialogSource(val api: IApi): IDialogSource {

    override fun load(page: Int, pageSize: Int): Single<GetDialogResponse> =
        api.request(
            GetDialogRequest(Params(pageNumber = page, itemsCount = pageSize)),
            GetDialogResponse::class.java
        ).subscribeOn(Schedulers.io())

    override fun newMessage() {
        TODO("Not yet implemented")
    }
}
