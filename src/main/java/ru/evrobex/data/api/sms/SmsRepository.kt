/*
 * Implements the SMS repository over the remote API and the Room database. It marks a dialog as
 * read with retries and streams a dialog's messages by merging cached rows, server rows and
 * locally held temporary messages. Message reads emit cached data first, then refresh from the
 * server and prune temporary messages before merging them again. All work runs on io scheduler
 * threads.
 */
package ru.evrobex.data.api.sms

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.sms.messages.GetMessagesRequest
import ru.evrobex.data.api.sms.messages.GetMessagesResponse
import ru.evrobex.data.api.sms.messages.MessageEntityMapper
import ru.evrobex.data.api.sms.messages.MessageMapper
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.sms.ISmsRepository
import ru.evrobex.lib.sms.Message

class SmsRepository(val db: IDb, val api: IApi, val roomDb: RoomDb) : ISmsRepository {
    override fun setDialogRead(interlocutorNumber: String) {
        // Retries every 5 seconds until the server confirms the dialog as read
        api.request(SetDialogReadRequest(Params(interlocutorNumber)), SetDialogReadResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ result ->
                    if(result.result == null || !result.result)
                        // A null or false result is turned into an error, so it takes the same
                        // retry path as a failed request.
                        throw Throwable()
                }, {
                    // The sleep blocks an io thread, and each retry calls the method again with a
                    // new subscription and no attempt limit.
                    Thread.sleep(5000)
                    this.setDialogRead(interlocutorNumber)
                })
    }

    /**
     * Emits twice: first cached rows plus the dialog's temporary messages, then the server list
     * plus the dialog's temporary messages still kept.
     */
    override fun getMessagesObservable(dialogId: String): Observable<List<Message>> {
        return Observable.create<List<Message>> {
            // Reads the cache before any network call, so the subscriber gets data even when the
            // server is slow or unreachable.
            var result = roomDb.messageDao().getAll(dialogId)
                    .plus(roomDb.tmpMessageDao().getForDialog(dialogId).map { MessageEntityMapper.map(it) })

            it.onNext(result.map { MessageMapper.map(it) })

            // This is a blocking call, and if it throws, the error reaches the subscriber after
            // the cached list was already emitted.
            val messagesResult = api.requestSync(GetMessagesRequest(ru.evrobex.data.api.sms.messages.Params(null, null, dialogId)), GetMessagesResponse::class.java).result

            // The server list replaces the cached rows for this emission and is not written back
            // to the messageDao here.
            result = messagesResult.map { MessageEntityMapper.map(it, dialogId) }

            // Pruning must come before the re-read below, or a temporary message the server
            // already returned, say with jasMaxId 42, would be listed twice.
            removeTmps(result)

            result = result.plus(roomDb.tmpMessageDao().getForDialog(dialogId).map { MessageEntityMapper.map(it) })

            it.onNext(result.map { MessageMapper.map(it) })
        }
                .subscribeOn(Schedulers.io())
    }

    // Drops temporary messages that the server already returned or that are marked as sent
    private fun removeTmps(entities: List<MessageEntity>) {
        // Scans the temporary messages of every dialog, not just the current one; a message with a
        // null jasMaxId never matches and is kept unless its state is Sent.
        roomDb.tmpMessageDao().all().forEach { tmp ->
            entities.firstOrNull { entity ->
                entity.jasMaxId == tmp.jasMaxId && tmp.jasMaxId != null
            }?.run {
                roomDb.tmpMessageDao().delete(tmp.id)
            } ?: kotlin.run {
                if (tmp.state == TmpMessage.State.Sent) roomDb.tmpMessageDao().delete(tmp.id)
            }
        }
    }
}
