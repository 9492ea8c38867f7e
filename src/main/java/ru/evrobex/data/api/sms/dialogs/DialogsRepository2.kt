/*
 * Feeds a BehaviorSubject of dialog lists from two places: a JSON cache in IDb, read on io
 * threads, and the sms/get-dialog network call. Each list is first merged with pending temporary
 * messages from Room. A network result is emitted and then cached, and a network failure starts
 * another cache read.
 */
package ru.evrobex.data.api.sms.dialogs

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.random.Random
import ru.evrobex.data.api.IApi
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.sms.Dialog
import ru.evrobex.lib.sms.IDialogsRepository

class DialogsRepository2(val api: IApi, val db: IDb, val roomDb: RoomDb): IDialogsRepository {

    /**
     * Holds the latest list and replays it to each new subscriber.
     */
    val subj: BehaviorSubject<List<Dialog>> = BehaviorSubject.create<List<Dialog>>()


    init {
        loadCachedDialogs()
    }

    // Lists emitted from the network; a cache read begun before one is not emitted after it.
    @Volatile
    private var networkEmissions = 0

    private fun loadCachedDialogs() {
        // Read on the calling thread before the io work starts, so a network emission during the
        // read changes the value.
        val emissionsAtStart = networkEmissions
        Completable.create {
            try {
                val dialogs = Gson().fromJson(db.getData(Dialogs::class.java.name), Dialogs::class.java).items

                synchronized(subj) {
                    if (networkEmissions == emissionsAtStart) subj.onNext(getDialogsWithTmp(dialogs.map { DialogMapper.map(it) }
                    ))
                }
            }
            catch (e: Exception){
                // A failure to read, parse or merge the cache is dropped, and the subject keeps
                // its current value.
                toString()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun getDialogsWithTmp(dialogs: List<Dialog>): List<Dialog> {
        // Newest first, so firstOrNull below picks each dialog's latest temporary message.
        val tmp = roomDb.tmpMessageDao().all().sortedByDescending { it.dateTime }

        val realDialog = dialogs.map { d ->
                tmp.firstOrNull { t -> t.dialogId == d.interlocutoNumber }?.let { t ->
                    if (t.dateTime > d.dateTime) {
                        // Only a newer temporary message replaces the preview: the dialog keeps
                        // its id and number, and takes the message's time, text and error or
                        // sending state.
                        return@map Dialog(
                            d.id,
                            d.interlocutoNumber,
                            false,
                            t.dateTime,
                            t.msg,
                            true,
                            t.state == TmpMessage.State.Error,
                            t.state == TmpMessage.State.Sending
                        )
                    }
                }
                d
            }.toMutableList()

        // Temporary messages without a matching dialog become new dialogs, one per number
        val missingTmpDialog = tmp
            .filter { t ->
                realDialog.firstOrNull { r -> r.interlocutoNumber == t.interlocutoNumber } == null
            }
            .map { t ->
                Dialog(
                    Random.nextInt().toString(),
                    t.interlocutoNumber,
                    t.incoming,
                    t.dateTime,
                    t.msg,
                    true,
                    t.state == TmpMessage.State.Error,
                    t.state == TmpMessage.State.Sending
                )
            }.groupBy { it.interlocutoNumber }
            .values.map { it.first() }

        // groupBy keeps input order, so two pending messages to one number, with dateTime 5 and 9,
        // yield one dialog showing the text from 9.
        realDialog.addAll(missingTmpDialog)
        if (realDialog.size > 1)
            realDialog.sortByDescending { it.dateTime }
        return realDialog
    }

    override fun getDialogsObservable(): Observable<List<Dialog>> {
        // Starts a cache read so subscribers can get stored dialogs before the network answers.
        loadCachedDialogs()
        api.request(GetDialogRequest(Params(0, 1500)), GetDialogResponse::class.java)
            .observeOn(Schedulers.io())
            .subscribe(
                { r->
                    try {
                        synchronized(subj) {
                            // The bump and the emission share one lock with the cache read's
                            // check, so the two cannot interleave.
                            networkEmissions++
                            subj.onNext(
                                getDialogsWithTmp(r.result.map { DialogMapper.map(it) }))
                        }

                        // Caches the raw DTOs, which the next cache read maps and merges again.
                        db.putData(Dialogs(r.result))
                    } catch (e: Exception){
                        toString()
                    }
                },
                {
                    loadCachedDialogs()
                }
            )

        // Each call returns the same subject but starts a new request.
        return subj
    }
}
