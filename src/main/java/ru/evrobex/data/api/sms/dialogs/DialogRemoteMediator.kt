/*
 * Keeps the Room dialog table filled from the network for Paging. Each load turns the load type
 * and PagingState into a page number, fetches that page from IDialogSource, writes the rows and
 * one remote key per row in a single transaction, and reports whether paging has ended. Page
 * numbers come from the remote keys of the first, last or anchor-nearest loaded row, with lastPage
 * as the APPEND fallback before any row is visible. A REFRESH clears both tables in the same
 * transaction that writes the refreshed page. Failures from key lookup, network or database are
 * returned as MediatorResult.Error rather than thrown.
 */
package ru.evrobex.data.api.sms.dialogs

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.rxjava2.RxRemoteMediator

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.InvalidObjectException

import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.dialogs.DialogDao
import ru.evrobex.data.db.sms.dialogs.DialogEntity
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKey
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKeyDao

/**
 * Pages hold 100 rows each. Page n is requested by its number, and each stored row's index is
 * n*100 plus its position in the batch.
 */
@ExperimentalPagingApi
class DialogRemoteMediator(
    private val database: RoomDb,
    private val networkService: IDialogSource
    ) : RxRemoteMediator<Int, DialogEntity>() {

    companion object {
        /**
         * Stands for no page in that direction, so a load mapped to it ends pagination; lastPage
         * starts here so the first keyless APPEND asks for page 0.
         */
        const val INVALID_PAGE = -1

        /**
         * A boundary load asked for before any row was loaded (Paging asks while the first
         * refresh runs): not the end, a later request goes on from the rows loaded by then.
         */
        const val NOTHING_LOADED = Int.MIN_VALUE
    }

    /**
     * The last page stored. An APPEND asked for before any row was loaded (Paging asks while the
     * first refresh runs, and may fold its next request into that one) goes on from it.
     */
    @Volatile private var lastPage = INVALID_PAGE

    val dialogDao: DialogDao = database.dialogDao()
    val remoteKeyDao: DialogRemoteKeyDao = database.dialogRemoteKeyDao()

    /**
     * Makes Paging run a remote REFRESH whenever it starts with this mediator, even when cached
     * rows exist.
     */
    override fun initializeSingle(): Single<InitializeAction> {
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH)
    }

    override fun loadSingle(
        loadType: LoadType,
        state: PagingState<Int, DialogEntity>
    ): Single<MediatorResult> {
        // Choosing the page queries Room, so the chain starts on the io scheduler to keep those
        // queries off the caller's thread.
        return Single.just(loadType)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { type ->
                when (type) {
                    LoadType.REFRESH -> {
                        val remoteKey = getRemoteKeyClosestToCurrentPosition(state)
                        // A stored nextKey is the row's page plus one, so nextKey 4 refreshes page
                        // 3; without an anchor, a nearby row or a stored key, page 0 is loaded.
                        val closestKey = remoteKey?.nextKey?.minus(1) ?: 0
                        Log.d("Paging", "Load type REFRESH, closestKey: $closestKey")
                        return@map closestKey
                    }
                    LoadType.PREPEND -> {
                        val remoteKey = getRemoteKeyForFirstItem(state)
                            ?: return@map NOTHING_LOADED
                        // Page 0 rows store a null prevKey, so prepending above page 0 maps to
                        // INVALID_PAGE and ends paging at the top.
                        val prevKey = remoteKey.prevKey ?: INVALID_PAGE
                        Log.d("Paging", "Load type PREPEND, closestKey: $prevKey")
                        return@map prevKey
                    }
                    LoadType.APPEND -> {
                        val remoteKey = getRemoteKeyForLastItem(state)
                            ?: return@map lastPage + 1
                        // A null nextKey maps to INVALID_PAGE, which ends appending.
                        val nextKey = remoteKey.nextKey ?: INVALID_PAGE
                        Log.d("Paging", "Load type APPEND, closestKey: $nextKey")
                        return@map nextKey
                    }
                }
            }
            .observeOn(Schedulers.io())
            .flatMap { page ->
                if (page == INVALID_PAGE || page == NOTHING_LOADED) {
                    Log.d("Paging", "Invalid page")
                    return@flatMap Single.just(MediatorResult.Success(endOfPaginationReached = page == INVALID_PAGE))
                } else {
                    Log.d("Paging", "Loading network page $page, limit 100")
                    return@flatMap networkService
                        .load(page, DialogsPagingSource.PAGE_SIZE)
                        .map { response ->
                            Log.d("Paging", "Load network success")
                            response.result
                            .mapIndexed { index, _response ->  DialogEntityMapper
                                .map(_response, page * DialogsPagingSource.PAGE_SIZE + index)
                            }
                        }
                        .observeOn(Schedulers.io())
                        .map { entities ->
                            Log.d("Paging", "Map entitiy success: ${entities.size}")
                            // Rows are stored before the result is built, so Paging hears of
                            // success only after rows and keys are committed.
                            insertToDb(page, loadType, entities)
                        }
                        .observeOn(Schedulers.io())
                        .map<MediatorResult> { entities ->
                            Log.d("Paging", "Mediator success, end of pagination: ${entities.isEmpty()}")
                            // An empty response means the server has no more rows in this
                            // direction, so pagination ends.
                            return@map MediatorResult.Success(endOfPaginationReached = entities.isEmpty())
                        }
                        .observeOn(Schedulers.io())
                        .onErrorReturn { error ->
                            Log.d("Paging", "Map error: ${error.message}")
                            // Network and database failures become an Error result instead of
                            // failing the Single.
                            MediatorResult.Error(error)
                        }
                }
            }
            .onErrorReturn { error ->
                Log.d("Paging", "FlatMap error: ${error.message}")
                // Catches failures from the key lookups in the first step, which the inner handler
                // does not cover.
                MediatorResult.Error(error)
            }
    }

    /**
     * Takes the last row of the last non-empty page and loads its stored key; null when no rows
     * are loaded or that row has no key.
     */
    private fun getRemoteKeyForLastItem(state: PagingState<Int, DialogEntity>): DialogRemoteKey? {
        Log.d("Paging", "TRY get remote key for last item: ${state.pages.size}")
        return state.pages
            .lastOrNull { page -> page.data.isNotEmpty() }
            ?.data?.lastOrNull()
            ?.let { entity ->
                val remoteKey = database.dialogRemoteKeyDao().remoteKeyById(entity.id)
                if (remoteKey?.nextKey == null) {
                    toString()
                }
                Log.d("Paging", "Get remote key for last item: $remoteKey")
                remoteKey
            }
    }

    /**
     * Same lookup for the first row of the first non-empty page, used for PREPEND.
     */
    private fun getRemoteKeyForFirstItem(state: PagingState<Int, DialogEntity>): DialogRemoteKey? {
        Log.d("Paging", "TRY get remote key for first item: ${state.pages.size}")
        return state.pages.firstOrNull { page -> page.data.isNotEmpty() }
            ?.data?.firstOrNull()
            ?.let { entity ->
                val remoteKey = database.dialogRemoteKeyDao().remoteKeyById(entity.id)
                if (remoteKey?.prevKey == null) {
                    toString()
                }
                Log.d("Paging", "Get remote key for first item: $remoteKey")
                remoteKey
            }
    }

    /**
     * Looks up the key of the loaded row nearest the last accessed position; null without an
     * anchor, a nearby row or a stored key.
     */
    private fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, DialogEntity>): DialogRemoteKey? {
        // Get the item closest to the anchor position
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)
                ?.let { entity ->
                    database.dialogRemoteKeyDao().remoteKeyById(entity.id)
                }
        }
    }

    /**
     * Writes one page of rows and their keys atomically and returns the rows unchanged for the
     * end-of-pagination check.
     */
    private fun insertToDb(page: Int, loadType: LoadType, data: List<DialogEntity>): List<DialogEntity> {
        database.beginTransaction()
        return try {
            // Clearing inside this transaction makes the wipe and the new page commit together or
            // not at all.
            if (loadType == LoadType.REFRESH) {
                database.dialogRemoteKeyDao().clearRemoteKeys()
                database.dialogDao().clearAll()
            }
            // All rows of a page share the same keys: page 0 gives prevKey null, and page 3 with
            // rows gives prevKey 2 and nextKey 4; an empty page writes no keys.
            val prevKey = if (page == 0) null else page - 1
            val nextKey = if (data.isNotEmpty()) page + 1 else null
            val keys = data
                .map { dialog ->
                    DialogRemoteKey(id = dialog.id, prevKey = prevKey, nextKey = nextKey)
                }
            database.dialogRemoteKeyDao().insertAll(keys)
            database.dialogDao().insertAll(data)
            database.setTransactionSuccessful()
            // A REFRESH resets the fallback to its own page, and other loads only raise it, so
            // prepending page 2 after appending page 5 keeps 5.
            lastPage = if (loadType == LoadType.REFRESH) page else maxOf(lastPage, page)
            data
        } catch (ex: Exception) {
            Log.d("Paging", "Write db error: ${ex.message}")
            toString()
            throw ex
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls back the
            // clears and inserts, and the rethrown exception reaches onErrorReturn.
            database.endTransaction()
        }
    }
}
