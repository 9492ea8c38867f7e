/*
 * Tests the account side of the app against the local backend from AppTest: routing on start,
 * skipping onboarding, PIN login with a wrong PIN, retry, throttling and server errors, the test
 * phone, the esia login, push tokens and push messages, and the dashboard's balance and trial
 * states. The private helpers wrap repeated steps so tests can chain them: askPin drives the login
 * screen up to the PIN screen's intent, type fills the four digit fields, and push hands a message
 * to a freshly built messaging service. Tests that swap the Rx computation scheduler or start an
 * extra HTTP server undo that in a finally block, because both outlive the test otherwise.
 */
package ru.evrobex.virtualnumbers.account

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import backend.answerWithNothingOnce
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.portsip.PortSipSdk
import com.yandex.metrica.YandexMetrica
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evrobex.virtualnumbers.AppFirebaseIIDService
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.login.LoginActivity
import ru.evrobex.virtualnumbers.login.LoginContinueActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding.OnboardActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

/** Start and routing, onboarding, login, push, the dashboard. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTest() {

    /**
     * Returns the target class name of an intent, or null when there is no intent, so a missing
     * start compares as null instead of throwing.
     */
    private fun Intent?.opens() = this?.component?.className

    /** The login screen with the phone typed and "enter" pressed: returns the PIN screen's intent. */
    private fun askPin(login: LoginActivity): Intent {
        // PHONE is typed without its leading 7, as a user does.
        login.findViewById<EditText>(R.id.phone).setText(PHONE.substring(1))
        login.click(R.id.enter)
        var pinScreen: Intent? = null
        // nextStarted consumes the intent, so the lambda stores it before the check.
        waitFor("PIN screen") { pinScreen = nextStarted(); pinScreen != null }
        assertEquals(LoginContinueActivity::class.java.name, pinScreen.opens())
        return pinScreen!!
    }

    /**
     * Writes one character of pin into each of the four digit fields, so pin needs at least four
     * characters.
     */
    private fun LoginContinueActivity.type(pin: String) =
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, id ->
            findViewById<EditText>(id).setText(pin[i].toString())
        }


    /**
     * Each call builds a new messaging service and passes the pairs as the message's data bundle,
     * much as a delivered push arrives.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(AppFirebaseIIDService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf(*data)))

    /**
     * All notifications posted so far, read through Robolectric's shadow of the notification
     * manager.
     */
    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    // no token -> onboarding is AppStartTest's first part
    @Test
    fun startSendsAnOnboardedUserToLoginAndBuildsTheMainScreenForALoggedInOne() {
        // Onboarded but with no token: the start must lead to login.
        Settings.setOnboardShown(true)
        val first = start(MainActivity::class.java).get()
        assertEquals(LoginActivity::class.java.name, nextStarted().opens())
        // The main screen finishes itself after sending the user to login.
        assertTrue(first.isFinishing)

        // dashboard() signs in first, so this main screen is built and stays.
        val main = dashboard()
        assertEquals(R.id.mainFragment, Navigation.findNavController(main, R.id.drawer_content).currentDestination!!.id)
        assertNotNull(main.findViewById<NavigationView>(R.id.drawer_menu).menu.findItem(R.id.settingsFragment))
        assertTrue(main.findViewById<BottomNavigationView>(R.id.bottom_nav).shown())
        assertTrue(main.findViewById<View>(R.id.toolbar).shown())
    }

    // continue and start are AppStartTest's first part
    @Test
    fun skippingOnboardingMarksItShownAndOpensLogin() {
        // The events list is read statically and outlives a test, so it is cleared to count only
        // this test's events.
        YandexMetrica.events.clear()
        val onboard = start(OnboardActivity::class.java).get()
        // Closing the first onboarding page skips the rest.
        onboard.click(R.id.close2)
        assertTrue(Settings.onboardShown!!)
        assertEquals(LoginActivity::class.java.name, nextStarted().opens())
        // Exactly one event is logged, the one for skipping on page 1.
        assertEquals(listOf("skip_onboarding_1"), YandexMetrica.events)
    }

    // the first PIN accepted is AppStartTest's
    @Test
    fun aWrongPinShowsTheErrorAndRetryCallsAgainWithANewPinThatLogsIn() {
        // A TestScheduler used as the computation scheduler lets the 20 s retry countdown be
        // advanced without waiting.
        val clock = TestScheduler()  // the PIN screen's 20 s countdown before retry
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val login = start(LoginActivity::class.java).get()
            val pinScreen = askPin(login)
            val firstPin = backend.pinFor(PHONE)
            val enter = start(LoginContinueActivity::class.java, pinScreen).get()
            // Picks a PIN that surely differs from the issued one: "0000", or "1111" when the
            // issued PIN is "0000".
            enter.type(if (firstPin == "0000") "1111" else "0000")
            waitFor("error") { enter.findViewById<View>(R.id.error).shown() }
            assertEquals("Неверный код подтверждения", enter.text(R.id.error))
            assertTrue(Settings.accessToken.isNullOrEmpty())
            // Retry stays disabled while the countdown runs.
            assertFalse(enter.findViewById<View>(R.id.retry).isEnabled)

            // 21 s is past the 20 s countdown. The main looper is then idled so that the UI update
            // posted to it runs.
            clock.advanceTimeBy(21, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(enter.findViewById<View>(R.id.retry).isEnabled)
            enter.click(R.id.retry)
            // Retry closes the PIN screen. Robolectric does not pass its result back, so the next
            // line hands it to the login screen by hand.
            assertTrue(enter.isFinishing)
            shadowOf(login).receiveResult(pinScreen, shadowOf(enter).resultCode, null)
            var again: Intent? = null
            waitFor("second PIN screen") { again = nextStarted(); again != null }
            assertEquals(LoginContinueActivity::class.java.name, again.opens())

            // The second request issued a new PIN, which is read from the backend again.
            start(LoginContinueActivity::class.java, again).get().type(backend.pinFor(PHONE))
            var main: Intent? = null
            waitFor("main screen") { main = nextStarted(); main != null }
            assertEquals(MainActivity::class.java.name, main.opens())
            assertEquals(backend.tokenFor(PHONE), Settings.accessToken)
        } finally {
            // The scheduler hook is global, so it is reset even when the test fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    // an error the screen has no text for offers to mail the log to support
    @Test
    fun aLoginErrorWithoutItsOwnTextMailsTheLogToSupport() {
        val pinScreen = askPin(start(LoginActivity::class.java).get())
        // From here on every RPC call fails, while the token exchange on the login server still
        // works.
        Settings.serverAddress = "http://127.0.0.1:1/"  // the RPC server is down after the token is issued
        val enter = start(LoginContinueActivity::class.java, pinScreen).get()
        enter.type(backend.pinFor(PHONE))
        // The report button appears only for an error that has no text of its own.
        waitFor("report button") { enter.findViewById<View>(R.id.error_button).shown() }
        assertTrue(enter.text(R.id.error).startsWith("Возникла ошибка"))

        // The button starts a SENDTO mail to support whose subject carries the pretty-printed
        // phone.
        enter.click(R.id.error_button)
        val mail = nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@mail.example?subject=Ошибка +7 (916) 123-45-67", mail.data!!.schemeSpecificPart)
        // The attached log is a file, read through the path of the stream Uri.
        val log = java.io.File(mail.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!).readText()
        assertTrue(log, log.contains("login: Невозможно загрузить данные"))
    }

    // the login server's refusal of a PIN (an error object with a code) is read
    @Test
    fun aFourthPinRequestWithinTenMinutesIsRefusedAsTooManyRequests() {
        val login = start(LoginActivity::class.java).get()
        // Three requests each succeed and open a PIN screen. The fourth press on the same login
        // screen is refused by the login server.
        repeat(3) { askPin(login) }
        login.click(R.id.enter)
        waitFor("refusal") { login.findViewById<View>(R.id.error).shown() }
        assertEquals(app.getString(R.string.too_many_requests), login.text(R.id.error))
    }

    // a gateway's error page (not JSON) from the login server shows the general error
    @Test
    fun aGatewayErrorFromTheLoginServerShowsTheError() {
        // A one-off HTTP server on a free loopback port answers every path with 502. A length of
        // -1 means the response has no body, so it is not JSON.
        val gateway = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        gateway.createContext("/") { ex -> ex.sendResponseHeaders(502, -1); ex.close() }
        gateway.start()
        try {
            // Only the login server is pointed at it; the RPC server stays on the backend.
            Settings.loginServer = "http://127.0.0.1:${gateway.address.port}/oauth/"
            val login = start(LoginActivity::class.java).get()
            login.findViewById<EditText>(R.id.phone).setText(PHONE.substring(1))
            login.click(R.id.enter)
            waitFor("error") { login.findViewById<View>(R.id.error).shown() }
            assertEquals(app.getString(R.string.error), login.text(R.id.error))
        } finally {
            // Stopped with no delay in finally, so its port is freed even when an assertion fails.
            gateway.stop(0)
        }
    }

    @Test
    fun theTestPhoneLogsInWithoutAPinAndOpensTheMainScreen() {
        val login = start(LoginActivity::class.java).get()
        // No enter press: typing the test phone alone leads to the main screen.
        login.findViewById<EditText>(R.id.phone).setText("9990000000")
        var main: Intent? = null
        waitFor("main screen") { main = nextStarted(); main != null }
        assertEquals(MainActivity::class.java.name, main.opens())
        // A further second, then the looper is idled, to show that no second main screen start
        // follows: the login ran once.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("logged in once", nextStarted())
        // No PIN was issued for the test phone, and its one token is the token the app stored.
        assertNull(backend.pinFor("79990000000"))
        assertEquals(listOf(Settings.accessToken), backend.account("79990000000").tokens)
        assertEquals("79990000000", Settings.phoneNumber)
    }

    @Test
    fun esiaLoginFetchesACodeAndOpensItInTheBrowserAndOffersRetryWithoutOne() {
        val login = start(LoginActivity::class.java).get()
        // Without a token the server cannot give a code, and the banner shows the no-internet
        // text.
        login.loginEsia()  // no token yet: the server can't give a code
        waitFor("error banner") { login.findViewById<View>(R.id.bottom_error).shown() }
        assertEquals(app.getString(R.string.no_internet_connection), login.text(R.id.error_text))

        // Once logged in, the banner's button retries, and this time a code is fetched.
        loggedIn()
        login.click(R.id.error_button)
        var browser: Intent? = null
        waitFor("browser") { browser = nextStarted(); browser != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        // Exactly one code was issued, and the browser URL carries that code.
        val code = backend.account(PHONE).esia_codes.single()
        assertEquals("https://oauth.phoneservice.example/hook/esia-auth?code=$code", browser!!.dataString)
    }

    @Test
    fun aPushTokenIsKeptUntilLoginAndSentOnStartThenSentAtOnceWhenRenewed() {
        val service = Robolectric.buildService(AppFirebaseIIDService::class.java).create().get()
        // Before login the new token is only stored, not sent.
        service.onNewToken("push-1")
        assertEquals("push-1", Settings.pushToken)
        assertFalse(backend.methodsCalled().contains("push/add-token-new"))

        dashboard()
        // The main screen's start sends the stored token, and a renewed token is then sent at once
        // and added after the first.
        waitFor("token sent on start") { backend.pushTokens(PHONE) == listOf("push-1") }
        service.onNewToken("push-2")
        waitFor("new token sent") { backend.pushTokens(PHONE) == listOf("push-1", "push-2") }
    }

    // a token that the server doesn't accept is sent again
    @Test
    fun aPushTokenTheServerDoesNotAcceptIsSentAgain() {
        Settings.pushToken = "push-1"
        // The backend answers the first add-token call with nothing, so the app must call again:
        // two calls, one kept token.
        backend.answerWithNothingOnce("push/add-token-new")
        dashboard()
        waitFor("token sent again") { backend.pushTokens(PHONE) == listOf("push-1") }
        assertEquals(2, backend.methodsCalled().count { it == "push/add-token-new" })
    }

    // a call push registers with the SIP server, an SMS push notifies (when enabled)
    @Test
    fun aCallPushRegistersSipAndAnSmsPushNotifiesOnlyWhenEnabled() {
        loggedIn()
        // The SIP credentials that a call push registers with.
        Settings.sipUser = "sip9001"; Settings.sipPassword = "s3cret-9001"; Settings.sipServer = "sip.example"
        push("call-id" to "c77")
        shadowOf(Looper.getMainLooper()).idle()
        // The engine is not exposed, so it is read by reflection from mEngine to check that it
        // registered.
        val engine = app.voipUseCase.javaClass.getDeclaredField("mEngine").apply { isAccessible = true }.get(app.voipUseCase) as PortSipSdk
        assertTrue(engine.isRegistered)
        assertTrue(YandexMetrica.events.contains("voip_push_come"))

        // With notifications off, an SMS push posts nothing, even after the looper is idled.
        Settings.notificationsEnabled = false
        push("type" to "sms", "title" to "79031112233", "body" to "Привет")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications().isEmpty())
        Settings.notificationsEnabled = true
        push("type" to "sms", "title" to "79031112233", "body" to "Привет")
        waitFor("notification") { notifications().isNotEmpty() }
        val n = notifications().single()
        // The title is the contact name found for the sender's number, not the number itself.
        assertEquals("Анна", n.extras.getString(Notification.EXTRA_TITLE))  // the sender's contact
        assertEquals("Привет", n.extras.getString(Notification.EXTRA_TEXT))
    }

    // a service message is shown and makes the main screen offer the test number
    @Test
    fun aServiceMessagePushIsShownAndTheMainScreenOffersTheTestNumber() {
        val main = dashboard()
        // The dashboard first loads the test number into Settings, and the offer shows that
        // number.
        waitFor("test number") { Settings.testNumber != null }
        // The gcm.n. keys carry the notification's title and body next to the message type.
        push("type" to "test_text_numbers_info", "gcm.n.e" to "1", "gcm.n.title" to "Тестовый номер", "gcm.n.body" to "Попробуйте")
        waitFor("offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog shows the test number pretty-printed.
        assertEquals("+7 (495) 000-11-22", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.number).text.toString())
        assertEquals("Тестовый номер", notifications().single().extras.getString(Notification.EXTRA_TITLE))
        // The main screen stays open behind the dialog.
        assertFalse(main.isFinishing)
    }

    @Test
    fun theDashboardShowsTheProfileNumbersAndANormalBalanceAndItsCardsNavigate() {
        val main = dashboard()
        // Profile and balance arrive from the server asynchronously. The balance shows two
        // decimals and the rouble sign.
        waitFor("profile and balance") { main.text(R.id.name) == "Иван Петров" && main.text(R.id.balance) == "500.00 ₽" }
        assertEquals("+7 (916) 123-45-67", main.text(R.id.register_phone))
        // A normal balance shows the detail and spending parts and hides the trial timer and the
        // expiry text.
        assertTrue(main.findViewById<View>(R.id.detalization_button).shown())
        assertTrue(main.findViewById<View>(R.id.spent_text).shown())
        assertFalse(main.findViewById<View>(R.id.timer).shown())
        assertFalse(main.findViewById<View>(R.id.expired_text).shown())
        // The error text is passed as the assertion message, so a failure shows what went wrong.
        assertFalse(main.text(R.id.error_text), main.findViewById<View>(R.id.error).shown())

        main.click(R.id.numbers)
        // The numbers card navigates to numbersFragment.
        assertEquals(R.id.numbersFragment, Navigation.findNavController(main, R.id.drawer_content).currentDestination!!.id)
    }

    // a low balance with a test number running shows its countdown, even past a day; without
    // numbers it shows the trial as over
    @Test
    fun aLowBalanceShowsTheTestCountdownOrTheExpiredTrial() {
        // The account is changed before the dashboard loads it.
        val account = backend.account(PHONE)
        account.balance = 40.0
        // The trial ends 3 days and 1 minute from now, written in the server's date format.
        account.test_number.time_end = LocalDateTime.now().plusDays(3).plusMinutes(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val main = dashboard()
        waitFor("countdown") { main.findViewById<View>(R.id.timer).shown() && main.text(R.id.timer).isNotEmpty() }
        // Hours count past a day: 72 h 1 min minus the seconds elapsed gives 72:00:ss or 72:01:ss,
        // never "3 days".
        assertTrue(main.text(R.id.timer), main.text(R.id.timer).matches(Regex("72:0[01]:\\d\\d")))
        assertTrue(main.findViewById<View>(R.id.test_period_help).shown())
        assertFalse(main.findViewById<View>(R.id.detalization_button).shown())
        assertFalse(main.text(R.id.error_text), main.findViewById<View>(R.id.error).shown())

        // With the numbers gone from the server, a new main screen shows the trial as expired and
        // hides the timer.
        account.numbers.clear()
        val expired = start(MainActivity::class.java).get()
        waitFor("expired") { expired.findViewById<View>(R.id.expired_text)?.shown() == true }
        assertFalse(expired.findViewById<View>(R.id.timer).shown())
    }
}
