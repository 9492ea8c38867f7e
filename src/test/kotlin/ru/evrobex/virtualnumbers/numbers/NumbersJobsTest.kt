/*
 * Robolectric tests that drive MainActivity through "My numbers", the number detail screen and its
 * alias, note, forwarding, delete and copy actions, then check both the views and the test
 * backend's account for PHONE. openMyNumbers signs in, starts MainActivity, optionally waits for
 * the test number, and opens the list only once both adapter rows are bound. openDetail then opens
 * one row's detail, so every detail test runs in that order. The tests expect the account to list
 * office at position 0 and spb at position 1. Settings and the backend are shared singletons that
 * the app updates asynchronously, so assertions on them follow a waitFor poll.
 */
package ru.evrobex.virtualnumbers.numbers

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import backend.answerAfter
import backend.answerWithNothing
import com.vdurmont.emoji.EmojiParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evrobex.data.api.numbers.Numbers
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.NumberViewHolder
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.DB

/** "My numbers", the number's detail screen and its editors. */
@RunWith(RobolectricTestRunner::class)
class NumbersJobsTest : AppTest() {

    /**
     * Raw digits as the backend stores them; the list formats office as "+7 (495) 123-45-67".
     */
    private val office = "74951234567"
    private val spb = "78127654321"

    /**
     * The safe cast yields null wherever R.id.numbers is not a RecyclerView, as on the dashboard
     * where the id belongs to the card, so callers can poll on it.
     */
    private fun Activity.rows() = findViewById<View>(R.id.numbers) as? RecyclerView

    /**
     * findViewHolderForAdapterPosition returns null until that position is laid out, so callers
     * poll this rather than assert on it.
     */
    private fun Activity.row(i: Int) = rows()?.findViewHolderForAdapterPosition(i) as NumberViewHolder?

    /** Logged in, from the dashboard's "numbers" card to "My numbers" with both rows drawn. */
    private fun openMyNumbers(withTestNumber: Boolean = true): MainActivity {
        // With number/test answered with nothing, no test number competes for the caller ID, so
        // the loaded list picks its first number.
        if (!withTestNumber) backend.answerWithNothing("number/test")
        signedIn()
        val main = start(MainActivity::class.java).get()
        // the dashboard's test number, which it makes the caller ID, is in before the user goes on
        if (withTestNumber) waitFor("test number") { Settings.testNumber != null }
        main.click(R.id.numbers)
        assertEquals(R.id.numbersFragment, main.destination())
        // itemCount can reach 2 before the holders exist; waiting on row(1) too keeps the later
        // row(i)!! calls from throwing.
        waitFor("both rows") { main.rows()?.adapter?.itemCount == 2 && main.row(1) != null }
        return main
    }

    /** From "My numbers", the detail screen of row [i]. */
    private fun openDetail(main: MainActivity, i: Int) {
        // Clicking the holder's container opens the detail for that adapter position; the wait
        // also requires forward_switch, so the detail's views are inflated before anyone reads
        // them.
        main.row(i)!!.container.performClick()
        waitFor("detail") { main.destination() == R.id.numberDetailFragment && main.findViewById<View>(R.id.forward_switch) != null }
    }

    @Test
    fun myNumbersListsTheAccountsNumbersWithAliasesMarksTheCallerIdAndCachesThem() {
        val main = openMyNumbers(withTestNumber = false)
        // Formatting is checked from raw to shown: "74951234567" must read "+7 (495) 123-45-67".
        assertEquals("+7 (495) 123-45-67", main.row(0)!!.number.text.toString())
        assertEquals("Офис", main.row(0)!!.alias.text.toString())
        assertEquals("+7 (812) 765-43-21", main.row(1)!!.number.text.toString())
        // no caller ID was chosen yet, nor a test number given: the first number becomes it
        waitFor("first number marked") { Settings.currentAon == office && main.row(0)!!.aliases.isChecked && !main.row(1)!!.aliases.isChecked }
        // containsAll ignores order and repeats: each endpoint only has to have been called at
        // least once.
        assertTrue(backend.methodsCalled().containsAll(listOf("number/incoming", "number/list-alias-customer")))
        // The list is cached under the Numbers class name, and the check is a substring match on
        // the stored data.
        val cached = DB(app).getData(Numbers::class.java.name)
        assertTrue(cached.contains(office) && cached.contains(spb))
        // the office number forwards neither to the SIP login nor to the phone: it is sent back to SIP
        waitFor("forward repaired") { backend.account(PHONE).owned(office).follow == "ivan@example.org" }
    }

    @Test
    fun tickingAnotherNumberMakesItTheCallerIdOnTheServer() {
        // the first number, which the loaded list makes the caller ID, is still being sent
        backend.answerAfter("lk-user/update-cli-by-number", "lk-user/update-cli-by-number", 1000)
        val main = openMyNumbers(withTestNumber = false)
        main.row(1)!!.aliases.performClick()
        waitFor("cli on the server") { backend.account(PHONE).cli == spb && Settings.aonUpdated == true }
        assertEquals(spb, Settings.currentAon)
        waitFor("rows re-marked") { main.row(1)!!.aliases.isChecked && !main.row(0)!!.aliases.isChecked }
        // ticking the caller ID again leaves it ticked: it stays the caller ID
        main.row(1)!!.aliases.performClick()
        // settle runs whatever the second click queued before the assertions check that nothing
        // changed.
        main.settle()
        assertTrue(main.row(1)!!.aliases.isChecked)
        assertEquals(spb, Settings.currentAon)
    }

    @Test
    fun closingTheCallerIdHintHidesItForGood() {
        val main = openMyNumbers()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.numbers_info).visibility)
        main.click(R.id.close_info)
        assertEquals(View.GONE, main.findViewById<View>(R.id.numbers_info).visibility)
        // The dismissal is persisted in Settings, which is why the hint stays gone after leaving
        // and reopening the list.
        assertFalse(Settings.showAonInfo!!)
        main.onBackPressedDispatcher.onBackPressed()
        // The RecyclerView check tells the list's views are really gone, because the dashboard
        // reuses R.id.numbers for its card.
        waitFor("dashboard") { main.destination() == R.id.mainFragment && main.findViewById<View>(R.id.numbers) !is RecyclerView }
        main.click(R.id.numbers)
        waitFor("my numbers again") { main.rows() != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.numbers_info).visibility)
    }

    @Test
    fun numberDetailsShowAliasPromptForwardingAndNotePrompt() {
        val main = openMyNumbers()
        openDetail(main, 1)
        // spb has no alias yet, so the alias field shows the add_alias prompt rather than an empty
        // string.
        assertEquals(main.getString(R.string.add_alias), main.text(R.id.alias))
        assertTrue(main.findViewById<SwitchCompat>(R.id.forward_switch).isChecked)
        // The forward field shows the phone the server forwards spb to, formatted the same way as
        // the list.
        assertEquals("+7 (916) 123-45-67", main.text(R.id.forward))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.add_note).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.note_container).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.paid_item).visibility)  // nothing fills "paid until"
    }

    @Test
    fun forwardingSwitchSendsTheNumberToTheSipLoginAndBackToThePhone() {
        val main = openMyNumbers()
        openDetail(main, 1)
        // Switching off moves the server's follow to the SIP login and the label to "Отключена";
        // switching back on restores PHONE.
        main.click(R.id.forward_switch)
        waitFor("forwarding off") { main.text(R.id.forward) == "Отключена" }
        assertEquals("ivan@example.org", backend.account(PHONE).owned(spb).follow)
        main.click(R.id.forward_switch)
        waitFor("forwarding on") { main.text(R.id.forward) == "+7 (916) 123-45-67" }
        assertEquals(PHONE, backend.account(PHONE).owned(spb).follow)
    }

    @Test
    fun forwardingThatTheServerRefusesOffersARetry() {
        val main = openMyNumbers()
        openDetail(main, 1)
        val account = backend.account(PHONE)
        val owned = account.owned(spb)
        // Removing the owned entry under the account's monitor makes the backend reject the next
        // forwarding change.
        synchronized(account) { account.numbers.remove(owned) }  // the server no longer knows it
        main.click(R.id.forward_switch)
        waitFor("error banner") { main.findViewById<View>(R.id.error).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.cant_disable_forwarding), main.text(R.id.error_text))
        assertEquals("Повторить", main.text(R.id.error_button))
        // With the entry back, the retry repeats the disable request, so follow ends at the SIP
        // login.
        synchronized(account) { account.numbers.add(owned) }
        main.click(R.id.error_button)
        waitFor("forwarding off") { main.text(R.id.forward) == "Отключена" }
        assertEquals("ivan@example.org", owned.follow)
    }

    @Test
    fun aliasEditorSavesEmojiAndTextOnTheServerAndBothScreensShowIt() {
        val main = openMyNumbers()
        // the detail's test-number query is answered late, once its editor is open
        backend.answerAfter("number/test", "number/test", 1000)
        // Clearing testNumberTime makes the detail query number/test again; that answer is held
        // back, so it lands while the alias editor is open.
        Settings.testNumberTime = null
        openDetail(main, 1)
        main.click(R.id.alias_item)
        waitFor("alias editor") { main.destination() == R.id.addAliasFragment && main.findViewById<View>(R.id.emojies) != null }
        waitFor("the late answer") { Settings.testNumberTime != null }
        main.settle()
        // The late answer must not surface as a network error on the editor.
        assertFalse(main.findViewById<View>(R.id.error).shown())  // no false network error
        // Save stays disabled until an alias is entered.
        assertFalse(main.findViewById<Button>(R.id.save).isEnabled)
        // The grid's first emoji, which the assertions below expect to be "😤".
        main.findViewById<GridLayout>(R.id.emojies).getChildAt(0).performClick()
        main.findViewById<EditText>(R.id.alias).setText("Дача")
        main.click(R.id.save)
        waitFor("back on the detail") { main.destination() == R.id.numberDetailFragment && main.findViewById<View>(R.id.alias) != null }
        // The server stores the emoji as an HTML hex entity followed by the text, while both
        // screens show the decoded emoji.
        assertEquals(EmojiParser.parseToHtmlHexadecimal("😤") + "Дача", backend.account(PHONE).owned(spb).alias)
        waitFor("alias shown") { main.text(R.id.alias) == "😤Дача" }
        // editing it again starts from the new alias
        main.click(R.id.alias_item)
        waitFor("alias editor again") { main.destination() == R.id.addAliasFragment && main.findViewById<View>(R.id.emojies) != null }
        // On reopening, the text field holds only the text part of the alias, and save starts
        // enabled because the field is prefilled.
        assertEquals("Дача", main.text(R.id.alias))
        assertTrue(main.findViewById<Button>(R.id.save).isEnabled)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("back on the detail") { main.destination() == R.id.numberDetailFragment }
        main.onBackPressedDispatcher.onBackPressed()
        // Two backs return to the list, whose row 1 must have picked up the new alias.
        waitFor("list shows the alias") { main.row(1)?.alias?.text?.toString() == "😤Дача" }
    }

    @Test
    fun noteIsKeptLocallyAndShownOnTheDetail() {
        val main = openMyNumbers()
        openDetail(main, 1)
        main.click(R.id.add_note)
        waitFor("note editor") { main.destination() == R.id.addNoteFragment }
        main.findViewById<EditText>(R.id.note).setText("Звонит бухгалтерия")
        main.click(R.id.save)
        waitFor("note on the detail") { main.destination() == R.id.numberDetailFragment && main.findViewById<View>(R.id.note_container)?.visibility == View.VISIBLE }
        assertEquals("Звонит бухгалтерия", main.text(R.id.note))
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_note).visibility)
        // The note is looked up in the local DB under the NotesForNumbers class name, not on the
        // backend account.
        assertTrue(DB(app).getData("ru.evrobex.data.api.numbers.note.NotesForNumbers").contains("Звонит бухгалтерия"))
    }

    @Test
    fun deletingANumberAfterConfirmationRemovesItOnTheServerAndFromTheList() {
        val main = openMyNumbers()
        openDetail(main, 1)
        // The menu item only opens a confirmation dialog; the number is deleted only when its
        // confirm button is clicked.
        shadowOf(main).clickMenuItem(R.id.delete)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.confirm).performClick()
        // An itemCount of 1 shows that the list reloaded without spb.
        waitFor("back on the list") { main.destination() == R.id.numbersFragment && main.rows()?.adapter?.itemCount == 1 }
        assertNull(backend.account(PHONE).owned(spb))
    }

    @Test
    fun copyPutsTheNumberOnTheClipboard() {
        val main = openMyNumbers()
        openDetail(main, 1)
        shadowOf(main).clickMenuItem(R.id.copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds the raw digits, not the formatted text shown on screen.
        assertEquals(spb, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
