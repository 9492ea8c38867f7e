// Replaces androidx.paging:paging-rxjava2 (RxPagingSource), which no registry serves at the
// paging-runtime 3.4.0 version: only loadSingle, the member the app overrides.
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A PagingSource whose pages come from a Single; load waits for loadSingle's result.
 */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
