/*
 * Robolectric tests cover the money screens against AppTest's fake backend. Each test seeds
 * backend.account(PHONE), under synchronized(backend.state) where the backend may be serving
 * requests, and opens the dashboard through the overridden dashboard(). It then moves through
 * screens with click and drawerItem and waits with waitFor for asynchronous replies. Assertions
 * compare the shown text and adapter items with exact expected formatting and use
 * backend.methodsCalled() to check which server methods ran. Some tests make a method slow
 * (answerLaterFor) or silent (answerWithNothing) and then check that the screen keeps the right
 * data.
 */
package ru.evrobex.virtualnumbers.money

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import backend.answerLaterFor
import backend.answerWithNothing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats.StatsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats.StatsPagerAdapter
import ru.evrobex.virtualnumbers.stats.StatsFragment
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.tags.SetTagsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.HsvView
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances.IncomeSpendingAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

/** Top-up, balance, call cost, history; call recording, statistics, tags. */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest : AppTest() {

    /**
     * Tests that build on this can rely on Settings.customerId being set, which the top-up URL
     * needs for its customer_id.
     */
    override fun dashboard() = super.dashboard().also { waitFor("customer id") { Settings.customerId != null } }

    @Test
    fun topUpOpensThePaymentPageBuiltFromTheSumTheWayAndTheEmail() {
        val main = dashboard()
        main.click(R.id.pay)
        assertEquals(R.id.paymentFragment, main.destination())
        main.findViewById<EditText>(R.id.sum).setText("250")
        // Typing 250 in the sum field is expected to check the matching preset radio button.
        assertEquals(R.id.r250, main.findViewById<RadioGroup>(R.id.sums).checkedRadioButtonId)
        main.findViewById<RadioGroup>(R.id.ways).check(R.id.sberbank)
        main.findViewById<EditText>(R.id.email).setText("ivan@")
        main.click(R.id.pay)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.incorrectEmail).visibility)
        assertNull(nextStarted())
        main.findViewById<EditText>(R.id.email).setText("ivan@example.org")
        main.click(R.id.pay)
        val page = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page URL is built from the customer id, the client id, the sum, the code for the
        // chosen way, the success URL and the email, in this order.
        assertEquals("https://new-oauth.payments.example/pay/index?customer_id=5001&client_id=${Settings.clienId}&sum=250" +
                "&paymentType=SB&shopSuccessURL=exampleapp://payment&email=ivan@example.org", page.dataString)
        // Only the accepted email is remembered for the next payment.
        assertEquals("ivan@example.org", Settings.paymentEmail)
    }

    @Test
    fun theDashboardShowsTheBalanceAndRefreshesItOnReturn() {
        val main = dashboard()
        waitFor("balance") { main.text(R.id.balance) == "500.00 ₽" }
        // paid on the payment page meanwhile
        synchronized(backend.state) { backend.account(PHONE).balance = 750.5 }
        // Going to the payment screen and back is the return that should trigger the balance
        // refresh.
        main.click(R.id.pay)
        main.onBackPressedDispatcher.onBackPressed()
        // The null check covers the moment the dashboard's views are not yet attached after the
        // back press.
        waitFor("new balance") { main.findViewById<View>(R.id.balance) != null && main.text(R.id.balance) == "750.50 ₽" }
        // Settings.balance keeps the amount as a string with two decimals, here 750.5 to "750.50".
        assertEquals("750.50", Settings.balance)
    }

    @Test
    fun theCallCostOfATypedNumberComesFromTheAppsTariff() {
        synchronized(backend.state) { backend.account(PHONE).tariff = "5" }
        val main = dashboard()
        main.drawerItem(R.id.finances)
        assertEquals(R.id.finances, main.destination())
        waitFor("own numbers") { main.findViewById<android.widget.Spinner>(R.id.spinner)?.selectedItem != null }
        main.findViewById<EditText>(R.id.dest).setText("+79031112233")
        waitFor("cost") { main.findViewById<View>(R.id.cost).visibility == View.VISIBLE }
        // the app's tariff 17 (2.00 for 79...) less the user's 10 % discount
        assertEquals("1.80 ₽/мин.", main.text(R.id.cost))
        assertEquals("17", backend.account(PHONE).tariff)
        assertTrue(backend.methodsCalled().containsAll(listOf("user/update-tarif", "tariff/current", "calls/rate")))
        // a slow answer for a number typed before is not shown over the cost of the number typed last
        backend.answerLaterFor("calls/rate", "dst", "79035556677")
        main.findViewById<EditText>(R.id.dest).setText("+79035556677")
        // settle lets the delayed rate request for the first number go out before the number is
        // changed.
        main.settle()
        main.findViewById<EditText>(R.id.dest).setText("+74951234567")
        waitFor("cost of the last number") { main.findViewById<View>(R.id.cost).visibility == View.VISIBLE && main.text(R.id.cost) == "1.08 ₽/мин." }
        // The sleep gives the delayed answer time to arrive, so the final assert shows the reply
        // for the earlier number was dropped and not shown.
        Thread.sleep(2000)
        main.settle()
        assertEquals("1.08 ₽/мин.", main.text(R.id.cost))
    }

    @Test
    fun theHistoryListsChargesAsSpendingAndPaymentsAsIncomeGroupedByDate() {
        backend.placeCall(PHONE, "74951234567", "79031112233", false, 60)  // 1.80 charged today
        val main = dashboard()
        // The monthly spend uses a comma decimal and a non-breaking space before the currency
        // sign, unlike the dashboard balance "500.00 ₽".
        waitFor("spent this month") { main.text(R.id.spent_text) == main.getString(R.string.spend_by_month) + " 1,80\u00a0₽" }
        main.drawerItem(R.id.finances)
        main.click(R.id.income_spending)
        assertEquals(R.id.incomeSpendingFragment, main.destination())
        // A lambda is used so that each call looks up the list's current adapter, since the
        // fragment can rebuild it.
        val adapter = { main.findViewById<RecyclerView>(R.id.operations)?.adapter as IncomeSpendingAdapter? }
        // Six items are three date headers, each followed by one operation.
        waitFor("operations") { adapter()?.items?.size == 6 }
        val items = adapter()!!.items
        // today, 4 May 2024, 1 April 2024: each date a header over its operations, newest first
        assertEquals(listOf(true, false, true, false, true, false), items.map { it.isDate })
        assertEquals(listOf("04 мая 2024", "01 апреля 2024"), listOf(items[2].date, items[4].date))
        assertEquals(listOf("+7 (903) 111-22-33", "+7 (903) 111-22-33", "Пополнение счёта"), listOf(items[1], items[3], items[5]).map { it.title })
        assertEquals(listOf(false, false, true), listOf(items[1], items[3], items[5]).map { it.income })
        // Spending carries a minus sign, and thousands are grouped with a non-breaking space, as
        // in 1 000,00.
        assertEquals(listOf("-1,80\u00a0₽", "-6,00\u00a0₽", "1\u00a0000,00\u00a0₽"), listOf(items[1], items[3], items[5]).map { it.amount })

        // when the server can't be reached, the history already shown stays
        backend.answerWithNothing("user/xdrs")
        // Counting earlier requests lets the next wait demand at least five new user/xdrs requests
        // while the server stays silent.
        val asked = backend.methodsCalled().count { it == "user/xdrs" }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("finances") { main.findViewById<View>(R.id.income_spending) != null }
        main.click(R.id.income_spending)
        waitFor("asked again") { backend.methodsCalled().count { it == "user/xdrs" } >= asked + 5 }
        Thread.sleep(500)
        main.settle()
        // After those unanswered requests, the six items shown before are still there and the
        // empty placeholder stays hidden.
        assertEquals(6, adapter()!!.items.size)
        assertFalse(main.findViewById<View>(R.id.empty).shown())
    }

    @Test
    fun theRecordingSwitchShowsAndTurnsOffCallRecordingOnTheServer() {
        val main = dashboard()
        main.click(R.id.services)
        assertEquals(R.id.servicesFragment, main.destination())
        // The switch is looked up anew on each call, because the view can change between waits.
        val switch = { main.findViewById<com.google.android.material.switchmaterial.SwitchMaterial>(R.id.records) }
        // Waiting for both the checked state and the is-mobile-record call makes sure the switch
        // shows the server's state before it is clicked.
        waitFor("recording on") { switch().isChecked && "calls/is-mobile-record" in backend.methodsCalled() }
        switch().performClick()
        waitFor("recording off on the server and in the app") { !backend.account(PHONE).record_calls && Settings.mobileRecords == false }
        // A call placed once recording is off must not be marked as recorded.
        assertFalse(backend.placeCall(PHONE, "74951234567", "79031112233", true, 30).record)
    }

    @Test
    fun statisticsCountAnsweredAndMissedCallsPerNumberForTheDayAndTheYear() {
        // Six answered 30-second calls today on the first number make the day table's single row.
        repeat(6) { backend.placeCall(PHONE, "74951234567", "79031112233", true, 30) }
        // a missed call on the other number, 40 days ago
        val missed = backend.placeCall(PHONE, "78127654321", "79035556677", true, 0)
        // Backdating the missed call by 40 days keeps it out of today's table while leaving it
        // inside the year.
        synchronized(backend.state) { missed.connect_time = java.time.LocalDateTime.now().minusDays(40).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); missed.disconnect_time = missed.connect_time }
        StatsFragment.colors.clear()  // colours are kept per process: this is a fresh one
        val main = dashboard()
        // Selecting the stats item in the bottom navigation opens the statistics screen.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.stats
        val table = { main.findViewById<ListView>(R.id.calls)?.adapter as StatsAdapter? }
        waitFor("today's table") { table()?.count == 1 }
        val office = table()!!.getItem(0)
        // Six answered and none missed give a percent of 100.
        assertEquals(listOf("Офис", "6", "0", 100), listOf(office.title, office.calls, office.missing, office.percent))
        val graph = main.findViewById<ViewPager>(R.id.pager)
        // The pager opens on its last page, the current period.
        assertEquals(StatsPagerAdapter.PAGE_COUNT - 1, graph.currentItem)
        val tabs = main.findViewById<TabLayout>(R.id.tab_period_type)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == main.getString(R.string.year) }.select()
        // The year's table adds the second number, so its count rises from 1 to 2.
        waitFor("the year's table") { table()?.count == 2 }
        val spb = (0 until 2).map { table()!!.getItem(it) }.first { it.title == "+7 (812) 765-43-21" }
        assertEquals(listOf("0", "1"), listOf(spb.calls, spb.missing))
        // the year's page covers the year up to now, labelled as the other pages' dates are
        val format = java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy")
        val now = java.time.LocalDate.now()
        assertEquals(now.minusYears(1).format(format) + " - " + now.format(format), main.text(R.id.period_text))
        // each number keeps its own colour from the pool, in the order the numbers first appear
        assertEquals(listOf(StatsFragment.colorPool[0], StatsFragment.colorPool[1]), listOf(office.color, spb.color))
    }

    @Test
    fun tagsChosenForANumberAreKeptAndANewTagsColourIsPicked() {
        val main = dashboard()
        val nav = Navigation.findNavController(main, R.id.drawer_content)
        // The tags screen is opened directly with the number as its argument, bypassing any
        // on-screen entry point.
        nav.navigate(R.id.setTagsFragment, android.os.Bundle().apply { putString("number", "79031112233") })
        val list = { main.findViewById<ListView>(R.id.tags) }
        waitFor("tags") { list()?.adapter?.count == 9 }  // eight tags and the "new tag" footer
        // The footer wraps the list's adapter in a HeaderViewListAdapter, so it is unwrapped to
        // reach the SetTagsAdapter.
        val adapter = { (list().adapter as android.widget.HeaderViewListAdapter).wrappedAdapter as SetTagsAdapter }
        assertEquals("Важный", adapter().tags[0].name)
        assertTrue(adapter().tags.none { it.checked })
        listOf(0, 6).forEach { list().getChildAt(it).findViewById<android.widget.CheckBox>(R.id.text).performClick() }
        // add saves the choice and returns to the dashboard.
        main.click(R.id.add)
        assertEquals(R.id.mainFragment, main.destination())
        nav.navigate(R.id.setTagsFragment, android.os.Bundle().apply { putString("number", "79031112233") })
        // Reopening for the same number must show exactly the two saved tags checked.
        waitFor("saved tags") { list()?.adapter?.count == 9 && adapter().tags.count { it.checked } == 2 }
        assertEquals(listOf("Важный", "Работа"), adapter().tags.filter { it.checked }.map { it.name })

        main.click(R.id.new_tag)
        assertEquals(R.id.addTagFragment, main.destination())
        main.click(R.id.add_color)
        assertEquals(R.id.addColorFragment, main.destination())
        val palette = main.findViewById<HsvView>(R.id.palette)
        // A down and up at the palette's centre pick a colour; the exact colour is not asserted,
        // only that it is carried to the new tag.
        palette.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, palette.width / 2f, palette.height / 2f, 0))
        palette.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, palette.width / 2f, palette.height / 2f, 0))
        val chosen = ((main.findViewById<android.widget.ImageView>(R.id.color).drawable) as android.graphics.drawable.ColorDrawable).color
        main.click(R.id.choose)
        waitFor("back on the new tag") { main.destination() == R.id.addTagFragment && main.findViewById<View>(R.id.current_color) != null }
        val tint = androidx.core.widget.CompoundButtonCompat.getButtonTintList(main.findViewById(R.id.current_color))
        // The new tag's colour button is tinted with the colour shown on the palette screen.
        assertEquals(chosen, tint!!.defaultColor)
    }
}
