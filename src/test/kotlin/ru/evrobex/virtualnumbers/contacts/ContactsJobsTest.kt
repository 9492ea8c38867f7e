/*
 * Tests the contacts screens under Robolectric, using the MainScreenJobs helpers for starting the
 * app, navigating and reading views, plus its scripted backend. DeviceContacts, a read-only
 * content provider, serves the phone's address book from a static list, so the sync path has
 * device contacts to upload. Each test acts through the UI and then checks two things: the backend
 * account (contacts, blocked numbers, methods called) and Settings flags, and what the lists show.
 * Covered are the server list and search, the sync note, sync upload and merge, an empty list
 * reply, a nameless contact, add, edit and delete from the card, a contact's activity, the picker
 * and blocking.
 */
package ru.evrobex.virtualnumbers.contacts

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import backend.answerWithNothing
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.ContactsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.sms.MainScreenJobs

/** The device's contacts as the app's ContactsProvider reads them: contacts, then each one's phones. */
class DeviceContacts : ContentProvider() {
    /**
     * Static, so it persists across tests in the run; the sync test clears it before filling it.
     */
    companion object { val phones = mutableListOf<Pair<String, String>>() }  // name to number, one contact per name

    /**
     * Answers only the two URIs the contact reader queries here: the contacts list, then one
     * contact's phones.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Contact ids are positions in the distinct names plus one. For example,
        // [(A,1),(A,2),(B,3)] gives A id 1 with two phones and B id 2.
        val names = phones.map { it.first }.distinct()
        return when (uri) {
            ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply {
                // Every contact has at least one phone, so HAS_PHONE_NUMBER is always 1.
                names.forEachIndexed { i, name -> addRow(arrayOf<Any>("${i + 1}", name, 1)) }
            }
            Phone.CONTENT_URI -> MatrixCursor(arrayOf(Phone.NUMBER, Phone.TYPE, Phone.LABEL)).apply {
                // The first selection argument is taken as the contact id, and args!! throws if
                // phones are queried without one. Id "2" in the example selects B's phone. Each
                // phone is reported as mobile with no label.
                phones.filter { names.indexOf(it.first) + 1 == args!![0].toInt() }.forEach { addRow(arrayOf<Any?>(it.second, Phone.TYPE_MOBILE, null)) }
            }
            else -> MatrixCursor(arrayOf("_id"))  // no Telegram or WhatsApp profiles
        }
    }
    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Writes from the app change nothing: inserts give null, and updates and deletes report zero
     * rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ContactsJobsTest : MainScreenJobs() {

    /**
     * Null while the list or its adapter is not there. Names come from filteredItems, so they
     * reflect the search. firstname!! throws for a nameless contact, so the test with one counts
     * rows instead.
     */
    private fun shownNames(): List<String>? =
        (recycler(R.id.contacts)?.adapter as? ContactsAdapter)?.filteredItems?.map { it.firstname!! }

    private fun openContacts() {
        view<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.contactsFragment
        until("contacts tab") { destination == R.id.contactsFragment }
    }

    private fun search(text: String) {
        val item = view<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.search)
        (item.actionView as SearchView).setQuery(text, false)
    }

    @Test
    fun contactsListTheServersContactsSearchByNameOrNumberAndHideTheSyncNote() {
        startMain()
        openContacts()
        // Вера's only phone came from the device: hidden while sync is off
        until("contacts") { shownNames() == listOf("Анна", "Борис") }
        // The sync note is shown while contact sync is off.
        assertTrue(view<android.view.View>(R.id.contactsInfo)!!.isShown)

        // Name search ignores case: a lowercase fragment finds the capitalised name.
        search("бор")
        assertEquals(listOf("Борис"), shownNames())
        // A number typed with a leading 8 finds the contact whose number is stored with 7.
        search("8499765")
        assertEquals(listOf("Борис"), shownNames())
        // An empty query restores the full list.
        search("")
        assertEquals(listOf("Анна", "Борис"), shownNames())

        tap(R.id.closeInfo)
        assertFalse(view<android.view.View>(R.id.contactsInfo)!!.isShown)
        // Closing the note is persisted, so it stays hidden afterwards.
        assertFalse(Settings.showSyncInfo!!)
    }

    @Test
    fun syncSendsTheDeviceContactsAndListsThemWithTheServersOnes() {
        // One device contact is new, and the other has the same name as a server contact; after
        // sync that name is listed only once.
        DeviceContacts.phones.apply { clear(); add("Дмитрий" to "+7 916 555-44-33"); add("Анна" to "8 903 111-22-33") }
        // Registered under the ContactsContract authority, so the app's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Settings.contactsSyncEnabled = true
        startMain()
        openContacts()
        // The server contact hidden in the first test shows once sync is on, and the new device
        // contact is listed too.
        until("synced contacts") { shownNames() == listOf("Анна", "Борис", "Вера", "Дмитрий") }
        assertTrue(backend.methodsCalled().contains("contact-phones/syncing"))
        val dmitry = backend.account(PHONE).contacts.single { it["firstname"].asString == "Дмитрий" }
        // The number is uploaded with its spaces, dashes and plus sign stripped.
        assertEquals("79165554433", dmitry.getAsJsonArray("phones")[0].asJsonObject["phone"].asString)
        // The sync note is hidden once sync is on.
        assertFalse(view<android.view.View>(R.id.contactsInfo)!!.isShown)
    }

    @Test
    fun aContactsListReplyWithoutContactsKeepsTheContactsShown() {
        startMain()
        openContacts()
        until("contacts") { shownNames() == listOf("Анна", "Борис") }
        backend.answerWithNothing("contact-phones/list")
        // The count is taken before leaving the tab, so the wait below only ends on a new request.
        val asked = backend.methodsCalled().count { it == "contact-phones/list" }
        view<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.mainFragment
        until("dashboard") { destination == R.id.mainFragment }
        openContacts()
        until("list asked again") { backend.methodsCalled().count { it == "contact-phones/list" } > asked }
        // The sleep gives the new reply time to be handled before the looper settles and the list
        // is checked.
        Thread.sleep(1000)
        main.settle()
        assertEquals(listOf("Анна", "Борис"), shownNames())
    }

    @Test
    fun smsToAContactWithoutANameOpensItsMessages() {
        // A contact with a phone but no firstname.
        backend.account(PHONE).contacts.add(JsonParser.parseString(
            """{"phones": [{"useType": "Мобильный", "phone": "79035550001", "android": false}]}""").asJsonObject)
        // Makes the rows show their SMS icon.
        Settings.smsIconCallsEnabled = true
        startMain()
        openContacts()
        until("contacts") { recycler(R.id.contacts)?.adapter?.itemCount == 3 }
        recycler(R.id.contacts)!!.row(0).findViewById<android.view.View>(R.id.sms).performClick()  // the nameless one sorts first
        until("messages") { destination == R.id.messagesFragment }
        // The messages screen is opened for the nameless contact's phone.
        assertEquals("79035550001", screen!!.requireArguments().getString("interlocutor_number"))
    }

    /**
     * Null when no contact has that name, which is how the rename and delete checks detect
     * removal.
     */
    private fun contactPhones(name: String): List<String>? = backend.account(PHONE).contacts
        .firstOrNull { it["firstname"].asString == name }?.getAsJsonArray("phones")?.map { (it as JsonObject)["phone"].asString }

    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirm).performClick()
        // Idling the main looper runs the work posted by the confirm click.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun openCard(name: String) {
        until("$name listed") { shownNames()?.contains(name) == true }
        // The row index is the name's position in the filtered list.
        recycler(R.id.contacts)!!.row(shownNames()!!.indexOf(name)).performClick()
        until("card") { destination == R.id.contactDetailFragment }
    }

    private fun cardMenu(title: String) {
        tap(R.id.menu)
        clickPopupItem(title)
    }

    @Test
    fun aContactIsAddedThenEditedAndDeletedFromItsCard() {
        startMain()
        openContacts()
        tap(R.id.add)
        until("new contact form") { destination == R.id.addContactFragment }
        view<EditText>(R.id.name)!!.setText("Галина")
        // The new-contact form starts with a single empty phone row.
        until("phone row") { recycler(R.id.numbers)?.childCount == 1 }
        recycler(R.id.numbers)!!.getChildAt(0).findViewById<EditText>(R.id.phone).setText("8 926 000-11-22")
        tap(R.id.save)
        until("saved") { destination == R.id.contactsFragment }
        // 8 926 000-11-22 is stored as 79260001122: the leading 8 becomes 7 and the separators are
        // dropped.
        assertEquals(listOf("79260001122"), contactPhones("Галина"))

        openCard("Галина")
        assertEquals("Галина", view<Toolbar>(R.id.toolbar)!!.title)
        cardMenu(main.getString(R.string.edit))
        until("edit form") { destination == R.id.addContactFragment }
        view<EditText>(R.id.name)!!.setText("Галина Петровна")
        tap(R.id.save)
        until("edited") { destination == R.id.contactDetailFragment && contactPhones("Галина Петровна") != null }
        // Editing replaces the name rather than adding a second contact.
        assertEquals(null, contactPhones("Галина"))

        cardMenu(main.getString(R.string.delete))
        confirm()
        until("deleted") { destination == R.id.contactsFragment && contactPhones("Галина Петровна") == null }
    }

    @Test
    fun aContactsActivityListsItsOwnMessagesAndCallsOnly() {
        // The added number gives the app an SMS sender, which the wait below checks for.
        addMobileNumber("79261112233")
        startMain()
        until("sender") { Settings.currentAonForSms != null }
        backend.account(PHONE).balance = 0.0  // an SMS to another number stays pending, unsent
        // The pending message goes to a number that is not the card contact's.
        go(R.id.messagesFragment, bundleOf("interlocutor_number" to "79035556677", "title" to "Вера"))
        view<EditText>(R.id.message)!!.setText("Не дошло")
        tap(R.id.send)
        until("send tried") { backend.methodsCalled().contains("sms/send") }

        openContacts()
        openCard("Анна")
        // The activity list is a child fragment of the contact card.
        val activity = screen!!.childFragmentManager.fragments.filterIsInstance<ContactActivityFragment>().single()
        val items = { (activity.view?.findViewById<RecyclerView>(R.id.list)?.adapter as? ContactActivityAdapter)?.items }
        until("activity") { items()?.any { it.message != null } == true }
        // Only this contact's messages are listed; the pending one sent to the other number is
        // absent.
        assertEquals(listOf("Перезвони", "Здравствуй", "Привет!"), items()!!.mapNotNull { it.message?.msg })
        assertEquals(listOf("c3", "c1"), items()!!.mapNotNull { it.call?.id })
    }

    @Test
    fun aContactsActivityListsTheMessagesOfEachOfItsPhones() {
        // Gives the first contact a second phone, so the activity list must merge messages from
        // both.
        backend.account(PHONE).contacts[0].getAsJsonArray("phones")
            .add(JsonParser.parseString("""{"useType": "Рабочий", "phone": "900", "android": false}"""))
        startMain()
        openContacts()
        openCard("Анна")
        val activity = screen!!.childFragmentManager.fragments.filterIsInstance<ContactActivityFragment>().single()
        val messages = { (activity.view?.findViewById<RecyclerView>(R.id.list)?.adapter as? ContactActivityAdapter)?.items?.mapNotNull { it.message?.msg } }
        // Messages from both phones appear together in one list, four in all.
        until("messages of both phones") { messages()?.size == 4 }
        assertEquals(listOf("Код 1234", "Перезвони", "Здравствуй", "Привет!"), messages())
    }

    @Test
    fun aContactPickedForANewMessageBecomesItsRecipient() {
        startMain()
        go(R.id.messagesFragment, bundleOf("title" to main.getString(R.string.new_message)))
        tap(R.id.choose_contact)
        // The picker lists the two server contacts.
        until("contact picker") { destination == R.id.selectContactFragment && recycler(R.id.list)?.adapter?.itemCount == 2 }
        recycler(R.id.list)!!.row(0).performClick()  // Анна, one phone
        until("back to the message") { destination == R.id.messagesFragment }
        // The chosen phone and name are handed back through the saved state of the messages entry,
        // which is current again after the picker closes.
        val args = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals("79031112233", args.get<String>("phone"))
        assertEquals("Анна", args.get<String>("title"))
    }

    @Test
    fun aNumberBlockedFromTheContactsIsListedAsBlockedAndCanBeUnblocked() {
        // Makes the rows show their block icon.
        Settings.blockIconCallsEnabled = true
        startMain()
        openContacts()
        until("Борис listed") { shownNames()?.contains("Борис") == true }
        // Row 1 is the second contact in the list.
        recycler(R.id.contacts)!!.row(1).findViewById<android.view.View>(R.id.block).performClick()
        confirm()
        until("blocked") { backend.account(PHONE).blocked.contains("74997654321") }
        until("block reported") { text(R.id.error_text) == main.getString(R.string.number_block_success) }

        view<NavigationView>(R.id.drawer_menu)!!.menu.performIdentifierAction(R.id.blockedNumbersFragment, 0)
        // Two rows: a number blocked before the test, and the one just blocked.
        until("blocked numbers") { destination == R.id.blockedNumbersFragment && recycler(R.id.list)?.adapter?.itemCount == 2 }
        val list = recycler(R.id.list)!!
        assertEquals(listOf("79990001122".toPrettyNumber(), "74997654321".toPrettyNumber()), list.texts(R.id.description))
        // The number blocked beforehand matches no contact, so its title is empty.
        assertEquals(listOf("", "Борис"), list.texts(R.id.title))

        list.row(0).findViewById<android.view.View>(R.id.delete).performClick()
        confirm()
        // After unblocking, only the newly blocked number remains on the backend.
        until("unblocked") { backend.account(PHONE).blocked == listOf("74997654321") }
        until("list reloaded") { recycler(R.id.list)?.adapter?.itemCount == 1 }
        // the rows shown are the server's list, not the rows bound before the unblock
        assertEquals(listOf("74997654321".toPrettyNumber()), recycler(R.id.list)!!.texts(R.id.description))
        assertEquals(main.getString(R.string.unblock_success), text(R.id.error_text))
    }
}
