/*
 * Hands each call request unchanged to the injected ICallsRepository: the call list stream, more
 * pages, cost per destination and two loading-flag streams.
 */
package ru.evrobex.lib.calls

import io.reactivex.Observable
import io.reactivex.Single

class CallsUseCase(val callsRepository: ICallsRepository) {
    /**
     * The reset value is always passed on, so the repository's own default never applies.
     */
    fun getCallsObservable(reset: Boolean = false) : Observable<ArrayList<Call>> {
        return callsRepository.getCallsObservable(reset)
    }
    fun getCallCostSingle(dst: String): Single<String> {
        return callsRepository.getCallCostSingle(dst)
    }
    fun getMoreCalls() {
        callsRepository.getMoreCalls()
    }
    fun getItemLoadingObservable() : Observable<Boolean> {
        return callsRepository.getItemLoadingObservable()
    }
    fun getLoadingObservable() : Observable<Boolean> {
        return callsRepository.getLoadingObservable()

    }
}
