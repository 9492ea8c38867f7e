// Replaces androidx.paging:paging-rxjava2 (Pager.observable and PagingRx.getObservable), which no
// registry serves at the paging-runtime 3.4.0 version: only the members the app calls.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Observable
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asObservable

/**
 * The Pager's PagingData stream as an Observable; each subscription collects pager.flow anew.
 */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()

/**
 * Static access to [observable], as callers write PagingRx.getObservable(pager).
 */
object PagingRx {
    @JvmStatic
    fun <Key : Any, Value : Any> getObservable(pager: Pager<Key, Value>): Observable<PagingData<Value>> =
        pager.observable
}
