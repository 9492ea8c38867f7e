/*
 * Builds a Pager for one dialog that combines the Room paging source with a shared remote
 * mediator, and sends SMS through the API. Each send result is written to the tmp message row in
 * Room before it is published on sendSmsSubject. Subscribers therefore always see a state that is
 * already stored. Deleting a tmp message is a deferred Completable.
 */
package ru.evrobex.data.api.sms.messages

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.sms.Param
import ru.evrobex.data.api.sms.SendSmsRequest
import ru.evrobex.data.api.sms.SendSmsResponse
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.data.db.sms.messages.TmpMessage

@ExperimentalPagingApi
class MessagesRepository(val remoteMediator: MessageRemoteMediator,
                         val roomDb: RoomDb,
                         val api: IApi) {

    /**
     * A PublishSubject does not replay, so a subscriber only gets send results that are emitted
     * after it subscribes.
     */
    val sendSmsSubject = PublishSubject.create<TmpMessage>()

    fun getDataSource(dialogId: String): Pager<Int, MessageEntity> {
        // The mediator instance is shared, so this assignment also changes the dialog for any
        // Pager already built from it. It must be set before the Pager starts loading.
        remoteMediator.dialogId = dialogId
        return Pager(
                config = PagingConfig(pageSize = 100, enablePlaceholders = false),
                remoteMediator = remoteMediator,
                pagingSourceFactory = {
                    roomDb.messageDao().pagingSource(dialogId).apply {
                        // Paging calls this factory again after each invalidation, so each new
                        // source instance is logged.
                        Log.d("Paging", "Get paging source: $this")
                    }
                }
        )
    }

    fun newMessage(toString: String) {}

    fun getSendSmsObservable(): Observable<TmpMessage> {
        return sendSmsSubject
    }

    /**
     * JvmName keeps this getter from clashing on the JVM with getSendSmsObservable; both return
     * the same subject.
     */
    val sendSmsObservable: Observable<TmpMessage> @JvmName("sendSmsObservable") get() = sendSmsSubject

    fun sendSms(message: TmpMessage) {
        api.request(SendSmsRequest(
                Param(
                        message.aon,
                        message.interlocutoNumber,
                        message.msg
                )
        ), SendSmsResponse::class.java)
                .observeOn(Schedulers.io())
                .subscribe({
                    // A null or empty result counts as a failure, handled the same way as the
                    // error branch. The API error text "test SMS is over" selects
                    // TestNumberSmsOverException.
                    if (it.result.isNullOrEmpty()) {
                        message.state = TmpMessage.State.Error
                        roomDb.tmpMessageDao().update(message)
                        sendSmsSubject.onNext(message)
                        if (it.error?.message == "test SMS is over")
                            throw TestNumberSmsOverException()
                        else
                            throw Exception()
                    }
                    // On success, the returned result is stored as jasMaxId next to the Sent
                    // state.
                    message.jasMaxId = it.result
                    message.state = TmpMessage.State.Sent
                    roomDb.tmpMessageDao().update(message)
                    sendSmsSubject.onNext(message)
                }, {
                    // Failure of the request itself marks the message Error, then persists and
                    // publishes it in the same order as the success branch.
                    message.state = TmpMessage.State.Error
                    roomDb.tmpMessageDao().update(message)
                    sendSmsSubject.onNext(message)
                })
    }

    /**
     * Nothing is deleted until the Completable is subscribed. An exception thrown by the delete
     * reaches the subscriber through onError.
     */
    fun deleteSms(message: TmpMessage): Completable = Completable.create {
        roomDb.tmpMessageDao().delete(message.id)
        it.onComplete()
    }.subscribeOn(Schedulers.io())

}
