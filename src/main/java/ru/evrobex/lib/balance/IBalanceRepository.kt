/*
 * Contract for a balance source that refreshes on update() and publishes balance text.
 */
package ru.evrobex.lib.balance

import io.reactivex.Observable

interface IBalanceRepository {
    fun update()
    val balanceObservable : Observable<String>

}
