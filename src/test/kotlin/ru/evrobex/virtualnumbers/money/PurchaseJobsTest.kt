/*
 * Robolectric tests drive the number purchase flow against AppTest's fake backend, from the
 * dashboard's search through payment to the success or error screen. The search helper takes the
 * flow to the list of numbers found, and pay picks a tier's first number and pays with the first
 * proposal. failOtherwise and dashboardWithoutNumbers change backend.state under its lock to set
 * up a failing purchase or an account with no numbers. Assertions check the exact texts on screen,
 * the mail intent to support, and what the backend records as owned, reserved or called.
 */
package ru.evrobex.virtualnumbers.money

import backend.answerWithNothing
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

/** Buying a number, a failed purchase, buying the test number. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest : AppTest() {

    /** From the dashboard's "+" through region and digits to the numbers found in each tier. */
    private fun search(main: MainActivity, digits: String) {
        main.click(R.id.add_number)
        assertEquals(R.id.buyNumberStep1Fragment, main.destination())
        (main.findViewById<RadioGroup>(R.id.type).getChildAt(1) as RadioButton).performClick()
        main.findViewById<Spinner>(R.id.cities).setSelection(1)  // Москва 495
        main.click(R.id.next)
        assertEquals(R.id.buyNumberStep2Fragment, main.destination())
        // The love_number option switches the search to chosen digits, typed into the mask field.
        main.click(R.id.love_number)
        main.findViewById<EditText>(R.id.love_number_mask).setText(digits)
        main.click(R.id.next)
        assertEquals(R.id.chooseNumberFragment, main.destination())
    }

    /**
     * callers use ?. on the result inside waits, because the list may not exist yet.
     */
    private fun rows(main: MainActivity, list: Int) = main.findViewById<RecyclerView>(list)

    @Test
    fun buyingACityNumberWithChosenDigitsPaysForItAndConfirmsTheSum() {
        val main = dashboard()
        search(main, "77")
        // each tier's reply shows its own section
        waitFor("numbers found") { main.findViewById<View>(R.id.simpleSection).visibility == View.VISIBLE && rows(main, R.id.simpleRecyclerView).findViewHolderForAdapterPosition(0) != null &&
            main.findViewById<View>(R.id.silverSection).visibility == View.VISIBLE }
        // The parameters line joins the chosen region and digits on two lines.
        assertEquals("Регион: Москва 495\nЦифры: 77", main.text(R.id.parameters))
        // Only one simple-tier number contains the digits 77.
        assertEquals(1, rows(main, R.id.simpleRecyclerView).adapter!!.itemCount)
        rows(main, R.id.simpleRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("proposals") { main.destination() == R.id.buyNumberStep4Fragment && main.findViewById<ListView>(R.id.porposals)?.adapter?.count == 2 }
        assertEquals("+7 (495) 341-77-00", main.text(R.id.number))
        main.click(R.id.next)
        assertEquals(R.id.buyNumberStep5Fragment, main.destination())
        // The price is shown with one decimal, as 151.0.
        assertEquals("151.0 ₽", main.text(R.id.final_price))
        main.click(R.id.pay)
        waitFor("purchase done") { main.destination() == R.id.buyNumberStep6Fragment && main.findViewById<View>(R.id.info) != null }
        assertTrue(main.text(R.id.info).startsWith("С вашего счета списано 151.0 ₽. Номер +7 (495) 341-77-00 добавлен"))
        // The backend keeps the shown number in its 11-digit form: +7 (495) 341-77-00 becomes
        // 74953417700.
        assertNotNull(backend.account(PHONE).owned("74953417700"))
        main.click(R.id.to_number)
        assertEquals(R.id.numbersFragment, main.destination())
    }

    /** Picks the first number of a tier and pays for it with the first proposal. */
    private fun pay(main: MainActivity, list: Int) {
        // Only the first row is awaited; next and pay are then clicked without a wait, so step 5
        // must be ready as soon as next is clicked.
        waitFor("numbers found") { rows(main, list)?.findViewHolderForAdapterPosition(0) != null }
        rows(main, list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("proposals") { main.findViewById<ListView>(R.id.porposals)?.adapter?.count == 2 }
        main.click(R.id.next)
        main.click(R.id.pay)
    }

    @Test
    fun aPurchaseWithoutEnoughMoneyLeadsToTopUpAndRetryRepeatsTheSearch() {
        val main = dashboard()
        search(main, "55")
        // The first platinum-tier number is one the backend refuses for lack of funds, as the
        // error text below states.
        pay(main, R.id.platinumRecyclerView)
        waitFor("error screen") { main.destination() == R.id.buyNumberErrorFragment && main.findViewById<View>(R.id.info) != null }
        assertEquals("Не удалось приобрести номер +7 (495) 555-55-55. Недостаточно средств. Пополните баланс и повторите попытку.", main.text(R.id.info))
        // A refused purchase leaves the 500.0 balance untouched.
        assertEquals(500.0, backend.account(PHONE).balance, 0.0)
        assertEquals("Пополнить баланс", main.text(R.id.help))
        main.click(R.id.help)
        assertEquals(R.id.paymentFragment, main.destination())
        // Returning from the payment screen comes back to the error screen, not to the dashboard.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("error screen again") { main.destination() == R.id.buyNumberErrorFragment && main.findViewById<View>(R.id.retry) != null }
        main.click(R.id.retry)
        assertEquals(R.id.chooseNumberFragment, main.destination())
        waitFor("the same search again") { rows(main, R.id.platinumRecyclerView)?.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Регион: Москва 495\nЦифры: 55", main.text(R.id.parameters))
    }

    /** The dashboard's purchase of a number that someone else buys meanwhile, up to its error screen. */
    private fun failOtherwise(): MainActivity {
        val main = dashboard()
        search(main, "77")
        waitFor("numbers found") { rows(main, R.id.simpleRecyclerView)?.findViewHolderForAdapterPosition(0) != null }
        // The number is removed from sale after the search has shown it, so the purchase fails for
        // a reason other than money; for_sale stores it without the 7495 prefix.
        synchronized(backend.state) { backend.state.for_sale.removeIf { it.phone_number == "3417700" } }
        pay(main, R.id.simpleRecyclerView)
        waitFor("error screen") { main.destination() == R.id.buyNumberErrorFragment && main.findViewById<View>(R.id.info) != null }
        return main
    }

    @Test
    fun aPurchaseThatFailsOtherwiseOffersAMailToSupportNamingTheNumber() {
        val main = failOtherwise()
        assertTrue(main.text(R.id.info).startsWith("Не удалось приобрести номер +7 (495) 341-77-00. Обратитесь в тех. поддержку"))
        main.click(R.id.help)
        val mail = nextStarted()!!
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@mail.example", mail.data!!.schemeSpecificPart.substringBefore('?'))
        // A mailto URI is opaque, and getQueryParameter throws on such URIs, so the query is moved
        // onto a hierarchical dummy URI to read the body.
        val body = android.net.Uri.parse("x://y?" + mail.data!!.toString().substringAfter('?')).getQueryParameter("body")!!
        // The body names the number in its 11-digit form, the customer id and the result code.
        assertTrue(body, body.startsWith("Здравствуйте. Произошла ошибка при покупке номера 74953417700\ncustomer_id: 5001\nresult = -1"))
        // After the mail app is started, the flow is back on the dashboard.
        assertEquals(R.id.mainFragment, main.destination())
    }

    @Test
    fun withNoMailAppTheSupportButtonOpensTheQuestionsInstead() {
        // With checkActivities on, Robolectric throws on startActivity when no activity matches,
        // so the mail intent finds no app.
        shadowOf(app).checkActivities(true)
        val main = failOtherwise()
        main.click(R.id.help)
        // The app falls back to the questions screen instead.
        assertEquals(R.id.verificationFaqFragment, main.destination())
    }

    @Test
    fun aPurchaseAnsweredWithNeitherResultNorErrorEndsOnTheErrorScreen() {
        // The buy method is made to answer with neither a result nor an error.
        backend.answerWithNothing("number/buy-app-new")
        val main = dashboard()
        search(main, "77")
        pay(main, R.id.simpleRecyclerView)
        waitFor("error screen") { main.destination() == R.id.buyNumberErrorFragment && main.findViewById<View>(R.id.info) != null }
        assertTrue(main.text(R.id.info).startsWith("Не удалось приобрести номер +7 (495) 341-77-00. Обратитесь в тех. поддержку"))
    }

    /** The dashboard of a user who had the test number and owns no number yet, holding [balance]. */
    private fun dashboardWithoutNumbers(balance: Double): MainActivity {
        // Clearing the numbers and setting the balance under the state lock gives the account with
        // no number that the test-number offer needs.
        synchronized(backend.state) { backend.account(PHONE).apply { numbers.clear(); this.balance = balance } }
        signedIn()
        val main = start(MainActivity::class.java).get()
        // Both the offer and Settings.balance are awaited, because what the buy button does
        // depends on the balance.
        waitFor("offer of the test number") { main.findViewById<View>(R.id.buy_test_number)?.visibility == View.VISIBLE && Settings.balance != null }
        return main
    }

    @Test
    fun buyingTheTestNumberReleasesItAndBuysItAsTheReservedNumber() {
        val main = dashboardWithoutNumbers(500.0)
        main.click(R.id.buy_test_number)
        waitFor("proposals") { main.destination() == R.id.buyNumberStep4Fragment && main.findViewById<ListView>(R.id.porposals)?.adapter?.count == 2 }
        assertEquals("+7 (495) 000-11-22", main.text(R.id.number))
        assertTrue(backend.methodsCalled().containsAll(listOf("number/delete-test", "number/search")))
        assertEquals(null, backend.account(PHONE).test_number)
        main.click(R.id.next)
        main.click(R.id.pay)
        waitFor("purchase done") { main.destination() == R.id.buyNumberStep6Fragment }
        assertNotNull(backend.account(PHONE).owned("74950001122"))
        // Nothing stays reserved once the number is bought.
        assertTrue(backend.account(PHONE).reserved.isEmpty())
    }

    @Test
    fun withLessThan300OnTheAccountTheTestNumberOffersATopUpInstead() {
        // 200 is below the 300 threshold named in the test, so a top-up dialog is expected instead
        // of a purchase.
        val main = dashboardWithoutNumbers(200.0)
        main.click(R.id.buy_test_number)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.cant_buy_test_number_balance), dialog.findViewById<android.widget.TextView>(ru.evrobex.data.R.id.message).text.toString())
        dialog.findViewById<View>(R.id.confirm).performClick()
        // Idling the main looper runs the navigation queued by the confirm click before the
        // destination is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.paymentFragment, main.destination())
        // When the balance is too low, the test number must not be released.
        assertTrue(backend.methodsCalled().none { it == "number/delete-test" })
    }
}
