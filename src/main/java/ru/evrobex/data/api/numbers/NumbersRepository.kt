/*
 * Keeps the user's phone numbers, their aliases, notes, forwarding, test number and current aon
 * number in step between the remote API, the local database and settings. Reads push results into
 * BehaviorSubjects, so a subscriber first gets the last value held and then whatever the network
 * returns later. getNumbersObservable emits the stored list, then a network list joined with
 * aliases, which is saved, cached in lastNumbers and checked once for wrong forwarding. setAon
 * records the chosen number in settings at once and hands the server update to doSetAon, which
 * keeps resending until the server confirms the number that is current at that moment. Notes exist
 * only in the database and are loaded on first use.
 */
package ru.evrobex.data.api.numbers

import android.util.Log
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.PlusofonRequest
import ru.evrobex.data.api.numbers.alias.update.Params
import ru.evrobex.data.api.numbers.alias.update.UpdateAliasRequest
import ru.evrobex.data.api.numbers.alias.update.UpdateAliasResponse
import ru.evrobex.data.api.numbers.aon.UpdateCliRequest
import ru.evrobex.data.api.numbers.aon.UpdateCliResponse
import ru.evrobex.data.api.numbers.delete.DeleteNumberRequest
import ru.evrobex.data.api.numbers.delete.DeleteNumberResponse
import ru.evrobex.data.api.numbers.delete.DeleteTestNumberRequest
import ru.evrobex.data.api.numbers.forward.ForwardRequest
import ru.evrobex.data.api.numbers.forward.ForwardResponse
import ru.evrobex.data.api.numbers.note.NoteForNumber
import ru.evrobex.data.api.numbers.note.NotesForNumbers
import ru.evrobex.data.api.numbers.test.NumberTestRequest
import ru.evrobex.data.api.numbers.test.NumberTestResponse
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.numbers.Alias
import ru.evrobex.lib.numbers.IAliasRepository
import ru.evrobex.lib.numbers.INumbersRepository
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.numbers.TestNumber

class NumbersRepository(
    val settings: ISettingsProvider,
    val db: IDb,
    val api: IApi,
    val aliasRepository: IAliasRepository
) : INumbersRepository {

    /**
     * Seeded in init only when settings hold a non-null, non-empty aon, so with nothing saved a
     * subscriber waits until setAon emits.
     */
    val currentAonSubject: BehaviorSubject<String> = BehaviorSubject.create()

    init {
        if (!settings.currentAon.isNullOrEmpty()) {
            currentAonSubject.onNext(settings.currentAon!!)
        }
    }

    /**
     * Shared by every getNumbersObservable call: each call re-reads the database and re-requests
     * the list, and all earlier subscribers receive those emissions too.
     */
    var numbersSubj: BehaviorSubject<ArrayList<Number>> = BehaviorSubject.create()
    private val testNumberSubject: BehaviorSubject<TestNumber> = BehaviorSubject.create()
    /**
     * Starts true, meaning no aon update is pending; setAon sets it to false and doSetAon sets it
     * back to true once the server confirms the latest number.
     */
    private val aonSetBehaviour: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Set on the first non-empty list, so the forwarding check runs at most once per repository
     * instance.
     */
    var forwardCheckStarted: Boolean = false
    lateinit var notesForNumbers: NotesForNumbers
    /**
     * Null until the first successful network fetch; read synchronously by
     * getAliasForNumberOnlyLast.
     */
    private var lastNumbers: ArrayList<Number>? = null
    fun getNumbersSingle(): Single<ArrayList<NumberDto>> {
        return api.request(GetNumbersRequest(), GetNumbersResponse::class.java)
            .map { it.result!!.numbers }
    }

    override fun getNumbersObservable(): Observable<ArrayList<Number>> {
        // The database read and the network request each run on an io thread of their own, so the
        // code does not fix which of the two emissions reaches subscribers first. If reading or
        // parsing the stored copy throws, nothing is emitted from it.
        Observable.create<Unit> {
            try {
                val dbNumbers = db.getData(Numbers::class.java.name)
                val dbData: Numbers =
                    Gson().fromJson(dbNumbers, Numbers::class.java)
                val list: ArrayList<Number> = dbData.items
                numbersSubj.onNext(list)
            } catch (t: Exception) {
                toString()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
        // For each number the alias is the first non-empty alias with the same number, otherwise
        // null. Example: numbers "100" and "200" with aliases ("100", "") and ("100", "Office")
        // give "100" with "Office" and "200" with null.
        val single = getNumbersSingle()
            .zipWith(aliasRepository.getAliasesObservable())
            { numbers: ArrayList<NumberDto>, aliases: ArrayList<Alias> ->
                val aliasesNotEmpty = aliases.filter { !it.alias.isNullOrEmpty() }
                ArrayList(numbers.map { number ->
                    val number = Number(
                        number.number!!,
                        "not implemented",
                        aliasesNotEmpty.firstOrNull { it.number == number.number }?.alias,
                        number.follow
                    )
                    number
                })
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                try {
                    // Saved, pushed to subscribers and cached in that order; the forwarding check
                    // comes last.
                    val dbData = Numbers(it)
                    db.putData(dbData)

                    numbersSubj.onNext(it)

                    lastNumbers = it

                    checkForWrongForward(it)
                }catch (t: Exception) {
                }

            }, {
            })
        return numbersSubj

    }


    // Numbers forwarded neither to the user's SIP account nor to their phone are sent back to SIP
    private fun checkForWrongForward(list: ArrayList<Number>) {
        // A number passes if its forward contains the login email, or else the phone number.
        // Example: forward "79001234567" with that phone passes; a null forward fails both and is
        // sent back to SIP. Each repair request is started separately and its outcome is only
        // logged.
        if (list.isNotEmpty() && !forwardCheckStarted) {
            forwardCheckStarted = true
            for (number in list) {
                val isForwardOk = number.fowrard?.contains(settings.loginEmail!!) == true
                if (!isForwardOk) {
                    val isForwardPhoneOk = number.fowrard?.contains(settings.phoneNumber!!) == true
                    if (!isForwardPhoneOk) {
                        Log.d("forward", "found wrong forwarding for number ${number.number}")
                        getForwardToUserSingle(number.number, settings.loginEmail!!)
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                Log.d("forward", "repaired forwarding for number ${number.number}")
                            }, {

                            })
                    }
                }
            }
        }
    }

    override fun setAliasForNumber(number: String, alias: String): Single<Boolean> {
        return api.request(UpdateAliasRequest(Params(number, alias)), UpdateAliasResponse::class.java)
            .map {
                try {
                    it.result
                } catch (t: Exception) {
                    false
                }

            }
    }


    /**
     * Keeps one note per number: an existing entry is overwritten, otherwise one is appended, and
     * the whole NotesForNumbers is written back on every call.
     */
    override fun addNoteForNumber(number: String, note: String) {
        initNotesForNumbers()
        val existingNote = notesForNumbers.notes.firstOrNull { it.number == number }
        if (existingNote == null) {
            val noteForNumber = NoteForNumber(
                number,
                note
            )
            notesForNumbers.notes.add(noteForNumber)
        } else {
            existingNote.note = note
        }
        db.putData(notesForNumbers)
    }

    override fun getNoteForNumber(number: String): String {
        initNotesForNumbers()
        val existingNote = notesForNumbers.notes.firstOrNull { it.number == number }
        // Returns an empty string when the number has no note.
        return if (existingNote == null) {
            ""
        } else {
            existingNote.note
        }
    }

    /**
     * Asks for forwarding of type "sip" to the login email. A result of 1 gives true; any other
     * result or a request error gives false.
     */
    override fun getForwardToUserSingle(number: String, loginEmail: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            api.request(
                ForwardRequest(
                    ru.evrobex.data.api.numbers.forward.Params(
                        number,
                        "sip",
                        loginEmail
                    )
                ), ForwardResponse::class.java
            )
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.result == 1) {
                        emitter.onSuccess(true)
                    } else {
                        emitter.onSuccess(false)
                    }
                }) { emitter.onSuccess(false) }
        }
    }

    /**
     * Same as getForwardToUserSingle, but with type "number" and the phone number as the target.
     */
    override fun getForwardToNumberSingle(number: String, phoneNumber: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            api.request(
                ForwardRequest(
                    ru.evrobex.data.api.numbers.forward.Params(
                        number,
                        "number",
                        phoneNumber
                    )
                ), ForwardResponse::class.java
            )
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.result == 1) {
                        emitter.onSuccess(true)
                    } else {
                        emitter.onSuccess(false)
                    }
                }) { emitter.onSuccess(false) }
        }
    }

    /**
     * Loads once per instance. Any exception while reading or parsing leaves an empty
     * NotesForNumbers, which the next addNoteForNumber saves.
     */
    private fun initNotesForNumbers() {
        try {
            if (!::notesForNumbers.isInitialized) {
                notesForNumbers = Gson().fromJson(
                    db.getData(NotesForNumbers::class.java.name),
                    NotesForNumbers::class.java
                )
            }
        } catch (t: Exception) {
            notesForNumbers = NotesForNumbers()
        }
    }

    override fun getAliasForNumberObservable(number: String): Observable<String> {
        // Each call starts a fresh fetch through getNumbersObservable and maps every emitted list
        // to the number's alias, or to an empty string.
        return getNumbersObservable().map { numbs ->
            val dat = numbs.firstOrNull { it.number == number }
            dat?.alias ?: ""
        }
    }

    override fun getAliasForNumberOnlyLast(number: String): String {
        // Never fetches: with no list yet, or no alias, the number itself comes back.
        return lastNumbers?.firstOrNull { it.number == number }?.alias ?: number
    }

    override fun getTestNumberObservable(): Observable<TestNumber> {
        // First emits the test number state saved in settings; it counts as active while now is
        // before the saved end time, e.g. an end one hour ahead gives true.
        if (settings.testNumberTime != null) {
            val time = LocalDateTime.parse(
                settings.testNumberTime,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )
            testNumberSubject.onNext(
                TestNumber(
                    time,
                    LocalDateTime.now().isBefore(time), settings.testNumber
                )
            )
        } else {
            testNumberSubject.onNext(TestNumber(null, false, null))
        }
        // When the server reports an end time, it is saved and emitted, and setAon makes the test
        // number the current aon. Without one the saved time is cleared, so later calls emit the
        // empty state.
        api.request(NumberTestRequest(), NumberTestResponse::class.java)
            .subscribe({
                if (it.result?.time_end != null) {
                    settings.testNumberTime = it.result.time_end
                    settings.testNumber = it.result.number
                    val time = LocalDateTime.parse(
                        it.result.time_end,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    )
                    testNumberSubject.onNext(
                        TestNumber(
                            time,
                            LocalDateTime.now().isBefore(time), it.result?.number
                        )
                    )
                    setAon(it.result?.number!!)
                } else {
                    settings.testNumberTime = null
                    testNumberSubject.onNext(TestNumber(null, false, null))
                }
            }) {

            }
        return testNumberSubject
    }


    /**
     * Shares the instance lock with the confirmation branch of doSetAon, so checking setAonRunning
     * and changing currentAon do not interleave with a finishing update. Example: current "A",
     * setAon("B") while A is being sent only changes settings; when A is confirmed, "A" differs
     * from "B", so B is sent.
     */
    @Synchronized
    override fun setAon(number: String): Observable<Boolean> {
        // Choosing the number that is already current changes nothing and returns the subject in
        // its present state.
        if (settings.currentAon!= number) {
            aonSetBehaviour.onNext(false)
            settings.currentAon = number
            currentAonSubject.onNext(number)
            settings.aonUpdated = false
            if (!setAonRunning){
                doSetAon()
            }
        }

        return aonSetBehaviour
    }

    private var disposableUpdateCli: Disposable? = null
    private var setAonRunning: Boolean = false

    /**
     * Does nothing once aonUpdated is true. Cancels any earlier request and sends the userId and
     * aon read from settings at this moment.
     */
    fun doSetAon() {
        if (!settings.aonUpdated!!) {
            setAonRunning = true
            disposableUpdateCli?.dispose()
            val params = ru.evrobex.data.api.numbers.aon.Params(
                settings.userId!!,
                settings.currentAon!!
            )
            disposableUpdateCli = api.request(
                UpdateCliRequest(
                    params
                ), UpdateCliResponse::class.java
            )
                .observeOn(Schedulers.io())
                .subscribe({
                    if (it.result != 1) {
                        throw java.lang.Exception()
                    } else synchronized(this@NumbersRepository) {
                        // Flags are cleared only when the confirmed number is still current, so
                        // true is emitted only for the latest choice.
                        if (params.number != settings.currentAon) {
                            // Another number was picked while this one was sent: that one goes now.
                            doSetAon()
                        } else {
                            settings.aonUpdated = true
                            aonSetBehaviour.onNext(true)
                            setAonRunning = false
                        }
                    }
                }) { thr: Throwable ->
                    Thread.sleep(1000)
                    doSetAon()
                }
        }
    }

    /**
     * The same subject that setAon returns.
     */
    override fun getAonSetObservable(): BehaviorSubject<Boolean> {
        return aonSetBehaviour
    }

    override fun deleteNumber(number: String): Completable {
        return api.request(
            DeleteNumberRequest(
                DeleteNumberRequest.Param(
                    number
                )
            ), DeleteNumberResponse::class.java
        )
            .flatMapCompletable {
                // Only a result of 1 completes; any other result turns into an error with a fixed
                // message.
                if (it.result != 1) {
                    Completable.error(Exception("Не удалось удалить номер"))
                } else {
                    Completable.complete()
                }
            }
    }

    override fun deleteTestNumber(number: String): Completable {
        return api.request(
            DeleteTestNumberRequest(
                DeleteNumberRequest.Param(
                    number
                )
            ), DeleteNumberResponse::class.java
        )
            .flatMapCompletable {
                // Besides a result of 1, an error code of -32602 is also treated as success.
                if (it.result != 1 && it.error?.code != -32602) {
                    Completable.error(Exception("Не удалось удалить номер"))
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Emits the saved aon first, if there is one, and then every number passed to setAon that
     * differs from the current one.
     */
    override fun getCurrentAonObservable(): Observable<String> {
        return currentAonSubject
    }
}
