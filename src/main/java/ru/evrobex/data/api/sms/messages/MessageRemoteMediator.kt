package ru.evrobex.data.api.sms.messages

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
import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.data.db.sms.messages.MessageRemoteKey
import ru.evrobex.data.db.sms.messages.TmpMessage

/**
 * Fills the Room message table for one dialog from the network, storing prev/next page keys per
 * message in MessageRemoteKey.
 */
@ExperimentalPagingApi
class MessageRemoteMediator(
  private val database: RoomDb,
  private val networkService: IMessageSource
) :
  RxRemoteMediator<Int, MessageEntity>() {
  companion object {
    /**
     * A page value that ends pagination without a network call.
     */
    const val INVALID_PAGE = 1

    /**
     * A boundary load asked for before any row was loaded (Paging asks while the first refresh
     * runs): not the end, a later request goes on from the rows loaded by then.
     */
    const val NOTHING_LOADED = Int.MIN_VALUE
  }

  /**
   * Must be set before the first load; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var dialogId: String

  /**
   * The oldest page stored (pages go 0, -1, -2... toward older messages). A PREPEND asked for
   * before any row was loaded (Paging asks while the first refresh runs, and may fold its next
   * request into that one) goes on from it.
   */
  @Volatile private var firstPage = INVALID_PAGE

  /**
   * Paging always starts with a network refresh, which clears the cached rows for this dialog.
   */
  override fun initializeSingle(): Single<InitializeAction> = Single.just(
    InitializeAction.LAUNCH_INITIAL_REFRESH
  )

  override fun loadSingle(
    loadType: LoadType,
    state: PagingState<Int, MessageEntity>
  ): Single<MediatorResult> {

    return Single.just(loadType)
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .map {
        when (it) {
          LoadType.REFRESH -> {
            val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
            // Restarts from the page of the item nearest the anchor; with no anchor or stored key,
            // starts at page 0.
            val page = remoteKeys?.nextKey?.minus(1) ?: 0
            Log.d("Paging", "Load type REFRESH, closestKey: $page")
            page
          }
          LoadType.PREPEND -> {
            val remoteKeys = getRemoteKeyForFirstItem(state)
            // No remote keys: nothing was loaded yet when this was asked for
            if (remoteKeys == null)
              return@map firstPage - 1
            // If previousKey is null, then we can't request more data
            val page = remoteKeys.prevKey ?: INVALID_PAGE
            Log.d("Paging", "Load type PREPEND, closestKey: $page")
            page
          }
          LoadType.APPEND -> {
            val remoteKeys = getRemoteKeyForLastItem(state)
            // No remote keys: nothing was loaded yet when this was asked for
            if (remoteKeys == null)
              return@map NOTHING_LOADED

            // If nextKey is null, then we can't request more data
            val page = remoteKeys.nextKey ?: INVALID_PAGE
            Log.d("Paging", "Load type APPEND, closestKey: $page")
            page
          }
        }
      }
      .observeOn(Schedulers.io())
      .flatMap { page ->
        if (page == INVALID_PAGE || page == NOTHING_LOADED) {
          Log.d("Paging", "Invalid page")
          Single.just<MediatorResult>(MediatorResult.Success(endOfPaginationReached = page == INVALID_PAGE))
        } else {
          Log.d("Paging", "Loading network page $page, offset ${page * 100}, limit 100")
          // The offset is -page * 100 with limit 100: page 0 asks for offset 0, page -1 for offset
          // 100 and page -2 for offset 200.
          return@flatMap networkService.load(
            -page * 100,
            100,
            dialogId
          ).map {
            Log.d("Paging", "Load network success")
            it.result.map { MessageEntityMapper.map(it, dialogId) }
          }.observeOn(Schedulers.io()).map {
            Log.d("Paging", "Map entitiy success: " + it.size)
            // Tmp rows are pruned before hasTmp is computed, so only the remaining tmp messages
            // mark a loaded message.
            removeTmps(it)
            //Проверка на наличие неотправленных сообщений.
            it.forEach {
              val tmps = database.tmpMessageDao().getForMessage(it.id.toString(), it.dialogId)
              it.hasTmp = !tmps.isNullOrEmpty()

              if (it.hasTmp) {
                Log.d("Paging1", "Has tmp: ${it.hasTmp}")
              }
              toString()
            }
            // insertToDb returns the same list, so an empty server page ends pagination below.
            insertToDb(page, loadType, it)
          }.observeOn(Schedulers.io()).map {
            Log.d("Paging", "Mediator success, end of pagination: " + it.isEmpty())
            return@map MediatorResult.Success(endOfPaginationReached = it.isEmpty()) as MediatorResult
          }.observeOn(Schedulers.io())
            .onErrorReturn { error ->
              Log.d("Paging", "Map error: ${error.message}")
              // Errors become MediatorResult.Error instead of failing the Single, so Paging
              // reports them as a load error.
              return@onErrorReturn MediatorResult.Error(error)
            }

        }

      }.onErrorReturn { error ->
        Log.d("Paging", "FlatMap error: ${error.message}")
        return@onErrorReturn MediatorResult.Error(error)
      }
  }

  /**
   * Deletes a tmp message once the server list holds one with the same non-null jasMaxId, or once
   * its state is Sent whatever the list holds. All tmp messages are scanned, not only this
   * dialog's.
   */
  private fun removeTmps(list: List<MessageEntity>) {
    database.tmpMessageDao().all().forEach { tmp ->
      var inList: MessageEntity? = list.find { it.jasMaxId == tmp.jasMaxId && tmp.jasMaxId != null}

      if (inList != null) {
        database.tmpMessageDao().delete(tmp.id)
      } else {
        if (tmp.state == TmpMessage.State.Sent) {
          database.tmpMessageDao().delete(tmp.id)
        }
      }
    }

  }

  private fun getRemoteKeyForLastItem(state: PagingState<Int, MessageEntity>): MessageRemoteKey? {
    Log.d("Paging", "TRY get remote key for last item: ${state.pages.size}")
    // Get the last page that was retrieved, that contained items.
    // From that last page, get the last item
    return state.pages
      .lastOrNull { it.data.isNotEmpty() }
      ?.data?.lastOrNull()
      ?.let {
        database.messageRemoteKeyDao().remoteKeyById(
          it.id,
          dialogId
        ).also {
          if (it?.nextKey == null) {
            toString()
          }
          Log.d("Paging", "Get remote key for last item: $it")
        }
      }
  }

  /**
   * get the first remote key inserted which had the data
   */
  private fun getRemoteKeyForFirstItem(state: PagingState<Int, MessageEntity>): MessageRemoteKey? {
    Log.d("Paging", "TRY get remote key for first item: ${state.pages.size}")
    // Get the first page that was retrieved, that contained items.
    // From that first page, get the first item
    return state.pages
      .firstOrNull { it.data.isNotEmpty() }
      ?.data?.firstOrNull()
      ?.let {
        database.messageRemoteKeyDao().remoteKeyById(
          it.id,
          dialogId
        ).also {
          if (it?.prevKey == null) {
            toString()
          }
          Log.d("Paging", "Get remote key for first item: $it")
        }
      }
  }

  /**
   * get the closest remote key inserted which had the data
   */
  private fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, MessageEntity>): MessageRemoteKey? {
    // Get the item closest to the anchor position
    return state.anchorPosition?.let { position ->
      state.closestItemToPosition(position)?.id?.let { id ->
        database.messageRemoteKeyDao().remoteKeyById(
          id,
          dialogId
        )
      }
    }
  }

  /**
   * Everything runs in one transaction. On REFRESH the dialog's keys and messages are cleared
   * first, so old rows never mix with the new page. Every row of a page gets the same keys: page 2
   * stores prev 1 and next 3, and an empty page stores null keys. A write failure is logged and
   * rolled back, but the data is still returned.
   */
  private fun insertToDb(
    page: Int,
    loadType: LoadType,
    data: List<MessageEntity>
  ): List<MessageEntity> {
    database.beginTransaction()
    try {
      if (loadType == LoadType.REFRESH) {
        database.messageRemoteKeyDao().clearRemoteKeys(dialogId)
        database.messageDao().clearAll(dialogId)
      }
      val prevKey = if (data.isEmpty()) null else page - 1
      val nextKey = if (data.isEmpty()) null else page + 1
      val keys = data.map {
        MessageRemoteKey(it.id, prevKey, nextKey, dialogId)
      }
      database.messageRemoteKeyDao().insertAll(keys)
      database.messageDao().insertAll(data)
      database.setTransactionSuccessful()
      firstPage = if (loadType == LoadType.REFRESH) page else minOf(firstPage, page)
    } catch (e: Exception) {
      Log.d("Paging", "Write db error: ${e.message}")
      toString()
    } finally {
      database.endTransaction()
    }
    return data
  }
}
