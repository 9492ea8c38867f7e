/*
 * Tests that build each repository through its module's provide method, run it against a Backend
 * started in setUp, and check both the values the repository returns and the account state the
 * Backend holds afterwards. setUp points the process-wide Settings at that Backend and resets
 * fields that earlier tests may have changed, so the tests do not depend on their order. tearDown
 * stops the server, closes the in-memory Room database and removes the Rx hook. Every blocking
 * helper is bounded at 10 s, so a call that never answers fails its test instead of stalling the
 * run.
 */
package ru.evrobex.data.api

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.evrobex.data.api.login.GetPinRequest
import ru.evrobex.data.api.login.IOAuth
import ru.evrobex.data.api.records.RecordsRepository
import ru.evrobex.data.api.sms.SmsRepository
import ru.evrobex.data.api.sms.messages.MessageRemoteMediator
import ru.evrobex.data.api.sms.messages.MessageSource
import ru.evrobex.data.api.sms.messages.MessagesRepository
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.BuyNumberResult
import ru.evrobex.lib.numbers.EError
import ru.evrobex.virtualnumbers.dagger.ApiModule
import ru.evrobex.virtualnumbers.dagger.BalanceModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.BuyNumberModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.CallsModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.ContactsModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.DbModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.DialogsModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.ErrorModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.FileModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.IncomeSpendingModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.LogModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.LoginModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.MnpModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.NumbersModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.SearchNumbersModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.ServicesModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.SettingsModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.TagsModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.VerificationModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * The app's repositories, built as the Dagger modules build them, against the backend stand-in
 * (stubs/backend), reached only through the app's own settings. Each test reads back what the
 * stand-in computed from the test's input.
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)  // the main looper runs on its own thread: Retrofit calls back there
class BackendRepositoriesTest {
    /**
     * Every expected literal in these tests, from balances and prices to numbers and ids, comes
     * from the Backend's DEFAULT_SEED, so changing the seed means changing these values too.
     */
    private val p = "79161234567"       // the seeded user
    private val office = "74951234567"  // seeded numbers of the user
    private val second = "78127654321"
    private val anna = "79031112233"    // seeded contact and SMS dialog

    private lateinit var b: Backend
    private lateinit var context: Context
    private lateinit var roomDb: RoomDb
    private val settings = SettingsModule(Settings).provideSettings()
    /**
     * JUnit creates a new instance of the class for each test, so these lazies are rebuilt every
     * time. db and aliases need context and roomDb, which are lateinit and set only in setUp, so
     * building them eagerly would throw. api and login are lazy too, so they are first built after
     * setUp has pointed Settings at the Backend.
     */
    private val api by lazy { ApiModule().provideApi(settings, LogModule().provideLogUseCase()) }
    private val db by lazy { DbModule().provideDb(context) }
    private val login by lazy { LoginModule().provideLoginRepository(settings, api, LogModule().provideLogUseCase()) }
    private val aliases by lazy { NumbersModule().provideAliasRepository(roomDb, api) }
    /**
     * A getter, not a stored value: each read calls b.account(p) again, so assertions see the
     * account as it is after the step just run.
     */
    private val account get() = b.account(p)

    @Before
    fun setUp() {
        // With trampoline, work scheduled on the Android main thread runs at once on the calling
        // thread, so the repositories' main-thread delivery needs no looper turn.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        b = Backend.fromSeed(Backend.DEFAULT_SEED)
        b.start(0)
        context = ApplicationProvider.getApplicationContext()
        // Each test starts with empty tables, and DAO calls made from the test thread are not
        // rejected.
        roomDb = Room.inMemoryDatabaseBuilder(context, RoomDb::class.java).allowMainThreadQueries().build()
        Settings.init(context)
        Settings.serverAddress = b.baseUrl()
        Settings.loginServer = b.loginUrl()
        // The seeded user is logged in by setting the token the Backend holds for p, which skips
        // the PIN flow that the first test covers.
        Settings.accessToken = b.tokenFor(p)
        // Settings is a process-wide object: reset what earlier tests may have left in it.
        Settings.userId = b.account(p).user_id  // set from about-me at login in the app
        Settings.balance = null
        Settings.currentAon = null
        Settings.aonUpdated = false
        Settings.mobileRecords = false
    }

    @After
    fun tearDown() {
        b.stop()
        roomDb.close()
        // Restores the default main-thread scheduler, so the trampoline hook does not leak into
        // other test classes.
        RxAndroidPlugins.reset()
    }

    /**
     * Blocks for the single value. A call that gives no answer within 10 s ends in a timeout error
     * rather than hanging.
     */
    private fun <T> Single<T>.get(): T = timeout(10, TimeUnit.SECONDS).blockingGet()
    /**
     * Expects exactly one error. If the Single succeeded, or never ended within 10 s, errors() is
     * empty and single() throws, so an unexpected success fails the test.
     */
    private fun <T> Single<T>.error(): Throwable = test().apply { awaitTerminalEvent(10, TimeUnit.SECONDS) }.errors().single()
    /**
     * Drops emissions until one matches, which lets a test wait past earlier values such as an
     * empty list or a zero balance.
     */
    private fun <T> Observable<T>.firstWhere(p: (T) -> Boolean): T = filter(p).timeout(10, TimeUnit.SECONDS).blockingFirst()
    /**
     * Polls cond every 20 ms for up to 10 s and then fails with what as the message. It is used
     * where a call returns nothing to wait on, and its effect shows only in the Backend or in
     * Settings.
     */
    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) if (System.currentTimeMillis() > end) fail(what) else Thread.sleep(20)
    }
    private fun contact(name: String, vararg phones: String) =
        Contact().apply { firstname = name; this.phones = ArrayList(phones.map { Phone("Мобильный", it) }) }

    @Test
    fun pinLoginGivesTokenOnlyForTheRightPin() {
        val phone = "79267770011"
        val oauth = Retrofit.Builder().baseUrl(Settings.loginServer!!).addConverterFactory(GsonConverterFactory.create())
            .build().create(IOAuth::class.java)
        assertEquals(200, oauth.getPin(GetPinRequest(phone)).execute().code())
        val pin = b.pinFor(phone)
        // This is the issued PIN plus one, wrapped at 10000 and padded to four digits, so it is
        // wrong whatever PIN was issued. For example, 0420 gives 0421 and 9999 gives 0000.
        val wrong = "%04d".format((pin.toInt() + 1) % 10000)

        // A wrong PIN must fail with the server's message, and it must leave the Backend without a
        // token for that phone.
        assertEquals("pin:Неверный код подтверждения.", login.getToken(phone, wrong).error().message)
        assertNull(b.tokenFor(phone))

        val token = login.getToken(phone, pin).get()
        assertEquals(b.tokenFor(phone), token)
        // The next call runs with the new token, as the phone number returned by about-me shows.
        Settings.accessToken = token
        assertEquals(phone, login.getAboutMeSingle().get().phoneNumber)
    }

    @Test
    fun aboutMeSipEsiaVerifiedAndPushToken() {
        val me = login.getAboutMeSingle().get()
        assertEquals(listOf(p, "5001", "70001", "9001", "ivan@example.org", "owner", "Иван", "Петров"),
            listOf(me.phoneNumber, me.customerId, me.accountId, me.userId, me.email, me.role, me.firstName, me.lastName))
        assertTrue(me.testnumberExist)

        // The SIP account is looked up by the customer id that about-me returned.
        val sip = login.getSipUserSingle(me.customerId).get()
        assertEquals(listOf("sip9001", "s3cret-9001", "sip.example"), listOf(sip.username, sip.password, sip.realm))

        val esia = login.getEsiaSingle().get()
        // The ESIA value the app received must be the only code the Backend recorded for the
        // account.
        assertEquals(listOf(esia), account.esia_codes)
        assertTrue(login.getVerifiedObservable().get())

        login.sendToken("fcm-token-1")
        until("push token recorded") { b.pushTokens(p) == listOf("fcm-token-1") }
    }

    @Test
    fun numbersAliasesCallerIdForwardingAndDelete() {
        val numbers = NumbersModule().provideNumbersRepository(settings, db, api, aliases)
        // Any empty list emitted before the numbers arrive is skipped.
        val list = numbers.getNumbersObservable().firstWhere { it.isNotEmpty() }
        assertEquals(listOf(office, second), list.map { it.number })
        assertEquals(listOf("Офис", null), list.map { it.alias })
        // The office number forwards to the user's SIP login, and the second number forwards to p
        // itself.
        assertEquals(listOf("sip9001", p), list.map { it.fowrard })

        assertTrue(numbers.setAliasForNumber(second, "Дача").get())
        assertEquals("Дача", account.owned(second).alias)
        assertEquals(mapOf(office to "Офис", second to "Дача"), aliases.getAliasesObservable().get().associate { it.number to it.alias })

        // The formatted input ends up stored as 79031112233: punctuation is dropped and the
        // leading 8 becomes 7 before the number reaches the account.
        assertTrue(numbers.getForwardToNumberSingle(second, "8 (903) 111-22-33").get())
        assertEquals(anna, account.owned(second).follow)
        assertTrue(numbers.getForwardToUserSingle(office, "sip9001-desk").get())
        assertEquals("sip9001-desk", account.owned(office).follow)

        // setAon emits booleans, so waiting for true waits until the caller id has actually
        // switched.
        numbers.setAon(second).firstWhere { it }
        assertEquals(second, account.cli)

        // Deleting the number that is the current caller id also clears the caller id, as the next
        // two asserts check.
        numbers.deleteNumber(second).blockingAwait(10, TimeUnit.SECONDS)
        assertNull(account.owned(second))
        assertNull(account.cli)
        // A second delete of the same number fails. A Completable's blockingGet returns its error,
        // or null on success, so the message can be compared.
        assertEquals("Не удалось удалить номер", numbers.deleteNumber(second).blockingGet(10, TimeUnit.SECONDS)?.message)
    }

    @Test
    fun searchByTypeCityAndMaskThenBuy() {
        val search = SearchNumbersModule().provideSearchNumbersRepository(settings, api)
        // The fifth and sixth arguments act as offset and page size: offset 0 with size 2 gives
        // the first two city matches, and offset 2 gives the third.
        assertEquals(listOf("74951112233", "74952345671"), search.getSearchNumbersObservable("city", "495", "", 0, 0, 2).get().map { it.number })
        assertEquals(listOf("74953417700"), search.getSearchNumbersObservable("city", "495", "", 0, 2, 2).get().map { it.number })
        // With an empty code, the mask *0 matches numbers in any code that end in 0.
        assertEquals(listOf("74953417700", "78124567890"), search.getSearchNumbersObservable("city", "", "*0", 0, 0, 10).get().map { it.number })
        // Here ? stands for any one digit, so 7?07 is found in 79997007007 as the run 7007.
        val gold = search.getSearchNumbersObservable("mobile", "999", "7?07", 1, 0, 10).get().single()
        assertEquals("79997007007", gold.number)
        assertEquals(listOf("1800.00", "2310.00"), gold.porposals.map { it.final_price })

        val buy = BuyNumberModule().provideBuyNumberRepository(settings, api)
        val params = BuyError.SearchParams("Москва", "495", "0", "city", "")
        val cheap = search.getSearchNumbersObservable("city", "495", "", 0, 0, 1).get().single()
        val threeMonths = cheap.porposals.single { it.id == "2" }
        assertEquals("405.00", threeMonths.final_price)
        // A price of 405.00 leaves 95.0, so the seeded balance is 500.00.
        val bought = buy.getBuyNumberSingle(cheap, threeMonths, threeMonths.final_price, params).get() as BuyNumberResult
        assertEquals("74951112233", bought.number)
        assertEquals(95.0, account.balance, 1e-9)
        assertEquals(0, account.owned("74951112233").tier)
        // A bought number drops out of the search, so the next city number comes first.
        assertEquals(listOf("74952345671"), search.getSearchNumbersObservable("city", "495", "", 0, 0, 1).get().map { it.number })

        // The gold number costs 1800.00 against the 95.0 left. The purchase is refused with
        // InsufficientFunds, and neither the balance nor ownership changes.
        val err = buy.getBuyNumberSingle(gold, gold.porposals[0], gold.porposals[0].final_price, params).error() as BuyError
        assertEquals(EError.InsufficientFunds, err.error)
        assertEquals(95.0, account.balance, 1e-9)
        assertNull(account.owned(gold.number))
    }

    @Test
    fun balanceOperationsAndRate() {
        // The 90 s call bills as 2 whole minutes: 2 × 1.20 = 2.40, and 10% off gives 2.16.
        val call = b.placeCall(p, office, "74957654321", false, 90)  // 2 min at 1.20 less 10%
        assertEquals("2.16", call.charged_amount)
        val balance = BalanceModule().provideBalanceRepository(settings, api)
        // 500.00 − 2.16 = 497.84. The 0 ₽ value emitted before the real balance is skipped.
        assertEquals("497.84", balance.balanceObservable.firstWhere { it != "0 ₽" })
        // The balance is polled in Settings, because it need not be stored yet when the value is
        // emitted.
        until("balance stored") { Settings.balance == "497.84" }

        val ops = IncomeSpendingModule().provideIncomeSpendingRepository(api, db).getIncomeSpindingObservable().firstWhere { it.isNotEmpty() }
        // There are three operations: the seeded top-up, a seeded charge titled with anna's
        // number, and the call placed above.
        assertEquals(3, ops.size)
        val byTitle = ops.associate { it.title to it.amount }
        // spent amounts are positive, a payment negative
        assertEquals(-1000.0, byTitle.getValue("Пополнение счёта"), 1e-9)
        assertEquals(6.0, byTitle.getValue(anna), 1e-9)
        assertEquals(2.16, byTitle.getValue("74957654321"), 1e-9)

        // 2.00 less 10% gives 1.80, returned already formatted with the currency and the
        // per-minute suffix.
        assertEquals("1.80 ₽/мин.", callsRepository().getCallCostSingle(anna).get())  // 2.00 to 79.. less 10%
    }

    /**
     * Builds a new calls repository, with its own tag repository and error use case, each time it
     * is called.
     */
    private fun callsRepository() = CallsModule().let {
        it.provideCallsRepository(db, TagsModule().provideTagRepository(context, settings, db), api, aliases,
            ErrorModule().provideErrorUseCase(), it.provideCallMapper(), roomDb)
    }

    @Test
    fun callsListAndRecordFile() {
        val placed = b.placeCall(p, office, "79035556677", false, 30)
        val calls = callsRepository().getCallsObservable(true).firstWhere { it.isNotEmpty() }.associateBy { it.id }
        // The three seeded calls and the one placed above make four, and all four are also written
        // to Room.
        assertEquals(4, calls.size)
        assertEquals(4L, roomDb.callDao().getCount())
        val c1 = calls.getValue("c1")
        // A recorded call gets the URL records/<id>.wav under the Backend base URL, while the
        // missed call c2 has no URL.
        assertEquals(listOf("incoming", anna, "65", "${b.baseUrl()}records/c1.wav"), listOf(c1.state.name, c1.number, "${c1.duration}", c1.url))
        assertEquals("missed", calls.getValue("c2").state.name)
        assertNull(calls.getValue("c2").url)
        val out = calls.getValue(placed.call_id)
        assertEquals(listOf("outgoing", "79035556677", "30"), listOf(out.state.name, out.number, "${out.duration}"))

        // PlayerModule.recordsRepository(context) is RecordsRepository(context); PlayerModule does not compile here yet
        val records = RecordsRepository(context)
        // The record is fetched to a local file whose path is returned. Its bytes must equal what
        // the Backend serves for that call id.
        val path = records.getCallSingle(out.url!!).get()
        assertArrayEquals(Backend.wav(placed.call_id), File(path).readBytes())
        b.stop()  // an already fetched record is served from its file
        assertEquals(path, records.getCallSingle(out.url!!).get())
    }

    @Test
    fun callRecordingOnAndOff() {
        val services = ServicesModule().provideServicesRepository(api, settings)
        // Waits until recording is reported as on. This must also set Settings.mobileRecords,
        // which setUp reset to false.
        services.getRecordsEnabledObservable().firstWhere { it }
        assertEquals(true, Settings.mobileRecords)
        services.setMobileRecord(false)
        // Turning recording off must reach both the account and Settings, while turning it on is
        // checked only on the account.
        until("recording off") { !account.record_calls && Settings.mobileRecords == false }
        services.setMobileRecord(true)
        until("recording on") { account.record_calls }
    }

    @Test
    fun smsDialogsMessagesSendAndRead() {
        val dialogs = DialogsModule().provideDialogsRepository(api, roomDb, db)
        val list = dialogs.getDialogsObservable().firstWhere { it.isNotEmpty() }
        assertEquals(listOf("900" to false, anna to false), list.map { it.interlocutoNumber to it.readed })
        assertEquals("Перезвони", list[1].msg)

        // SmsModule (provideSmsRepository, provideMessagesRepository, provideMessageRemoteMediator,
        // provideMessageSource) does not compile here yet: built as its provide methods build them
        val sms = SmsRepository(db, api, roomDb)
        // Waits for two emissions and keeps the second. Messages come newest first, so the latest
        // one leads.
        val messages = sms.getMessagesObservable(anna).take(2).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertEquals(listOf("Перезвони", "Здравствуй", "Привет!"), messages.map { it.msg })
        assertEquals(office, messages[0].aon)

        val sender = MessagesRepository(MessageRemoteMediator(roomDb, MessageSource(api)), roomDb, api)
        // A pending row is stored first, so the send can update it by its id. It goes out from the
        // second number.
        val tmp = TmpMessage(anna, anna, false, LocalDateTime.now(), "Иду", true, second, TmpMessage.State.Sending, null, null)
        tmp.id = roomDb.tmpMessageDao().insert(tmp).toInt()
        val events = sender.getSendSmsObservable().test()
        sender.sendSms(tmp)
        // Waits for the one result event. The sent message must carry the jasmax_id that the
        // Backend gave the SMS.
        events.awaitCount(1)
        val sent = events.values().single()
        val last = b.lastSms()
        assertEquals(TmpMessage.State.Sent, sent.state)
        assertEquals(last.jasmax_id, sent.jasMaxId)
        assertEquals(listOf(second, anna, "Иду"), listOf(last.sender, last.receiver, last.msg))
        // The SMS costs 0.50: 500.00 − 0.50 = 497.5.
        assertEquals(497.5, account.balance, 1e-9)
        val after = sms.getMessagesObservable(anna).take(2).timeout(10, TimeUnit.SECONDS).blockingLast()
        // The sent message now leads the dialog with its server id, and the pending row is removed
        // from Room.
        assertEquals(listOf("Иду" to last.jasmax_id, "Перезвони" to null), after.take(2).map { it.msg to it.jasMaxId })
        assertTrue(roomDb.tmpMessageDao().all().isEmpty())

        sms.setDialogRead(anna)
        // setDialogRead returns nothing to wait on, so the test polls until every message in that
        // dialog is read on the Backend.
        until("dialog read") { account.sms.filter { it.interlocutor_number == anna }.all { it.readed } }
        val read = dialogs.getDialogsObservable().firstWhere { d -> d.any { it.interlocutoNumber == anna && it.readed } }
        // The order follows the latest message, so after the SMS sent above, the dialog with anna
        // comes before 900.
        assertEquals(listOf(anna to true, "900" to false), read.map { it.interlocutoNumber to it.readed })
    }

    @Test
    fun contactsAddUpdateDeleteListAndSync() {
        val contacts = ContactsModule().provideContactsRepository(api, db)
        // One TestObserver stays subscribed for the whole test, so the later sync shows up on the
        // same stream.
        val observer = contacts.getContactsObservable().test()
        observer.awaitCount(1)
        assertEquals(listOf("Анна", "Борис", "Вера"), observer.values().last().map { it.firstname })

        assertTrue(contacts.addContact(contact("Галина", "79260001122")).get())
        // editContact takes the old and the new contact. Here the only change is a second phone.
        assertTrue(contacts.editContact(contact("Галина", "79260001122"), contact("Галина", "79260001122", "74951110000")).get())
        val galina = contacts.getContacts().get().single { it.firstname == "Галина" }
        // Phones added through the API have android set to false, while those from the sync below
        // get true.
        assertEquals(listOf("79260001122" to false, "74951110000" to false), galina.phones!!.map { it.phone to it.android })

        contacts.deleteContact(contacts.getContacts().get().single { it.firstname == "Борис" }).blockingAwait(10, TimeUnit.SECONDS)
        assertEquals(listOf("Анна", "Вера", "Галина"), contacts.getContacts().get().map { it.firstname })

        // The sync adds the unknown contact and merges the extra phone into the existing one, as
        // the asserts after it check.
        contacts.syncContacts(listOf(contact("Дмитрий", "79267778899"), contact("Анна", "79031112233", "79035550000")))
        until("synced contacts published") { observer.values().last().any { it.firstname == "Дмитрий" } }
        val synced = observer.values().last().associateBy { it.firstname }
        assertEquals(listOf("79267778899" to true), synced.getValue("Дмитрий").phones!!.map { it.phone to it.android })
        assertEquals(listOf("79031112233", "79035550000"), synced.getValue("Анна").phones!!.map { it.phone })
    }

    @Test
    fun blockedPhonesAddListDelete() {
        val contacts = ContactsModule().provideContactsRepository(api, db)
        contacts.blockNumber("8 903 111-22-33").blockingAwait(10, TimeUnit.SECONDS)
        val blocked = contacts.getBlockedNumbersObservable().firstWhere { it.size == 2 }
        // The formatted number is stored in the same 7... form as anna's. firstname is filled from
        // the contacts when the number belongs to one, and is null otherwise.
        assertEquals(listOf("79990001122" to null, anna to "Анна"), blocked.map { it.phone to it.firstname })

        contacts.unBlockNumber("79990001122").blockingAwait(10, TimeUnit.SECONDS)
        contacts.unBlockNumber(anna).blockingAwait(10, TimeUnit.SECONDS)
        assertTrue(account.blocked.isEmpty())
        // Waits past lists that still hold the removed entries.
        assertEquals(emptyList<Any>(), contacts.getBlockedNumbersObservable().firstWhere { it.isEmpty() })
    }

    @Test
    fun supportUserByEmailAddUserAndTicket() {
        val kayako = MnpModule().provideKayakoRepository(api)
        // The lookup ignores letter case in the e-mail. An unknown address gives a user with a
        // null id rather than an error.
        assertEquals("41", kayako.getUserByEmailSingle("IVAN@example.org").get().id)
        assertNull(kayako.getUserByEmailSingle("petr@example.org").get().id)

        val petr = kayako.addUserSingle("petr@example.org", "Пётр Сидоров").get()
        assertEquals("Пётр Сидоров", petr.fullname)
        assertEquals(petr.id, kayako.getUserByEmailSingle("petr@example.org").get().id)

        // The ticket is checked on the raw JSON the Backend received, including department 6 and
        // type 8, which the caller does not pass.
        kayako.addTicketCompletable(petr.id!!, petr.fullname!!, petr.email!!, "Перенос номера", "Хочу перенести номер").blockingAwait(10, TimeUnit.SECONDS)
        val t = b.tickets().single()
        assertEquals(listOf(petr.id, "Перенос номера", "Хочу перенести номер", "6", "8"),
            listOf("userID", "subject", "description", "departmentID", "ticketTypeID").map { t.get(it).asString })
    }

    @Test
    fun verificationFilesLeadAndStatus() {
        // Starts unverified, so the later change in getVerifiedObservable can only come from the
        // lead update.
        account.verified = false
        val verification = VerificationModule().provideVerificationRepository(settings, db, api)
        val files = FileModule().provideFileRepository()
        val sizes = mapOf("passport.jpg" to 3000, "selfie.jpg" to 1200, "registration.jpg" to 77)
        // Each file gets a distinct size, so the stored sizes show which upload went where. Names
        // are stored without the extension, and selfie is stored as selfy.
        for ((name, size) in sizes) assertTrue(verification.getUploadFileSingle(files.toBase64(ByteArray(size) { it.toByte() }), name).get())
        assertEquals(mapOf("passport" to 3000, "selfy" to 1200, "registration" to 77), account.files)
        assertFalse(login.getVerifiedObservable().get())

        // Uploading alone does not verify. Updating the lead sets verify_mobapp_c to in_progress,
        // after which getVerifiedObservable reports true.
        assertTrue(verification.getUpdateLeadSingle().get())
        assertEquals("in_progress", account.lead.get("verify_mobapp_c").asString)
        assertTrue(login.getVerifiedObservable().get())
    }
}
