/*
 * Pages dialogs from an IDialogSource for the Paging library, keyed by page number from 0.
 * loadSingle fetches one page, maps each DTO through DialogMapper and passes the list to
 * toLoadResult, which works out the neighbouring keys. Any error becomes LoadResult.Error rather
 * than an error in the stream.
 */
package ru.evrobex.data.api.sms.dialogs

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import ru.evrobex.lib.sms.Dialog

class DialogsPagingSource(val dialogSource: IDialogSource) : RxPagingSource<Int, Dialog>() {
    companion object {
        const val PAGE_SIZE = 100
    }

    override fun getRefreshKey(state: PagingState<Int, Dialog>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null

        // Recovers the anchor page's own number: prevKey 2 gives 3, and the first page, which has
        // no prevKey, gives nextKey 1 minus 1, so 0.
        return anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Dialog>> {
        val page = params.key ?: 0
        val pageSize = params.loadSize
        return dialogSource.load(page, pageSize)
            .map { r -> r.result.map {
                DialogMapper.map(it)
            } }
            .map { toLoadResult(it, page, pageSize) }
            .onErrorReturn{ LoadResult.Error(it) }
    }

    fun toLoadResult(it: List<Dialog>, page: Int, pageSize: Int): LoadResult<Int, Dialog> {
        // A page shorter than PAGE_SIZE ends the list: 99 items give no next key, while 100 give
        // page + 1.
        val nextKey = if(it.size < PAGE_SIZE)
            null
        else
            page + 1

        val prevKey = if(page == 0)
            null
        else
            page - 1

        return LoadResult.Page(
            data = it,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }
}
