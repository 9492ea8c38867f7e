/*
 * Passes the repository's stream of dialog lists through unchanged to callers.
 */
package ru.evrobex.lib.sms

import io.reactivex.Observable

class DialogsUseCase (val dialogsRepository: IDialogsRepository) {

    fun getDialogsObservable(): Observable<List<Dialog>> {
        return dialogsRepository.getDialogsObservable()
    }
}
