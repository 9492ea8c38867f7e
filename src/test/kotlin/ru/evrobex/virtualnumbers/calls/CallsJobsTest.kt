/*
 * Drives the calls tab of the main screen against the local backend: history paging and refresh,
 * the filter, missed calls, call options, row buttons and swipes, record playback through the
 * player service, and the dial pad. Before each test the player service's binder is registered and
 * the user is signed in; openCalls then starts the main screen and selects the calls tab. The
 * helpers reach the CallsFragment list through the first adapter of its ConcatAdapter, whose
 * _items holds both date headers and call rows; rows() keeps only type 0. Robolectric does not
 * advance view animations or touch gestures by itself, so frames() advances the clock and draws
 * with a stamped drawing time, and drag() feeds a series of touch events.
 */
package ru.evrobex.virtualnumbers.calls

import android.app.NotificationManager
import backend.Backend
import backend.answerAfter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CallsJobsTest : AppTest() {

    @Before
    fun playerService() {
        // The binder must be registered before the main screen starts and binds to the player.
        bindPlayerService()
        signedIn()
    }

    /**
     * Null until the calls screen is shown and its view exists.
     */
    private fun MainActivity.list(): RecyclerView? = (screen() as? CallsFragment)?.view?.findViewById(R.id.calls)

    /**
     * The call rows are in the concat's first adapter.
     */
    private fun MainActivity.callsAdapter(): CallsAdapter? = (list()?.adapter as? ConcatAdapter)?.adapters?.first() as? CallsAdapter

    /** The call rows (date headers left out). */
    private fun MainActivity.rows(): List<CallItem> = callsAdapter()?._items?.filter { it.type == 0 } ?: emptyList()

    /** The row view of call [id], scrolled into view. */
    private fun MainActivity.rowView(id: String): View {
        // The index counts date headers too, as _items holds them, so it matches the list's
        // adapter position.
        val position = callsAdapter()!!._items.indexOfFirst { it.id == id }
        list()!!.scrollToPosition(position)
        // Two frames let the scroll lay the row out before its holder is looked up.
        frames(2)
        return list()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Lets [n] frames of 100 ms pass, each drawn at its time (as ViewRootImpl stamps it), so view animations run. */
    private fun MainActivity.frames(n: Int) = repeat(n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = window.decorView
        // Animations take their progress from the drawing time in mAttachInfo, so it is set to the
        // current uptime before each draw. Otherwise they would stay at their start.
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, SystemClock.uptimeMillis())
        // The bitmap is at least 1x1, because createBitmap refuses a zero width or height.
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** A finger drag of (dx, dy) from (x, y) of this view. */
    private fun View.drag(x: Float, y: Float, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        // Down, then ten moves 30 ms apart, each a tenth further, then up at 330 ms. With dx 1000
        // the moves land at 100, 200 … 1000.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    /** Swipes the row of call [id] across the list by [dx]. */
    private fun MainActivity.swipe(id: String, dx: Float) {
        val row = rowView(id)
        // The drag starts mid-width at the row's vertical centre, in list coordinates.
        list()!!.drag(list()!!.width / 2f, row.top + row.height / 2f, dx, 0f)
    }

    private fun openCalls(): MainActivity {
        val main = start(MainActivity::class.java).get()
        // Selecting the tab switches the navigation host to the calls screen.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.calls
        waitFor("calls") { main.rows().isNotEmpty() }
        return main
    }

    @Test
    fun callHistoryShowsCallsWithContactsAliasesAndRecordsPagesAtTheEndAndRefreshes() {
        // 100 calls are added to the account's 3, making 103; the first page shows 100 rows.
        repeat(100) { backend.placeCall(PHONE, "78127654321", "7900000%04d".format(it), true, 30) }
        val main = openCalls()
        waitFor("first page") { main.rows().size == 100 }
        assertTrue(backend.account(PHONE).calls.size == 103)

        // Scrolling to the last item asks for the next page. Frames are drawn while waiting so the
        // smooth scroll moves.
        main.list()!!.smoothScrollToPosition(main.callsAdapter()!!.itemCount - 1)
        waitFor("next page") { main.frames(1); main.rows().size == 103 }
        val byId = main.rows().associateBy { it.call!!.id }
        // c1 shows its contact's name, its caller-id alias and a record URL; c2 has no record.
        assertEquals("Анна", byId["c1"]!!.name)
        assertEquals("Офис", byId["c1"]!!.aon)
        assertTrue(byId["c1"]!!.call!!.url!!.endsWith("records/c1.wav"))
        assertEquals(null, byId["c2"]!!.call!!.url)
        // away to another tab and back: the first page is fetched again, and the list stays newest first
        val newest = backend.placeCall(PHONE, "78127654321", "79000009999", true, 5)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.contactsFragment
        waitFor("contacts") { main.screen() !is CallsFragment }
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.calls
        waitFor("calls again") { main.rows().size == 104 }
        assertEquals(newest.call_id, main.rows().first().call!!.id)

        val fresh = backend.placeCall(PHONE, "74951234567", "74997654321", false, 1)
        main.list()!!.scrollToPosition(0)
        main.frames(2)
        val refresh = main.screen()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // Dragging 1500 px down from near the top edge starts the refresh spinner.
        refresh.drag(refresh.width / 2f, 10f, 0f, 1500f)
        assertTrue(refresh.isRefreshing)
        // the pull let go: the spinner settles and then calls the listener (Robolectric ends that
        // animation without its callback, so the callback is made here)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refresh is done when the newly placed call tops the list and the spinner has stopped.
        waitFor("refreshed") { main.frames(1); main.rows().firstOrNull()?.call?.id == fresh.call_id && !refresh.isRefreshing }
        assertEquals("Борис", main.rows().first().name)
    }

    @Test
    fun filterKeepsOnlyOutgoingCallsAndCountsTheChangedSetting() {
        val main = openCalls()
        // The account starts with 3 calls.
        waitFor("calls") { main.rows().size == 3 }
        var funnel = main.findViewById<View>(R.id.cart_badge)
        // The badge has no click listener of its own, so parents are walked up to the view that
        // handles the click.
        while (!funnel.hasOnClickListeners()) funnel = funnel.parent as View
        funnel.performClick()
        waitFor("filter") { main.screen()!! is FilterFragment && main.findViewById<View>(R.id.incoming) != null }
        // Clears the incoming box, so incoming calls are filtered out.
        main.click(R.id.incoming)
        main.click(R.id.apply)
        assertEquals(false, Settings.filter!!.incoming)
        // Only the outgoing call c3 remains.
        waitFor("filtered calls") { main.screen()!! is CallsFragment && main.rows().map { it.call!!.id } == listOf("c3") }
        // The badge counts one changed setting.
        assertEquals("1", main.text(R.id.cart_badge))
    }

    @Test
    fun missedCallWithoutAConnectTimeShowsAsMissedOnItsDay() {
        // the server leaves the connect time of an unanswered call blank
        synchronized(backend.state) { backend.account(PHONE).calls.first { it.call_id == "c2" }.connect_time = "" }
        // c2's connect time was left blank above before the calls are loaded.
        val main = openCalls()
        waitFor("calls") { main.rows().size == 3 }
        val missed = main.rows().single { it.call!!.id == "c2" }.call!!
        assertEquals(ru.evrobex.lib.calls.Call.State.missed, missed.state)
        // The date still comes from the call's own time, not the blank connect time.
        assertEquals("2024-05-03", missed.date)
    }

    @Test
    fun callOptionsTurnOnTheBlockButtonOfEveryRow() {
        // an option that has no box on the options screen keeps its stored value
        Settings.tagIconCallsEnabled = true
        val main = openCalls()
        // The block button is hidden before the option is turned on.
        assertEquals(View.GONE, main.rowView("c1").findViewById<View>(R.id.block).visibility)
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.call_options, 0)
        waitFor("options") { main.screen()!! is CallOptionsSetupFragment && main.findViewById<View>(R.id.block_checkbox) != null }
        main.click(R.id.block_checkbox)
        main.click(R.id.save)
        assertTrue(Settings.blockIconCallsEnabled!!)
        // The tag option has no box on the options screen, so it keeps the true set above.
        assertTrue(Settings.tagIconCallsEnabled!!)
        waitFor("calls again") { main.screen()!! is CallsFragment && main.rows().size == 3 }
        // After saving, every row shows its block button, c1 included.
        assertEquals(View.VISIBLE, main.rowView("c1").findViewById<View>(R.id.block).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rowActionsCallMessageOpenMessengersAndBlockAndSwipesCallOrMessage() {
        Settings.telegramIconCallsEnabled = true
        Settings.whatsappIconCallsEnabled = true
        Settings.blockIconCallsEnabled = true
        val main = openCalls()
        // the swipe's white icons are its own: the call and SMS icons elsewhere keep their colours
        for (icon in listOf(R.drawable.calls, R.drawable.sms)) {
            val d = app.getDrawable(icon)!!.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            val b = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888).also { d.draw(Canvas(it)) }
            // Walks every pixel by index (x = i mod width, y = i / width) to find a visible pixel
            // that is not white: the shared icons keep their colours.
            assertTrue("icon drawn white", (0 until b.width * b.height).any { b.getPixel(it % b.width, it / b.width).let { p -> Color.alpha(p) > 0 && p != Color.WHITE } })
        }
        main.rowView("c2").findViewById<View>(R.id.call).performClick()
        // nextStartedOf passes over other started intents until it reaches the call screen.
        assertEquals("79035556677", nextStartedOf(VoipCallActivity::class.java).getStringExtra("call_number"))
        main.rowView("c2").findViewById<View>(R.id.telegram).performClick()
        // The messenger buttons open intents that carry the row's number.
        assertEquals("tg://msg?to=79035556677", nextStarted()!!.data.toString())
        main.rowView("c2").findViewById<View>(R.id.whatsapp).performClick()
        nextStarted()!!.let { assertEquals("com.whatsapp", it.`package`); assertEquals("smsto:79035556677?body=", it.data.toString()) }

        // The block button opens a bottom sheet whose confirm button is then pressed.
        main.rowView("c2").findViewById<View>(R.id.block).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.confirm)!!.performClick()
        // Confirming adds the number to the server's blocked list.
        waitFor("blocked on the server") { backend.account(PHONE).blocked.contains("79035556677") }

        // A full-width swipe to the right calls the number; a swipe to the left opens the chat
        // with c1's number.
        main.swipe("c2", main.list()!!.width.toFloat())
        assertEquals("79035556677", nextStartedOf(VoipCallActivity::class.java).getStringExtra("call_number"))
        main.swipe("c1", -main.list()!!.width.toFloat())
        waitFor("messages") { main.frames(1); main.screen()!!.javaClass.simpleName == "MessagesFragment" }
        assertEquals("79031112233", main.screen()!!.requireArguments().getString("interlocutor_number"))
    }

    @Test
    fun playingARecordDownloadsItPlaysItInTheBarAndObeysTheNotification() {
        // Every media file reports a 65000 ms duration and a 10 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(65000, 10) }
        // a phone east of UTC: the title still shows the call's own day
        val zone = TimeZone.getDefault()
        // A zone east of UTC, so a day shift would show if the title were converted.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        // the recording flag comes after the calls and contacts: their records must still be playable
        backend.answerAfter("calls/is-mobile-record", "contact-phones/list", 1000)
        val main = openCalls()
        // The play button appears only once c1's record is known to be playable.
        waitFor("record") { main.rowView("c1").findViewById<View>(R.id.play).visibility == View.VISIBLE }
        main.rowView("c1").findViewById<View>(R.id.play).performClick()
        waitFor("playing") { main.frames(1); main.findViewById<View>(R.id.player).visibility == View.VISIBLE && main.findViewById<View>(R.id.pause).visibility == View.VISIBLE }
        // The title keeps the call's own day and time: "2 <month>, 10:00".
        assertTrue(main.text(R.id.dateTime), main.text(R.id.dateTime).matches(Regex("2 \\S+, 10:00")))  // "2 мая, 10:00"
        TimeZone.setDefault(zone)
        // The downloaded record is stored in the app's files under a .mp3 name, byte for byte
        // equal to the backend's c1 record.
        assertTrue(app.getFileStreamPath(app.fileList().single { it.endsWith(".mp3") }).readBytes().contentEquals(Backend.wav("c1")))

        main.click(R.id.pause)
        waitFor("paused") { main.findViewById<View>(R.id.play).visibility == View.VISIBLE }
        // After a pause, the player notification's first action is "play", and sending its intent
        // resumes playback.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(MediaPlayerService.PlayerNotificationId)
        assertEquals("play", notification.actions[0].title.toString())
        notification.actions[0].actionIntent.send()
        waitFor("playing again") { main.frames(1); main.findViewById<View>(R.id.pause).visibility == View.VISIBLE }
    }

    @Test
    fun dialPadSuggestsContactsChangesCallerIdShowsThePriceAndCalls() {
        val main = openCalls()
        main.click(R.id.call)
        waitFor("pad") { main.screen()!!.javaClass.simpleName == "PadFragment" && main.findViewById<View>(R.id.num7) != null }
        "7903".forEach { main.click(resources(it)) }
        val suggestions = main.findViewById<ListView>(R.id.contact_list)
        // "7903" matches exactly one contact.
        waitFor("suggestions") { suggestions.adapter.count == 1 && (suggestions.adapter.getItem(0) as ru.evrobex.lib.contacts.Contact).firstname == "Анна" }
        // a picked suggestion fills the field with the cursor at its end
        suggestions.performItemClick(null, 0, 0)
        // Two backspaces after the pick turn 79031112233 into 790311122, which shows the cursor
        // was at the end.
        main.click(R.id.backspace); main.click(R.id.backspace)
        assertEquals("790311122", main.findViewById<EditText>(R.id.phone).text.toString())
        "33".forEach { main.click(resources(it)) }
        // The full number shows its contact's name.
        assertEquals("79031112233", main.findViewById<EditText>(R.id.phone).text.toString())
        assertEquals("Анна", main.text(R.id.contact_name))

        val aon = main.findViewById<Spinner>(R.id.aon)
        // Two caller ids are offered; picking the second sets it as the caller id on the server.
        waitFor("caller ids") { aon.adapter?.count == 2 }
        aon.setSelection(1)
        waitFor("caller id on the server") { main.frames(1); backend.account(PHONE).cli == "78127654321" }

        main.click(R.id.cost)
        // The price is shown per minute with two decimals.
        waitFor("price") { main.text(R.id.cost_text) == "1.80 ₽/мин." }
        main.click(R.id.call)
        assertEquals("79031112233", nextStartedOf(VoipCallActivity::class.java).getStringExtra("call_number"))

        // the number changed to one of no contact: the chat opens with that number
        main.click(R.id.backspace); main.click(R.id.backspace)
        "44".forEach { main.click(resources(it)) }
        // The chat opens with the changed number 79031112244.
        main.click(R.id.sms)
        waitFor("messages") { main.screen()!!.javaClass.simpleName == "MessagesFragment" }
        assertEquals("79031112244", main.screen()!!.requireArguments().getString("interlocutor_number"))
    }

    @Test
    fun aContactsOtherNumberIsStillSuggestedAfterATypedNumberThatMatchedOnlyOne() {
        // Gives the first contact a second, non-mobile number on the server.
        backend.account(PHONE).contacts[0].getAsJsonArray("phones")
            .add(com.google.gson.JsonParser.parseString("""{"useType": "Рабочий", "phone": "74951112233", "android": false}"""))
        val main = openCalls()
        main.click(R.id.call)
        waitFor("pad") { main.screen()!!.javaClass.simpleName == "PadFragment" && main.findViewById<View>(R.id.num7) != null }
        "7903".forEach { main.click(resources(it)) }
        val suggestions = main.findViewById<ListView>(R.id.contact_list)
        waitFor("Анна by her mobile") { suggestions.adapter.count == 1 }
        // Three backspaces turn "7903" into "7", and typing 495 makes "7495", which matches only
        // the work number.
        repeat(3) { main.click(R.id.backspace) }
        "495".forEach { main.click(resources(it)) }
        // Each check first lets the screen settle, so the new suggestion is laid out.
        waitFor("Анна by her work number") { main.settle(); suggestions.adapter.count == 1 }
        // The suggestion keeps only the phone that matched the typed digits.
        assertEquals("74951112233", (suggestions.adapter.getItem(0) as ru.evrobex.lib.contacts.Contact).phones!!.single().phone)
    }

    /**
     * Maps a digit to its pad button: '7' - '0' = 7 selects num7.
     */
    private fun resources(digit: Char) = listOf(R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9)[digit - '0']
}
