/*
 * Robolectric tests of MainActivity's shell around its fragments: bottom bar and drawer navigation
 * with the metrica events the drawer reports, the two logout flows, the ESIA verification and
 * feature wizard gates, instruction reminders through WorkManager and notifications, the feedback
 * dialog, the error banner, notification actions, settings switches and launch extras. Most tests
 * sign in or open the dashboard through AppTest helpers, then click views and poll with waitFor,
 * because loading and server calls finish asynchronously. YandexMetrica.events is a recording list
 * cleared before each test, so first(), last() and counts refer to this test's events alone. Room
 * is accessed by blocking on io-scheduled Singles. DeviceContacts answers the app's
 * device-contacts queries.
 */
package ru.evrobex.virtualnumbers.shell

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import backend.State
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.yandex.metrica.YandexMetrica
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.security.Permission
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.evrobex.data.api.sms.messages.TestNumberSmsOverException
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.lib.numbers.CantLoadNumberException
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.login.LoginActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Month
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Week
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker3Hours
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding.OnboardActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.DbHelper
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.NotificationsManager
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

/** The main screen's shell: navigation, logout, gates, hints, reminders, feedback, errors, settings. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest : AppTest() {

    /**
     * Without this, events from earlier tests would stay in the list and throw off first(), last()
     * and counts.
     */
    @Before
    fun clearEvents() = YandexMetrica.events.clear()

    /** A row in the Room database: an SMS that failed to send. */
    private fun MainActivity.saveUnsentSms() = Single.fromCallable { roomDb.tmpMessageDao().insert(TmpMessage("79031112233",
        "79031112233", false, LocalDateTime.now(), "Черновик", true, "74951234567", TmpMessage.State.Error, "0", null)) }
        .subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Counts every row in the table, using the same blocking io pattern as saveUnsentSms.
     */
    private fun MainActivity.unsentSms() = Single.fromCallable { roomDb.tmpMessageDao().all().size }.subscribeOn(Schedulers.io()).blockingGet()

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The tap-target prompt that MaterialTapTargetPrompt lays over the activity, or null. */
    private fun MainActivity.prompt(): View? {
        // The prompt attaches its view directly to the decor view, so the search scans only the
        // decor's children for a class name containing PromptView and returns null when there is
        // none.
        val decor = window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it.javaClass.name.contains("PromptView") }
    }

    @Test
    fun drawerAndBottomBarReachEveryDestinationReportingTheDrawerEventsAndShareSendsTheStoreLink() {
        // The calls screen binds MediaPlayerService; registering this instance's binder with the
        // shadow application lets that bind connect instead of hanging.
        val player = Robolectric.buildService(MediaPlayerService::class.java).create().get()  // the calls screen binds it
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlayerService::class.java), player.onBind(Intent(app, MediaPlayerService::class.java)))
        val main = dashboard()
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The loop ends on mainFragment, so the drawer part starts from the dashboard; idle lets
        // each navigation commit before destination() is read.
        for (id in listOf(R.id.calls, R.id.dialogsFragment2, R.id.contactsFragment, R.id.stats, R.id.mainFragment)) {
            bottom.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(id, main.destination())
            assertTrue(bottom.shown())
        }
        // Moving through the bottom bar must report none of the drawer's events.
        assertTrue(YandexMetrica.events.none { it.endsWith("_left_menu") })

        // Each drawer item mapped to the event its click must report first after the list is
        // cleared.
        val drawer = mapOf(
            R.id.numbersFragment to "look_numbers_left_menu", R.id.calls to "look_calls_left_menu",
            R.id.dialogsFragment2 to "look_sms_left_menu", R.id.contactsFragment to "look_contacts_left_menu",
            R.id.finances to "look_finance_left_menu", R.id.stats to "look_stat_left_menu",
            R.id.blockedNumbersFragment to "look_black_list_left_menu", R.id.settingsFragment to "look_settings_left_menu",
            R.id.verificationFaqFragment to "look_help_left_menu")
        for ((id, event) in drawer) {
            YandexMetrica.events.clear()
            main.drawerItem(id)
            assertEquals(id, main.destination())
            assertEquals(event, YandexMetrica.events.first())
            assertFalse(main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        }

        // Share starts an ACTION_SEND whose text contains the store page URL, and its event is the
        // last one reported.
        main.drawerItem(R.id.share)
        val share = nextStarted()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
        assertEquals("share_left_menu", YandexMetrica.events.last())
    }

    @Test
    fun exitConfirmedClearsSettingsAndBothDatabasesAndRestartsIntoOnboarding() {
        val main = dashboard()
        // Both stores are seeded: a Room row and the DbHelper database file, so the test can see
        // each of them wiped.
        main.saveUnsentSms()
        assertEquals(1, main.unsentSms())
        assertTrue(app.databaseList().contains(DbHelper.DATABASE_NAME))  // the cache of server lists

        main.drawerItem(R.id.exit)
        val exits = mutableListOf<Int>()
        // The restart ends the process with System.exit; this manager records the status and
        // throws instead, so the test JVM survives, and checkPermission allows everything else.
        System.setSecurityManager(object : SecurityManager() {  // doRestart ends the process
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exits.add(status); throw SecurityException("exit") }
        })
        try {
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirm).performClick()
            waitFor("restart") { main.isFinishing }
        } finally {
            // Restoring the default manager in finally keeps a failed wait from leaving exits
            // blocked for the rest of the run.
            System.setSecurityManager(null)
        }
        // Exactly one exit, with status 0.
        assertEquals(listOf(0), exits)
        assertEquals("", Settings.accessToken)
        assertEquals(0, main.unsentSms())
        assertFalse(app.databaseList().contains(DbHelper.DATABASE_NAME))
        // The relaunch is scheduled as an alarm whose PendingIntent targets MainActivity;
        // replaying it with the token cleared must route to OnboardActivity.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        val relaunch = shadowOf(alarm.operation).savedIntent
        assertEquals(MainActivity::class.java.name, relaunch.component!!.className)
        start(MainActivity::class.java, relaunch)
        assertEquals(OnboardActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    // ExitFragment
    @Test
    fun exitFragmentClearsSettingsAndRoomAndOpensLogin() {
        val main = dashboard()
        main.saveUnsentSms()
        // Navigating straight to exitFragment runs its clearing without the confirm dialog; the
        // wait keeps the first started intent.
        Navigation.findNavController(main, R.id.drawer_content).navigate(R.id.exitFragment)
        var login: Intent? = null
        waitFor("login") { login = nextStarted(); login != null }
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        assertEquals("", Settings.accessToken)
        assertFalse(Settings.onboardShown!!)
        assertEquals(0, main.unsentSms())
    }

    @Test
    fun anUnverifiedUserIsSentToEsiaVerificationAndBackDoesNotLeaveIt() {
        // With the account unverified, the app's agreement/mob-app-verified call stores false and
        // routes to verifyEsiaFragment, which back must not leave.
        backend.account(PHONE).verified = false
        signedIn()
        val main = start(MainActivity::class.java).get()
        waitFor("verification") { main.destination() == R.id.verifyEsiaFragment }
        assertTrue(backend.methodsCalled().contains("agreement/mob-app-verified"))
        assertFalse(Settings.verified!!)
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.verifyEsiaFragment, main.destination())
    }

    // on a phone-sized screen, so that the hinted number list is whole on it
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun theWizardStoresTheChosenTypeAndThenTheDashboardShowsItsHints() {
        signedIn()
        // FEATURE_NOT_SET is what sends the start into the wizard instead of the dashboard.
        Settings.wizardType = FeatureDiscoveryUseCase.FEATURE_NOT_SET
        val main = start(MainActivity::class.java).get()
        waitFor("wizard") { main.destination() == R.id.featureDiscoveryFragment && main.findViewById<View>(R.id.start) != null }
        // Start stays disabled until a feature is checked.
        assertFalse(main.findViewById<View>(R.id.start).isEnabled)
        main.findViewById<CheckBox>(R.id.check_cals_sms).isChecked = true
        main.click(R.id.start)
        assertEquals(R.id.mainFragment, main.destination())
        assertEquals(FeatureDiscoveryUseCase.FEATURE_CALLS_SMS, Settings.wizardType)
        assertTrue(YandexMetrica.events.contains("wizard_smsandcalls"))

        waitFor("hint") { main.prompt() != null }
        // Advancing the main looper clock two seconds lets the reveal animation end before the
        // prompt is touched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))  // its reveal animation
        val prompt = main.prompt() as MaterialTapTargetPrompt.PromptView
        assertEquals(main.getString(R.string.test_number), prompt.promptOptions.primaryText)
        // An ACTION_DOWN at the centre of the focal bounds is enough for the tap to report
        // wizard_test_number_main.
        val focal = prompt.promptOptions.promptFocal.bounds  // the user taps the highlighted circle
        val t = SystemClock.uptimeMillis()
        prompt.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, focal.centerX(), focal.centerY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(YandexMetrica.events.contains("wizard_test_number_main"))
    }

    @Test
    fun instructionRemindersAreScheduledAndTheirNotificationOpensTheInstructions() {
        val controller = dashboardController()
        val main = controller.get()
        val wm = WorkManager.getInstance(app)
        // Each worker class must have exactly one work tagged with its class name, enqueued;
        // initialDelay is read from the stored WorkSpec.
        val delays = listOf(InstructionsNotificationWorker3Hours::class.java, InstructionsNotificationWorker1Week::class.java,
            InstructionsNotificationWorker1Month::class.java).map { worker ->
            val info = wm.getWorkInfosByTag(worker.name).get().single()
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.initialDelay
        }
        // In worker order: 3 h = 10,800,000 ms, 7 d = 604,800,000 ms and 30 d = 2,592,000,000 ms.
        assertEquals(listOf(TimeUnit.HOURS.toMillis(3), TimeUnit.DAYS.toMillis(7), TimeUnit.DAYS.toMillis(30)), delays)
        assertTrue(Settings.instructionsNotificationsPlanned!!)

        val first = wm.getWorkInfosByTag(InstructionsNotificationWorker3Hours::class.java.name).get().single().id
        // The test driver marks the delay as met, so the 3-hour worker runs now and posts under
        // NOTIFICATION_ID.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(first)
        waitFor("notification") { notifications().getNotification(NotificationsManager.NOTIFICATION_ID) != null }
        assertTrue(YandexMetrica.events.contains("push_settings_3_hours_shown"))
        // savedIntent is the intent a tap on the notification would deliver.
        val open = shadowOf(notifications().getNotification(NotificationsManager.NOTIFICATION_ID).contentIntent).savedIntent

        // the user is elsewhere when the reminder comes: the singleTask MainActivity gets the tap as a new intent
        controller.pause().stop().newIntent(open).restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.instructionsFragment, main.destination())
        assertEquals("push_settings_3_hours", YandexMetrica.events.last())
        assertNull(notifications().getNotification(NotificationsManager.NOTIFICATION_ID))
    }

    // a reminder tapped while the app is closed starts it with the extra
    @Test
    fun aReminderOpenedFromAClosedAppShowsTheInstructionsOnce() {
        signedIn()
        // The extras carry the flag and the event name to report, and the event must be reported
        // exactly once.
        val open = Intent(app, MainActivity::class.java).putExtra("open_instructions", true).putExtra("instructions_metrica_event", "push_settings_1_week")
        val controller = start(MainActivity::class.java, open)
        val main = controller.get()
        waitFor("instructions") { main.destination() == R.id.instructionsFragment }
        assertEquals(listOf("push_settings_1_week"), YandexMetrica.events.filter { it.startsWith("push_settings") })
        // A pause and resume must not handle the extras again; after back, the count of
        // push_settings events is still 1.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, main.destination())
        assertEquals(1, YandexMetrica.events.count { it.startsWith("push_settings") })
    }

    @Test
    fun afterASentSmsTheDuePromptAsksForARatingAndAHighOneOpensTheStore() {
        // The next feedback became due a day ago, so the next qualifying action shows the prompt.
        Settings.timeToNextFeedback = LocalDateTime.now().minusDays(1)
        // A mobile number the app can use as the SMS sender; the wait on currentAonForSms waits
        // until it has been chosen.
        backend.account(PHONE).numbers.add(State.Owned().apply {  // a mobile number to send SMS from
            number = "79261112233"; follow = "sip9001"; date_porposal = "2030-01-01 00:00:00"; m_price = "150"
        })
        signedIn()
        val main = start(MainActivity::class.java).get()
        waitFor("sender number") { Settings.currentAonForSms != null }
        Navigation.findNavController(main, R.id.drawer_content).navigate(R.id.messagesFragment, bundleOf("interlocutor_number" to "79031112233", "title" to "Анна"))
        waitFor("conversation") { main.findViewById<View>(R.id.send) != null }
        main.findViewById<EditText>(R.id.message).setText("Добрый день")
        main.click(R.id.send)
        waitFor("sms sent") { backend.lastSms()?.msg == "Добрый день" }
        waitFor("feedback") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.emojies) != null && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog()
        val emojies = dialog.findViewById<RadioGroup>(R.id.emojies)
        // Child 4 is the fifth radio button, reported as feedback_5; a rating this high leads to
        // the store's ACTION_VIEW.
        emojies.check(emojies.getChildAt(4).id)
        dialog.findViewById<View>(R.id.continue_button).performClick()
        dialog.findViewById<View>(R.id.send).performClick()
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=ru.evrobex.virtualnumbers", store.dataString)
        assertTrue(YandexMetrica.events.contains("feedback_5"))
        // After the prompt, the next feedback is pushed more than 13 days from now.
        assertTrue(Settings.timeToNextFeedback!!.isAfter(LocalDateTime.now().plusDays(13)))
    }

    @Test
    fun submittedErrorsShowTheBannerAndUnhandledStreamErrorsMapToTheirTexts() {
        val main = dashboard()
        var retried = false
        // The retry callback runs when the banner's button is clicked, and that click also hides
        // the banner.
        main.errorUseCase.submitError("Не удалось", "Повторить") { retried = true }
        waitFor("banner") { main.findViewById<View>(R.id.error).shown() }
        assertEquals("Не удалось", main.text(R.id.error_text))
        main.click(R.id.error_button)
        assertTrue(retried)
        assertFalse(main.findViewById<View>(R.id.error).shown())

        // With only a success consumer, the error goes to RxJava's global error handler, which the
        // app maps to a banner; each banner is closed before the next error is raised.
        Single.error<Any>(IOException("down")).subscribe { _ -> }  // a stream without an error handler
        waitFor("network banner") { main.findViewById<View>(R.id.error).shown() }
        assertEquals(app.getString(R.string.network_error), main.text(R.id.error_text))
        main.click(R.id.error_button)
        Single.error<Any>(TestNumberSmsOverException()).subscribe { _ -> }
        waitFor("test sms banner") { main.findViewById<View>(R.id.error).shown() }
        assertEquals("Количество тестовых СМС закончилось", main.text(R.id.error_text))
        main.click(R.id.error_button)
        // CantLoadNumberException is mapped to no banner at all.
        Single.error<Any>(CantLoadNumberException()).subscribe { _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.findViewById<View>(R.id.error).shown())
    }

    // the jobs from the reminders to the launch extras rest on the notifications' actions: each keeps
    // its own extras
    @Test
    fun aSecondCallDoesNotChangeWhatTheOngoingCallsHangUpOrAMissedCallsCallBackDo() {
        // Three notifications are posted in this order, the incoming VoIP call arriving while the
        // first call is ongoing.
        val manager = app.notificationManager
        manager.showMissed(null, "79031112233", "74951234567", null, 1L)
        manager.showVoipCall("79261112233", 2L, null)
        manager.showVoipIncomingCall("79035556677", 3L, null)  // a second call rings during the first
        shadowOf(Looper.getMainLooper()).idle()
        // The ongoing call's single action must still carry hangup with session 2, untouched by
        // session 3.
        val hangUp = shadowOf(notifications().getNotification(NotificationsManager.VoipCallNotificationId).actions.single().actionIntent).savedIntent
        assertEquals(listOf(true, 2L), listOf(hangUp.getBooleanExtra("hangup", false), hangUp.getLongExtra("session_id", 0)))
        // The missed-call notification is found by its text prefix; its single action calls back
        // the missed number.
        val missed = notifications().allNotifications.single { it.extras.getCharSequence("android.text")!!.startsWith("Пропущенный") }
        val callBack = shadowOf(missed.actions.single().actionIntent).savedIntent
        assertEquals(listOf(true, "79031112233"), listOf(callBack.getBooleanExtra("recall", false), callBack.getStringExtra("recall_number")))
        // The incoming call's second action rejects it, carrying cancel and session 3.
        val reject = shadowOf(notifications().getNotification(NotificationsManager.VoipNotificationId).actions[1].actionIntent).savedIntent
        assertEquals(listOf(true, 3L), listOf(reject.getBooleanExtra("cancel", false), reject.getLongExtra("session_id", 0)))
    }

    /** Device contacts (the machine has no contacts app): one contact with one mobile phone. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * The URI prefix picks the answer, and the projection, selection and order are ignored:
         * the Contacts URI yields one contact with has_phone_number 1, the Phone URI one number
         * with type 2 (mobile in ContactsContract), and any other URI an empty cursor.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = when {
            uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString()) ->
                MatrixCursor(arrayOf("_id", "display_name", "has_phone_number")).apply { addRow(arrayOf("1", "Мария", 1)) }
            uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString()) ->
                MatrixCursor(arrayOf("data1", "data2", "data3")).apply { addRow(arrayOf("+7 903 555-66-77", 2, null)) }
            else -> MatrixCursor(arrayOf("_id", "data1", "data3", "display_name"))
        }
        /**
         * Writes change nothing, returning null or 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun settingsTurnOnContactSyncWithThePermissionAndTurnSmsNotificationsOff() {
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries here; the
        // permission is granted up front, so switching sync on asks for nothing.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val main = dashboard()
        main.drawerItem(R.id.settingsFragment)
        waitFor("settings") { main.findViewById<View>(R.id.sync_contacts) != null }
        val sync = main.findViewById<SwitchMaterial>(R.id.sync_contacts)
        val notify = main.findViewById<SwitchMaterial>(R.id.notifications)
        assertFalse(sync.isChecked)
        assertTrue(notify.isChecked)
        sync.performClick()
        assertTrue(Settings.contactsSyncEnabled!!)
        notify.performClick()
        assertFalse(Settings.notificationsEnabled!!)
        // Only turning sync on is reported, and turning notifications off adds no matching event.
        assertEquals(listOf("on_sync_contacts"), YandexMetrica.events.filter { it.contains("sync") || it.contains("notice") })

        main.onBackPressed()
        main.drawerItem(R.id.contactsFragment)
        // Opening contacts uploads them; the server copy holds the device number "+7 903
        // 555-66-77" as the digits 79035556677.
        waitFor("contacts synced") { backend.methodsCalled().contains("contact-phones/syncing") }
        waitFor("device contact on the server") { backend.account(PHONE).contacts.any { it.toString().contains("79035556677") } }
    }

    @Test
    fun launchExtrasOpenTheConversationCallBackOrPickAContactToCall() {
        signedIn()
        backend.account(PHONE).numbers.add(State.Owned().apply { number = "79261112233"; follow = "sip9001"; date_porposal = "2030-01-01 00:00:00"; m_price = "150" })
        val sms = Intent(app, MainActivity::class.java).putExtra("interlocutor_number", "79031112233").putExtra("title", "Анна")
        val controller = start(MainActivity::class.java, sms)
        val messages = controller.get()
        waitFor("conversation") { messages.destination() == R.id.messagesFragment }
        val args = Navigation.findNavController(messages, R.id.drawer_content).currentBackStackEntry!!.arguments!!
        assertEquals("79031112233", args.getString("interlocutor_number"))
        // The title extra becomes the action bar title.
        assertEquals("Анна", messages.supportActionBar!!.title)
        // a reply from the cold start goes out from the user's mobile number, the dashboard never shown
        messages.findViewById<EditText>(R.id.message).setText("Ответ")
        waitFor("SMS number") { Settings.currentAonForSms != null }
        // settle lets the chosen number reach the send button before it is clicked.
        messages.settle()  // the number reaches the send button on the main thread
        messages.click(R.id.send)
        waitFor("reply sent") { backend.sentSms().any { it.msg == "Ответ" } }
        // The receiver is the conversation's number, and the sender is the mobile number added
        // above.
        assertEquals(listOf("79031112233", "79261112233"), backend.lastSms().let { listOf(it.receiver, it.sender) })
        controller.pause().resume()  // e.g. the screen was turned off and on: once opened it stays one screen deep
        shadowOf(Looper.getMainLooper()).idle()
        messages.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, messages.destination())

        // recall_number skips the screens and starts VoipCallActivity with the number as
        // call_number.
        start(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("recall_number", "79031112233"))
        val call = nextStarted()!!
        assertEquals(VoipCallActivity::class.java.name, call.component!!.className)
        assertEquals("79031112233", call.getStringExtra("call_number"))

        // voip_contact_select opens selectContactFragment and passes the flag on as its argument.
        val pick = start(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("voip_contact_select", true)).get()
        waitFor("contact picker") { pick.destination() == R.id.selectContactFragment }
        assertTrue(Navigation.findNavController(pick, R.id.drawer_content).currentBackStackEntry!!.arguments!!.getBoolean("voip_contact_select"))
    }
}
