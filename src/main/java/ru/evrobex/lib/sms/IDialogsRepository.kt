/*
 * Source of dialog summaries, delivered as an Observable of whole lists.
 */
package ru.evrobex.lib.sms

import io.reactivex.Observable

interface IDialogsRepository {
    fun getDialogsObservable(): Observable<List<Dialog>>
}
