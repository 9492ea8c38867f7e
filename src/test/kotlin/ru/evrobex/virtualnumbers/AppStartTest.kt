/*
 * Runs the app's first start end to end against the local backend that AppTest starts, and draws a
 * signed-in dashboard to a PNG file. Robolectric records started activities instead of launching
 * them, so each step reads the intent the previous screen sent with nextStarted and starts that
 * screen itself. The PIN request and the token exchange run off the main thread, so those steps
 * poll with waitFor until the next intent appears. The screenshot test takes its screen from
 * AppTest.dashboard, which signs in and waits for both numbers before anything is drawn.
 */
package ru.evrobex.virtualnumbers

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RobolectricTestRunner
import ru.evrobex.virtualnumbers.login.LoginActivity
import ru.evrobex.virtualnumbers.login.LoginContinueActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding.OnboardActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {

    @Test
    fun firstStartGoesThroughOnboardingAndPinLoginToTheDashboard() {
        start(MainActivity::class.java)
        // With no onboarding flag stored, the main screen sends the user straight to onboarding.
        assertEquals(OnboardActivity::class.java.name, nextStarted()!!.component!!.className)

        val onboard = start(OnboardActivity::class.java).get()
        // Three continue presses page through the onboarding before the start button.
        repeat(3) { onboard.click(R.id.continueButton) }
        onboard.click(R.id.startButton)
        assertTrue(Settings.onboardShown!!)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        val login = start(LoginActivity::class.java).get()
        // The phone field takes the number without its country digit: PHONE "79161234567" is typed
        // as "9161234567".
        login.findViewById<EditText>(R.id.phone).setText(PHONE.substring(1))
        login.click(R.id.enter)
        var pinScreen: android.content.Intent? = null
        // nextStarted removes the intent it returns, so the lambda keeps it in pinScreen for the
        // checks that follow.
        waitFor("PIN screen") { pinScreen = nextStarted(); pinScreen != null }
        assertEquals(LoginContinueActivity::class.java.name, pinScreen!!.component!!.className)

        // The backend remembers the PIN it issued for this phone.
        val pin = backend.pinFor(PHONE)
        // The PIN screen is started with the intent the login screen sent, so it gets that
        // intent's extras.
        val enter = start(LoginContinueActivity::class.java, pinScreen).get()
        // Each of the four digit fields gets one character of the PIN, in order.
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, id ->
            enter.findViewById<EditText>(id).setText(pin[i].toString())
        }
        var main: android.content.Intent? = null
        waitFor("main screen") { main = nextStarted(); main != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        // The token the app stored is the one the backend issued.
        assertEquals(backend.tokenFor(PHONE), Settings.accessToken)

        val dashboard = start(MainActivity::class.java, main).get()
        // a first start shows the feature-discovery wizard over the dashboard; it is skipped here
        waitFor("wizard") { dashboard.findViewById<android.view.View>(R.id.skip_wizard) != null }
        dashboard.click(R.id.skip_wizard)
        val numbers = { dashboard.findViewById<android.widget.ListView>(R.id.number_list) }
        // The dashboard is loaded once both numbers are listed and the balance text starts with
        // "500".
        waitFor("numbers and balance") { numbers()?.adapter?.count == 2 && dashboard.text(R.id.balance).startsWith("500") }
        // The order of the rows is not fixed, so the numbers are compared as a set.
        val shown = (0 until 2).map { (numbers().adapter.getItem(it) as ru.evrobex.lib.numbers.Number).number }
        assertEquals(setOf("74951234567", "78127654321"), shown.toSet())
    }

    /** The start as the README runs it: the screen reached, drawn to target/screenshots/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startScreenshot() {
        // dashboard() signs in and waits for both numbers, so the screen has content to draw.
        val main = dashboard()
        val root = main.window.decorView
        // The bitmap matches the decor view's size after layout, and NATIVE graphics mode makes
        // the drawing real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target/screenshots directory is created if it is missing.
        val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: reached ${main.javaClass.name}, screenshot ${file.absolutePath}")
        // A non-empty file shows that the PNG was written.
        assertTrue(file.length() > 0)
    }
}
