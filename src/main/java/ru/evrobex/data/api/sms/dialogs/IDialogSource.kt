/*
 * Source of dialog pages by page number and size, with a newMessage hook.
 */
package ru.evrobex.data.api.sms.dialogs

import io.reactivex.Single

interface IDialogSource {
    fun load(page: Int, pageSize: Int): Single<GetDialogResponse>
    fun newMessage()
}
