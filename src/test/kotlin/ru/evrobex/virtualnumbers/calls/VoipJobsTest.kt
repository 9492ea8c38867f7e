/*
 * Runs the app's VoIP flows end to end under Robolectric, with the test playing the SIP server by
 * raising PortSIP callbacks on the engine's listener. sipAccount runs before each test and stores
 * the SIP account and permissions. startApp must come next in every test, because it sets main,
 * waits for the dashboard and confirms registration. Outgoing calls go through MainActivity.call
 * and the VoipCallActivity it starts; incoming ones come from engine.receiveInvite. Results are
 * read from the notification shadow, the call screen's views and the engine's per-call record
 * (answered, hold, mute, DTMF, refer). endCalls then disposes the session ticker so it does not
 * outlive the test.
 */
package ru.evrobex.virtualnumbers.calls

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import androidx.core.os.bundleOf
import com.portsip.OnPortSIPEvent
import com.portsip.PortSipEnumDefine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.evrobex.lib.voip.Session
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.NotificationsManager
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity
import ru.evrobex.virtualnumbers.voip.Engine

@RunWith(RobolectricTestRunner::class)
class VoipJobsTest : AppTest() {

    /** The app's PortSIP engine (the stand-in), and its listener: the test raises SIP events on it as the server would. */
    private val engine: Engine
        get() = VoipUseCase::class.java.getDeclaredField("mEngine").apply { isAccessible = true }.get(app.voipUseCase) as Engine
    /**
     * Evaluated on every access through engine, which re-reads the private field by reflection, so
     * both always follow the engine VoipUseCase holds at that moment.
     */
    private val sip: OnPortSIPEvent get() = engine.onPortSIPEvent
    /**
     * getNotification(id) returns null once no notification with that id is posted, which is what
     * the waits for a cancelled notification rely on.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** What login leaves for VoIP: the SIP account of the seed, and the microphone granted. */
    @Before
    fun sipAccount() {
        // The SIP settings are written after signedIn, so these values are the ones in place when
        // MainActivity starts.
        signedIn()
        Settings.sipUser = "sip9001"
        Settings.sipPassword = "s3cret-9001"
        Settings.sipServer = "sip.example"
        Settings.internetCheckHost = "127.0.0.1"
        // calls come to a locked phone: the call screen asks to dismiss the keyguard
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Both permissions are granted up front, so the call paths find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** A call left up by a test ends with it: its once-a-second state ticker is stopped. */
    @After
    fun endCalls() {
        // timer is null when no call ran, and the safe call then does nothing.
        app.voipUseCase.timer?.dispose()
    }

    /**
     * Set only by startApp; any helper touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** The app started to its dashboard with the numbers loaded and the SIP account registered. */
    private fun startApp() {
        main = start(MainActivity::class.java)
        // Registration is asserted only after the two numbers are listed, once the app has
        // finished its start-up loading.
        waitFor("numbers") { main.get().findViewById<android.widget.ListView>(R.id.number_list)?.adapter?.count == 2 }
        assertTrue(engine.isRegistered)
        // The engine already reports itself registered, but the app hears of it only through this
        // 200 callback, raised here as the server would.
        sip.onRegisterSuccess("OK", 200, "")
    }

    /** An intent to the running MainActivity (singleTask): it is paused, gets the intent, and resumes. */
    private fun deliver(intent: Intent) {
        // Pausing before newIntent and resuming after follows the lifecycle a running singleTask
        // activity goes through on onNewIntent.
        main.pause()
        main.newIntent(intent)
        main.resume()
    }

    /**
     * Throws if no session has that id, so callers use it only after the INVITE created one.
     */
    private fun line(id: Long) = app.voipUseCase.findSessionBySessionID(id)!!

    /** Dials [number] as the call buttons do; the SIP server answers the INVITE. */
    private fun outgoingCall(number: String): Pair<VoipCallActivity, Long> {
        main.get().call(number)
        // The intent MainActivity recorded is replayed, so the screen runs with the extras the app
        // gave it.
        val screen = start(VoipCallActivity::class.java, nextStartedOf(VoipCallActivity::class.java)).get()
        var id = 0L
        // The lambda writes the found id into the outer variable; 0 means no live session for the
        // number yet and keeps the wait going.
        waitFor("INVITE") { id = app.voipUseCase.sessions.firstOrNull { it.displayName == number && !it.IsIdle() }?.sessionID ?: 0L; id > 0 }
        assertEquals(number, engine.getCall(id)!!.remote)
        // Callbacks go in SIP setup order: trying, ringing with 180, answered, connected.
        sip.onInviteTrying(id)
        sip.onInviteRinging(id, "Ringing", 180, "")
        sip.onInviteAnswered(id, "", number, "", number, "PCMA", "", true, false, "")
        sip.onInviteConnected(id)
        return screen to id
    }

    /** An INVITE from [caller] to the number 74951234567 (in the Diversion header, as the server sends it). */
    private fun invite(caller: String): Long =
        engine.receiveInvite(caller, "sip:$caller@sip.example", "", "sip:sip9001@sip.example", false,
            "INVITE sip:sip9001@sip.example SIP/2.0\r\nDiversion: <sip:74951234567@sip.example>;reason=unconditional\r\n")

    /**
     * EXTRA_TEXT may be null; toString on the nullable value then yields the text "null" rather
     * than throwing.
     */
    private fun notificationText(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun outgoingCallDialsRingsTalksAndHangsUp() {
        startApp()
        val (screen, id) = outgoingCall("79031112233")
        // For example, 79031112233 is shown in the second title as +7 (903) 111-22-33, while the
        // first title shows the contact name for that number.
        waitFor("talk") { screen.text(R.id.talk_title1) == "Анна" && line(id).state == Session.CALL_STATE_FLAG.CONNECTED }
        assertEquals("+7 (903) 111-22-33", screen.text(R.id.talk_title2))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.state_talk).visibility)
        // The in-call notification has its own id, separate from VoipNotificationId used for a
        // ringing call.
        waitFor("call notification") { notifications.getNotification(NotificationsManager.VoipCallNotificationId) != null }
        screen.click(R.id.hangup)
        // Hanging up removes the call from the engine at once, so this is asserted without
        // waiting; only the screen closing is awaited.
        assertNull(engine.getCall(id))
        waitFor("screen closed") { screen.isFinishing }
    }

    @Test
    fun incomingCallRingsNotifiesAndIsAnsweredFromTheNotification() {
        startApp()
        val id = invite("79031112233")
        // The session is INCOMING as soon as receiveInvite returns; the notification is posted
        // later, hence the wait.
        assertEquals(Session.CALL_STATE_FLAG.INCOMING, line(id).state)
        waitFor("incoming notification") { notifications.getNotification(NotificationsManager.VoipNotificationId) != null }
        val ringing = notifications.getNotification(NotificationsManager.VoipNotificationId)
        assertTrue(notificationText(ringing), notificationText(ringing).contains("+7 (903) 111-22-33"))
        // Action 0 answers; action 1, used in the reject test, declines.
        ringing.actions[0].actionIntent.send()
        val screen = start(VoipCallActivity::class.java, nextStartedOf(VoipCallActivity::class.java)).get()
        // The answer reaches the engine before the connected callback, and the screen switches to
        // the talk state only after that callback.
        assertTrue(engine.getCall(id)!!.answered)
        sip.onInviteConnected(id)
        waitFor("talk") { screen.findViewById<View>(R.id.state_talk).visibility == View.VISIBLE && screen.text(R.id.talk_title1) == "Анна" }
        // The third title is the alias of the number that was called, taken from the Diversion
        // header of the INVITE.
        assertEquals("${screen.getString(R.string.aon_lower)}: Офис", screen.text(R.id.talk_title3))
    }

    @Test
    fun incomingCallWithoutACallerNameRingsAndIsAnsweredOnTheCallScreen() {
        startApp()
        // No display name is given, so the caller's number is present only in the From URI.
        val id = engine.receiveInvite(null, "sip:79035556677@sip.example", "", "sip:sip9001@sip.example", false,
            "INVITE sip:sip9001@sip.example SIP/2.0\r\nDiversion: <sip:74951234567@sip.example>;reason=unconditional\r\n")
        assertEquals(Session.CALL_STATE_FLAG.INCOMING, line(id).state)
        waitFor("incoming notification") { notifications.getNotification(NotificationsManager.VoipNotificationId) != null }
        // Started with no intent from the app, so the ringing state has to come from the session
        // itself.
        val screen = start(VoipCallActivity::class.java).get()
        waitFor("ringing screen") { screen.findViewById<View>(R.id.state_incoming).visibility == View.VISIBLE }
        screen.click(R.id.answer)
        assertTrue(engine.getCall(id)!!.answered)
        sip.onInviteConnected(id)
        waitFor("talk") { screen.findViewById<View>(R.id.state_talk).visibility == View.VISIBLE }
    }

    @Test
    fun incomingCallRejectedFromTheNotificationFreesTheLine() {
        startApp()
        val id = invite("79035556677")
        waitFor("incoming notification") { notifications.getNotification(NotificationsManager.VoipNotificationId) != null }
        // Action 1 declines the call: the engine drops it, the session goes idle and the ringing
        // notification is removed.
        notifications.getNotification(NotificationsManager.VoipNotificationId).actions[1].actionIntent.send()
        waitFor("rejected") { engine.getCall(id) == null && line(id).IsIdle() }
        waitFor("notification gone") { notifications.getNotification(NotificationsManager.VoipNotificationId) == null }
    }

    @Test
    fun inCallControlsReachTheEngineAndASecondCallCanBeSwappedAndTransferred() {
        startApp()
        val (screen, id) = outgoingCall("79031112233")
        waitFor("talk") { screen.findViewById<View>(R.id.state_talk).visibility == View.VISIBLE }
        // The keypad is opened first; the key press then reaches the engine as DTMF digit 5.
        screen.click(R.id.pad_button)
        screen.click(R.id.num5)
        assertEquals(5, engine.getCall(id)!!.lastDtmf)
        // hide closes the keypad before the other in-call buttons are clicked.
        screen.click(R.id.hide)
        screen.click(R.id.microphone)
        assertTrue(engine.getCall(id)!!.muteOutgoingAudio)
        // A single click of the source button switches the engine to the speakerphone, and the
        // label reads the loud string.
        screen.click(R.id.audio_source)
        assertEquals(PortSipEnumDefine.AudioDevice.SPEAKER_PHONE, engine.audioDevice)
        assertEquals(screen.getString(R.string.loud), screen.text(R.id.source_name))
        screen.click(R.id.hold)
        assertTrue(engine.getCall(id)!!.hold)
        // The second click toggles hold back off before the second call arrives.
        screen.click(R.id.hold)

        // a second call comes in while talking: the ringing notification names the new caller
        val second = invite("79035556677")
        waitFor("second call notification") { notifications.getNotification(NotificationsManager.VoipNotificationId) != null }
        assertTrue(notificationText(notifications.getNotification(NotificationsManager.VoipNotificationId)).contains("+7 (903) 555-66-77"))
        screen.click(R.id.answer)
        assertTrue(engine.getCall(second)!!.answered)
        sip.onInviteConnected(second)
        waitFor("two lines") { screen.findViewById<View>(R.id.line).visibility == View.VISIBLE }
        screen.click(R.id.line)
        // After swapping lines exactly one of the two calls is on hold, whichever it is.
        assertTrue(engine.getCall(id)!!.hold xor engine.getCall(second)!!.hold)
        screen.click(R.id.transfer)
        // The transfer leaves a REFER target on one of the calls; the test does not fix which one.
        assertTrue(engine.getCall(id)!!.referTo != null || engine.getCall(second)!!.referTo != null)
        // One hangup per line ends both calls.
        screen.click(R.id.hangup)
        screen.click(R.id.hangup)
        assertNull(engine.getCall(id))
        assertNull(engine.getCall(second))
    }

    @Test
    fun missedCallNotifiesAndCallsBack() {
        startApp()
        val id = invite("79035556677")
        // The alias must be known before the call closes, so the missed-call notification can name
        // the number that was called.
        waitFor("ringing, the number called known") { line(id).alias == "Офис" }
        // Closing an INVITE that was never answered makes it a missed call.
        sip.onInviteClosed(id, "BYE")
        waitFor("missed call notification") { notifications.allNotifications.any { notificationText(it).startsWith("Пропущенный звонок") } }
        val missed = notifications.allNotifications.first { notificationText(it).startsWith("Пропущенный звонок") }
        assertTrue(notificationText(missed), notificationText(missed).contains("+7 (903) 555-66-77") && notificationText(missed).contains("Офис"))
        missed.actions[0].actionIntent.send()
        // The callback action starts MainActivity; delivering that intent to the running activity
        // makes it start VoipCallActivity with the caller's number.
        deliver(nextStartedOf(MainActivity::class.java))
        assertEquals("79035556677", nextStartedOf(VoipCallActivity::class.java).getStringExtra("call_number"))
    }

    @Test
    fun callScreenInTheNavGraphCallsAndAddsASecondCall() {
        startApp()
        // The call screen also lives as a fragment in MainActivity's nav graph; navigating to it
        // with call_number dials that number.
        Navigation.findNavController(main.get(), R.id.drawer_content).navigate(R.id.voipCallFragment, bundleOf("call_number" to "79031112233"))
        var id = 0L
        // There is only one live session here, so no display name filter is needed.
        waitFor("INVITE") { id = app.voipUseCase.sessions.firstOrNull { !it.IsIdle() }?.sessionID ?: 0L; id > 0 }
        sip.onInviteConnected(id)
        waitFor("talk") { main.get().findViewById<View>(R.id.state_talk)?.visibility == View.VISIBLE }
        main.get().click(R.id.add)
        // add starts MainActivity with an intent that, once delivered, opens the contact picker.
        deliver(nextStartedOf(MainActivity::class.java))
        waitFor("contact choice") { Navigation.findNavController(main.get(), R.id.drawer_content).currentDestination?.id == R.id.selectContactFragment }
    }
}
