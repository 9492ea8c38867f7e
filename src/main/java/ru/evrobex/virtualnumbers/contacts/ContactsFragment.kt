/*
 * Shows the user's contacts in a one-column list fed by a reactive stream from the contacts use
 * case. A tapped action on a contact becomes a phone call, the in-app messages screen, a Telegram
 * or WhatsApp intent, or a request to block the number. onViewCreated builds the adapter,
 * subscribes to the contacts and sync-banner streams and starts sync. onDestroyView disposes both
 * subscriptions, so each view lifetime holds its own pair. The search view in the options menu
 * filters the same adapter as text changes, and block requests go through a confirmation dialog
 * before reaching the use case.
 */
package ru.evrobex.virtualnumbers.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.ContactsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.chooseNumber
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class ContactsFragment : Fragment() {

    /**
     * Set in onViewCreated and read by the search listener, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var contactsAdapter: ContactsAdapter
    /**
     * Kept so onDestroyView can dispose it and stop emissions from touching a destroyed view.
     */
    private var contactsDisposable: Disposable? = null

    /**
     * All three use cases are injected in onCreate through the application component and are unset
     * before that call.
     */
    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    @Inject
    lateinit var settingsUseCase: SettingsUseCase

    private var showSyncButtonDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as App
        // Injection must run before onViewCreated, which reads settingsUseCase and
        // contactsUseCase; setHasOptionsMenu is what makes onCreateOptionsMenu run.
        application.applicationComponent.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactsAdapter =
            ContactsAdapter(requireContext(),
                settingsUseCase,
                { contact, action -> actionClicked(contact, action) })
        // The progress bar stays visible until the first contacts emission hides it.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.contacts).adapter = contactsAdapter
        requireView()
            .findViewById<RecyclerView>(R.id.contacts).layoutManager = GridLayoutManager(requireContext(), 1)
        // Each emission replaces the adapter's whole item list on the main thread; an empty list
        // shows the no-contacts placeholder and a non-empty one hides it.
        contactsDisposable = contactsUseCase.contactsObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                contactsAdapter.items = it
                requireView().findViewById<LinearLayout>(R.id.noContacts).visibility =
                    if (it.isEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        // Sync starts after the subscription exists, so the list is already being observed when
        // sync begins.
        contactsUseCase.startSync()

        requireView().findViewById<FloatingActionButton>(R.id.add)
            .setOnClickListener {
                YandexMetrica.reportEvent("create_contact")
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_contactsFragment_to_addContactFragment)
            }

        requireView().findViewById<Button>(R.id.enableContactsSync).setOnClickListener {
            Navigation.findNavController(requireView())
                .navigate(R.id.action_contactsFragment_to_settingsFragment)
        }

        requireView().findViewById<ImageButton>(R.id.closeInfo).setOnClickListener {
            // The dismissal is stored through the use case before the banner is hidden locally.
            contactsUseCase.showSyncInfo = false
            requireView().findViewById<LinearLayout>(R.id.contactsInfo).visibility =
                View.GONE
        }

        requireView().findViewById<Button>(R.id.sync).setOnClickListener {
            Navigation.findNavController(requireView())
                .navigate(R.id.settingsFragment)
        }

        // Disposing any earlier subscription leaves a single subscriber updating the banner.
        showSyncButtonDisposable?.dispose()
        // true shows the contactsInfo banner and false hides it; the empty error handler discards
        // stream errors instead of throwing.
        showSyncButtonDisposable = contactsUseCase.showSyncButtonObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requireView().findViewById<LinearLayout>(R.id.contactsInfo).visibility =
                    if (it) View.VISIBLE else View.GONE
            },{})
    }

    /**
     * chooseNumber is given a callback that routes the picked number to the three-argument
     * overload; any exception it throws is reported as the contact having no phones.
     */
    private fun actionClicked(contact: Contact, action: CallItem.Action) {
        try {
            chooseNumber(contact, requireContext()) { actionClicked(contact, it, action) }
        } catch (e: Exception) {
            errorUseCase.submitError(requireContext().getString(R.string.contact_has_no_phones))
        }
    }

    /**
     * Actions not listed here fall into the empty else branch and do nothing.
     */
    private fun actionClicked(contact: Contact, number: String, action: CallItem.Action) {
        when (action) {
            CallItem.Action.Call -> callClicked(number)
            // The firstname, or the number when it is missing, becomes the title of the messages screen.
            CallItem.Action.Sms -> smsClicked(number, contact.firstname ?: number)
            CallItem.Action.Telegram -> telegramClicked(number)
            CallItem.Action.Whatsapp -> whatsAppClicked(number)
            CallItem.Action.Block -> blockClicked(number)
            else -> {
            }
        }
    }

    /**
     * The prompt is the confirmation text, a space, the formatted number and a question mark. On
     * confirm, blockNumber is subscribed on the main thread, and both success and failure are
     * shown through errorUseCase. The cancel callback is empty.
     */
    private fun blockClicked(number: String) {
        val shureBlock = getString(R.string.shure_block)
        val message = "$shureBlock ${number.toPrettyNumber()}?"
        val confirm = getString(R.string.confirm)
        requireActivity().showBuyService(
            message, confirm, {
                contactsUseCase.blockNumber(number)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        errorUseCase.submitError(getString(R.string.number_block_success))
                    }, { e ->
                        errorUseCase.submitError(getString(R.string.cant_block_number))
                    })
            }, {

            }
        )
    }

    /**
     * Returns early with the no-phones message when phones is null or empty. With more than one
     * phone, a suffix is added to the prompt and every number is listed on its own line. With
     * exactly one phone, the number follows the prompt with no space. The second callback passed
     * to showBuyService submits the cannot-block message.
     */
    private fun blockContact(contact: Contact) {

        val phones = contact.phones
        if (phones.isNullOrEmpty()) {
            errorUseCase.submitError(getString(R.string.contact_has_no_phones))
            return
        }
        val shureBlock = getString(R.string.shure_block)
        val message = if (contact.phones!!.size > 1) {
            "${shureBlock}а ${contact.phones!!.joinToString("\n")
            { it.phone.toPrettyNumber() }}?"
        } else {
            "$shureBlock${contact.phones!!.first().phone.toPrettyNumber()}?"
        }
        val confirm = getString(R.string.confirm)
        requireActivity().showBuyService(
            message, confirm, {
                contactsUseCase.blockNumbers(contact.phones!!.map { it.phone })
            }, {
                errorUseCase.submitError(getString(R.string.cant_block_number))
            }
        )
    }

    private fun whatsAppClicked(number: String) {
        try {
            // A SENDTO intent with an smsto URI and an empty body, limited to the WhatsApp
            // package. When no activity handles it, startActivity throws, and the catch shows the
            // not-installed dialog.
            val sendIntent = Intent("android.intent.action.SENDTO", Uri.parse("smsto:$number?body="));
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } catch (e: java.lang.Exception) {
            (requireActivity() as MainActivity).showError(
                getString(R.string.whatsapp_not_installed),
                getString(R.string.understand)
            ) {}
        }
    }

    private fun telegramClicked(number: String) {
        try {
            // Opens a tg URI addressed to the number; a failure to start it falls through to the
            // not-installed dialog.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tg://msg?to=${number}"))
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            (requireActivity() as MainActivity).showError(
                getString(R.string.telegram_not_installed),
                getString(R.string.understand)
            ) {}
        }
    }

    private fun smsClicked(number: String, title: String) {
        // The number and title are passed as navigation arguments under the keys
        // interlocutor_number and title.
        Bundle().apply {
            putString("interlocutor_number", number)
            putString("title", title)
            Navigation.findNavController(requireView()).navigate(R.id.messagesFragment, this)
        }
    }

    /**
     * The host must be MainActivity, since the cast throws otherwise.
     */
    private fun callClicked(number: String) {
        (requireActivity() as MainActivity).call(number)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both subscriptions are disposed and nulled so a later onViewCreated starts fresh.
        contactsDisposable?.dispose()
        contactsDisposable = null
        showSyncButtonDisposable?.dispose()
        showSyncButtonDisposable = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The search item's action view must be an appcompat SearchView for the cast below to
        // succeed.
        inflater.inflate(R.menu.contacts_menu, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView: SearchView = searchItem.actionView as SearchView
        setupSearch(searchView)
        val searchPlate: android.view.ViewGroup = searchView.children.first() as ViewGroup
        searchPlate.children.toList()
        // Negative left padding on the search view and its edit frame pulls the text field further
        // left.
        searchView.setPadding(-20, 0, 0, 0)
        searchView.findViewById<View>(R.id.search_edit_frame).setPadding(-20, 0, 0, 0)
    }

    private fun setupSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the keyboard, using the query field's window token.
                // Returning true marks the submit as handled.
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    searchView.findViewById<EditText>(R.id.search_src_text).windowToken,
                    0
                )
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs on every text change, and a null text is passed straight to the
                // adapter; false leaves default handling to the SearchView.
                contactsAdapter.filter(newText)
                return false
            }
        })
    }

    /**
     * newInstance returns a fragment with no arguments set; injection and view setup happen later
     * in the lifecycle callbacks.
     */
    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ContactsFragment()
    }
}
