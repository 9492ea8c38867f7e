/*
 * Supplies the messages of one dialog as a stream and marks a dialog read.
 */
package ru.evrobex.lib.sms

import io.reactivex.Observable

interface ISmsRepository {
    fun getMessagesObservable (dialogId: String) : Observable<List<Message>>
    fun setDialogRead (interlocutorNumber: String)
}
