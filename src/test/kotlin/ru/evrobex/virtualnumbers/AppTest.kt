package ru.evrobex.virtualnumbers

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.navigation.NavigationView
import backend.Backend
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

/**
 * The app as its host starts it (App, then activities), against the backend stand-in on a free
 * loopback port that the app reaches through its own settings.
 */
abstract class AppTest {
    companion object {
        const val PHONE = "79161234567"
    }

    lateinit var backend: Backend
    val app: App get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        // Robolectric doesn't run the androidx.startup provider that starts WorkManager on a device
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        backend = Backend.fromSeed(Backend.DEFAULT_SEED)
        backend.start(0)
        Settings.clearSettings()
        Settings.serverAddress = backend.baseUrl()
        Settings.loginServer = backend.loginUrl()
    }

    @After
    fun stopBackend() {
        // closed screens take their windows along, so that late background replies lay out nothing in the next test
        started.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
        // The player's progress loop holds a computation thread until stopped; the next test needs it.
        player?.StopProgressThread()
    }

    /** The seeded user, logged in as LoginUseCase leaves it. */
    fun loggedIn() {
        Settings.setOnboardShown(true)
        Settings.accessToken = backend.tokenFor(PHONE)
        Settings.phoneNumber = PHONE
        Settings.userId = backend.account(PHONE).user_id
        Settings.loginEmail = backend.account(PHONE).email
        Settings.customerId = backend.account(PHONE).customer_id
    }

    /** The seeded user, logged in, with the first-start wizard already passed. */
    fun signedIn() {
        loggedIn()
        Settings.wizardType = FeatureDiscoveryUseCase.FEATURE_NONE
    }

    /** The seeded user's dashboard, with both numbers listed. */
    fun dashboardController(): ActivityController<MainActivity> {
        signedIn()
        val controller = start(MainActivity::class.java)
        waitFor("dashboard") { controller.get().findViewById<ListView>(R.id.number_list)?.adapter?.count == 2 }
        return controller
    }

    open fun dashboard(): MainActivity = dashboardController().get()

    /** Picks [id] in the main screen's drawer, opened first as a user does. */
    fun MainActivity.drawerItem(id: Int) {
        openDrawer()
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<NavigationView>(R.id.drawer_menu).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.shown() = visibility == View.VISIBLE

    private var player: MediaPlayerService? = null

    /** Robolectric runs no bound service: the player service's binder is handed over as a device would. */
    fun bindPlayerService() {
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get().also { player = it }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlayerService::class.java), service.onBind(Intent(app, MediaPlayerService::class.java)))
    }

    /** The screen (fragment) shown in the main screen's navigation host. */
    fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.drawer_content)?.childFragmentManager?.primaryNavigationFragment

    /** Where the main screen's navigation stands. */
    fun Activity.destination() = Navigation.findNavController(this, R.id.drawer_content).currentDestination?.id

    /** Runs the main looper until [done] holds; the app's network work runs on other threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private val started = mutableListOf<ActivityController<*>>()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().also { started += it }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The next activity of [cls] that the app started, the others passed over. */
    fun nextStartedOf(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor("${cls.simpleName} started") {
            generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }?.let { found = it }
            found != null
        }
        return found!!
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Clicks the view, then lets the screen [settle]. */
    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Lets a second of the main looper's time pass and draws a frame, so that animations and
     * scrolls (which advance while drawing) settle.
     */
    fun Activity.settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val root = window.decorView
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
