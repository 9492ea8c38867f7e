/*
 * Shows the device's contacts that have at least one phone number in a single-column list, filters
 * them from a toolbar search field, and turns a tap into either a call or a returned result. The
 * voip flag is set through newInstance and read in onCreate. When it is on, the dial-pad button
 * shows and a chosen number goes to MainActivity.call. When it is off, the number and a title are
 * written into the previous back-stack entry's saved state before navigating up. The contacts
 * subscription is opened in onCreateView and closed in onDestroyView, so it lasts only as long as
 * the view.
 */
package ru.evrobex.virtualnumbers.contacts.select

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_select_contact.view.*

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.select.SelectContactAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.chooseNumber

class SelectContactFragment : Fragment() {
    /**
     * Created in onCreateView; the subscription callback and the search listener both dereference
     * it with !!, so they rely on that having run first.
     */
    private var adapter: SelectContactAdapter? = null

    /**
     * Filled by applicationComponent.inject at the top of onCreateView, before its first use later
     * in that same method.
     */
    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    private var disposableContacts: Disposable? = null
    /**
     * True puts the screen in calling mode; it stays false when no arguments were supplied.
     */
    private var voip = false

    companion object {
        const val PARAM_VOIP_CONTACT_SELECT = "voip_contact_select"
        /**
         * Key under which the chosen number is handed back to the previous screen; the title goes
         * under the literal key "title".
         */
        const val PARAM_PHONE = "phone"

        @JvmStatic
        fun newInstance(showDialer: Boolean): SelectContactFragment {
            val fragment = SelectContactFragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_VOIP_CONTACT_SELECT, showDialer)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            voip = it.getBoolean(PARAM_VOIP_CONTACT_SELECT)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity().application as App).applicationComponent.inject(this)
        val view = inflater.inflate(R.layout.fragment_select_contact, container, false)
        view.list.layoutManager = GridLayoutManager(requireContext(), 1)
        adapter = SelectContactAdapter(requireContext()) {
            contactSelected(it)
        }
        view.list.adapter = adapter
        // onCreateView can run again for the same fragment instance, so any earlier subscription
        // is dropped before a new one is opened.
        disposableContacts?.dispose()
        disposableContacts = contactsUseCase
            .getContactsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contacts ->
                adapter!!.items = (contacts.filter {
                    // Contacts whose phone list is null or empty can't be chosen, so they never
                    // reach the adapter.
                    !it.phones.isNullOrEmpty()
                })
                adapter!!.notifyDataSetChanged()
            }, { e -> Log.e("SelectContactFragment", "Failed to load contacts", e) })

        // The dial-pad button is shown only in calling mode.
        view.call.visibility = if (!voip) View.GONE else View.VISIBLE
        view.call.setOnClickListener {
            Navigation.findNavController(requireView()).navigate(R.id.padFragment)
        }
        return view
    }

    /**
     * chooseNumber picks which of the contact's numbers to use and passes it to the callback. A
     * contact with no first name is titled by the number itself, so a nameless contact with number
     * 555 yields the title 555.
     */
    private fun contactSelected(contact: Contact) {
        try {
            chooseNumber(contact, requireContext()) { number -> setResult(number, contact.firstname ?: number) }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun setResult(phone: String, title: String) {
        if (voip) {
            (requireActivity() as MainActivity).call(phone)
        } else {
            val navController = Navigation.findNavController(requireView())
            // The values are written only when a previous back-stack entry exists; navigateUp runs
            // either way.
            navController.previousBackStackEntry?.savedStateHandle?.set(PARAM_PHONE, phone)
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "title", title
            )
            Navigation.findNavController(requireView()).navigateUp()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.contacts_menu, menu)
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        setupSearch(searchView)
        (searchView.children.first() as ViewGroup)
            .children
            .toList()
        searchView.setPadding(-20, 0, 0, 0)
        searchView.findViewById<View>(R.id.search_edit_frame).setPadding(-20, 0, 0, 0)
    }

    private fun setupSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only hides the keyboard, because filtering has already happened on each
            // change; returning true consumes the event.
            override fun onQueryTextSubmit(query: String?): Boolean {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchView.findViewById<EditText>(R.id.search_src_text).windowToken, 0)
                return true
            }

            // Filters the adapter on every keystroke; returning false leaves the SearchView's
            // default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter!!.filter(newText)
                return false
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops list updates once the view is gone; clearing the field means the dispose in
        // onCreateView finds nothing to drop.
        disposableContacts?.dispose()
        disposableContacts = null;
    }
}
