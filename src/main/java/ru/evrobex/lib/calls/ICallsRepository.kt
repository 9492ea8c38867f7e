/*
 * Contract for the call source: a resettable list stream, paging on demand, cost per destination
 * and loading flags.
 */
package ru.evrobex.lib.calls

import io.reactivex.Observable
import io.reactivex.Single

interface ICallsRepository {
    fun getCallsObservable(reset: Boolean = false): Observable<ArrayList<Call>>
    fun getItemLoadingObservable(): Observable<Boolean>
    fun getCallCostSingle(dst: String): Single<String>
    fun getMoreCalls()
    fun getLoadingObservable(): Observable<Boolean>
}
