/*
 * Robolectric tests that work the SMS tab and the conversation screen through the UI, against the
 * loopback backend's in-memory state. Each test seeds the account (bought mobile numbers, arriving
 * SMS) through the backend helpers and starts the main screen. It then navigates by the bottom bar
 * or the nav controller and waits with until, because the lists fill asynchronously. Checks cover
 * both what is shown (row titles, adapter snapshots, state icons, the input text) and what the
 * backend recorded (read flags, sent SMS). openConversation, send, pending and stateIs are shared
 * by the conversation tests, and openConversation expects exactly three seeded messages with anna.
 */
package ru.evrobex.virtualnumbers.sms

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.PagedDialogsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs.DialogsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages.MessagesAdapter

@RunWith(RobolectricTestRunner::class)
class SmsJobsTest : MainScreenJobs() {
    /**
     * The seeded interlocutor: the SMS tab is expected to title this dialog "Анна", and its
     * conversation holds three messages.
     */
    private val anna = "79031112233"

    private fun openSmsTab() {
        // Selecting the bottom bar item goes through the same navigation as a user's tap, so the
        // test then only waits for the destination to change.
        view<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.dialogsFragment2
        until("SMS tab") { destination == R.id.dialogsFragment2 }
    }

    @Test
    fun smsTabListsTheDialogsNewestFirstWithContactNamesChangesTheSenderAndOpensADialog() {
        // Both numbers are added before the main screen starts, so the sender picker offers two
        // entries and the first one becomes the default sender.
        addMobileNumber("79261112233")
        addMobileNumber("79264445566")
        startMain()
        openSmsTab()
        // Expecting the name rather than the number for anna shows that contact names replace
        // numbers in titles; the order is newest dialog first.
        until("dialogs with names") { recycler(R.id.dialogs)?.texts(R.id.title) == listOf("900", "Анна") }
        val dialogs = (recycler(R.id.dialogs)!!.adapter as DialogsAdapter).items!!
        assertEquals(listOf("900", anna), dialogs.map { it.interlocutoNumber })
        assertEquals(listOf("Код 1234", "Перезвони"), dialogs.map { it.msg })

        // the sender: the first mobile number, changed to the second one
        until("sender") { text(R.id.aon) == "79261112233".toPrettyNumber() }
        tap(R.id.change_aon)
        val dialog = ShadowDialog.getLatestDialog()
        // The spinner's adapter is filled after the dialog opens, so index 1 is selected only once
        // both senders are listed.
        until("senders") { dialog.findViewById<Spinner>(R.id.aons).adapter?.count == 2 }
        dialog.findViewById<Spinner>(R.id.aons).setSelection(1)
        dialog.findViewById<Button>(R.id.confirm).performClick()
        until("new sender") { text(R.id.aon) == "79264445566".toPrettyNumber() }
        assertEquals("79264445566", Settings.currentAonForSms!!.number)

        // Row 1 is anna's dialog, by the order asserted above.
        recycler(R.id.dialogs)!!.row(1).performClick()
        until("conversation") { destination == R.id.messagesFragment }
        assertEquals(anna, nav.currentBackStackEntry!!.arguments!!.getString("interlocutor_number"))
    }

    @Test
    fun pagedDialogsLoadEveryServerPageIntoRoom() {
        startMain()
        // Each SMS comes from its own number, 7900000 followed by 0000 to 0119, so 120 new dialogs
        // plus the 2 seeded ones give 122.
        repeat(120) { backend.receiveSms(PHONE, "74951234567", "7900000%04d".format(it), "SMS $it") }
        go(R.id.dialogsFragment)
        until("all 122 dialogs", 20000) {
            // The very tall layout binds every loaded row, which keeps the pager asking the server
            // for the next page until all 122 are in.
            val list = recycler(R.id.dialogs, 200000)
            (list?.adapter as? ConcatAdapter)?.adapters?.get(0)?.itemCount == 122
        }
        val adapter = (recycler(R.id.dialogs)!!.adapter as ConcatAdapter).adapters[0] as PagedDialogsAdapter
        // Counting distinct numbers proves that no page was loaded twice.
        assertEquals(122, adapter.snapshot().items.map { it.interlocutoNumber }.toSet().size)
    }

    private fun messages(): MessagesAdapter? =
        (recycler(R.id.messages)?.adapter as? ConcatAdapter)?.adapters?.get(0) as? MessagesAdapter

    /** The pending (not yet listed by the server) messages, shown under the message they follow. */
    private fun pending(): List<View> {
        val list = recycler(R.id.messages) ?: return emptyList()
        // Only children past index 0 of each row are taken, as pending message views.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it) as? android.view.ViewGroup }
            .flatMap { row -> (1 until row.childCount).map { row.getChildAt(it) } }
    }

    /**
     * Compares the resource id that Robolectric records for the state icon's drawable; a row with
     * no drawable gives false.
     */
    private fun View.stateIs(drawable: Int) =
        findViewById<ImageView>(R.id.state).drawable?.let { shadowOf(it as Drawable).createdFromResId } == drawable

    private fun openConversation() {
        addMobileNumber("79261112233")
        startMain()
        until("sender") { Settings.currentAonForSms != null }
        go(R.id.messagesFragment, bundleOf("interlocutor_number" to anna, "title" to "Анна"))
        // Three messages is the seeded conversation with anna, so the first page has loaded.
        until("messages") { messages()?.snapshot()?.items?.size == 3 }
    }

    private fun send(text: String) {
        view<EditText>(R.id.message)!!.setText(text)
        tap(R.id.send)
    }

    @Test
    fun conversationIsMarkedReadListsItsMessagesSendsOneThatTurnsSentAndCopiesAMessage() {
        openConversation()
        assertEquals(listOf("Привет!", "Здравствуй", "Перезвони"), messages()!!.snapshot().items.map { it!!.msg })
        // the rows are the three messages, without the empty list's row
        until("three rows") { recycler(R.id.messages)!!.adapter!!.itemCount == 3 }
        // The server-side read flags show that opening the conversation told the backend to mark
        // the dialog read.
        until("dialog read") { backend.account(PHONE).sms.filter { it.interlocutor_number == anna }.all { it.readed } }

        send("Буду через час")
        until("sent") { pending().any { it.findViewById<TextView>(R.id.text_outgoing).text == "Буду через час" && it.stateIs(R.drawable.sent) } }
        val sms = backend.lastSms()
        // The receiver is anna and the sender is the only mobile number added.
        assertEquals(listOf("Буду через час", anna, "79261112233"), listOf(sms.msg, sms.receiver, sms.sender))
        assertEquals("", text(R.id.message))

        // Row 1 holds "Здравствуй", the second seeded message; the long click goes to the message
        // view at child 0, which opens the popup menu.
        recycler(R.id.messages)!!.row(1).let { (it as android.view.ViewGroup).getChildAt(0).performLongClick() }
        clickPopupItem(main.getString(R.string.copy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Здравствуй", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // opened from the SMS tab, a conversation bears the name listed there as its title
        openSmsTab()
        until("dialogs") { recycler(R.id.dialogs)?.texts(R.id.title)?.contains("900") == true }
        // The row is located by its title, because the position of "900" in the list depends on
        // message times.
        recycler(R.id.dialogs)!!.let { it.row(it.texts(R.id.title).indexOf("900")) }.performClick()
        until("conversation titled 900") { destination == R.id.messagesFragment && main.supportActionBar!!.title == "900" }
    }

    @Test
    fun aLongConversationLoadsItsOlderPagesToo() {
        addMobileNumber("79261112233")
        startMain()
        // 120 more messages on top of the 3 seeded ones give 123, enough to span several pages.
        repeat(120) { backend.receiveSms(PHONE, "74951234567", anna, "SMS $it") }
        go(R.id.messagesFragment, bundleOf("interlocutor_number" to anna, "title" to "Анна"))
        // Laying the list out tall on every poll binds the last rows, so older pages keep being
        // requested.
        until("all 123 messages", 20000) { recycler(R.id.messages, 200000); messages()?.snapshot()?.items?.size == 123 }
        assertEquals("Привет!", messages()!!.snapshot().items.first()!!.msg)
    }

    @Test
    fun aFailedSmsShowsTheErrorMarkAndCanBeResentOrCancelled() {
        openConversation()
        // The backend's sms/send debits the SMS price and refuses the send when the balance is
        // lower, so this message fails.
        backend.account(PHONE).balance = 0.0
        send("Первое")
        until("error") { pending().singleOrNull()?.stateIs(R.drawable.send_error) == true }

        // The balance is restored first, so that the resend is charged and succeeds.
        backend.account(PHONE).balance = 100.0
        pending().single().performClick()
        clickPopupItem(main.getString(R.string.resend))
        until("resent") { pending().singleOrNull()?.stateIs(R.drawable.sent) == true }
        // The resend reached the server with the same text.
        assertEquals("Первое", backend.lastSms().msg)

        backend.account(PHONE).balance = 0.0
        send("Второе")
        until("second error") { pending().any { it.stateIs(R.drawable.send_error) } }
        pending().first { it.stateIs(R.drawable.send_error) }.performClick()
        // Cancelling puts the text back into the input and drops the pending row; the backend must
        // never have recorded it.
        clickPopupItem(main.getString(R.string.cancel_send))
        until("text back in the input") { text(R.id.message) == "Второе" }
        until("cancelled") { pending().none { it.findViewById<TextView>(R.id.text_outgoing).text == "Второе" } }
        assertTrue(backend.sentSms().none { it.msg == "Второе" })
    }
}
