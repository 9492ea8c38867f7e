/*
 * Shows a form for creating or editing a contact with a name and a list of phone rows, and saves
 * it through ContactsUseCase. The contact arrives as a JSON string in the arguments, and onCreate
 * parses it and injects contactsUseCase from the application component. onCreateView builds the
 * views, and initContact fills the phone adapter. On save, a fresh Contact is built from the name
 * field and the non-empty phone rows, then passed to editContact or addContact according to the
 * edit flag. Both navigate back on success and offer a retry on failure.
 */
package ru.evrobex.virtualnumbers.contacts.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentRecyclerView
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity

class AddContactFragment : Fragment() {

    /**
     * Contact shown in the form; initContact creates an empty one when no argument was given, and
     * its phones list becomes the adapter's list.
     */
    private var contact: Contact? = null

    /**
     * A second parse of the same JSON, so it is a separate object that keeps the pre-edit values
     * even though the shown phones are changed in place on save; editContact sends it as the
     * record to replace.
     */
    private var oldContact: Contact? = null
    private lateinit var adapter: AddContactPhonesAdapter

    companion object {
        /**
         * Packs the contact JSON and the edit flag into the arguments under the keys that onCreate
         * reads back.
         */
        @JvmStatic
        fun newInstance(contact: String, edit: Boolean) =
            AddContactFragment().apply {
                val bundle = Bundle()
                bundle.putString("contact", contact)
                bundle.putBoolean("edit", edit)
                arguments = bundle
            }
    }

    private var edit: Boolean = false

    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val contactString = it.getString("contact")
            if (contactString != null) {
                val cnt = Gson().fromJson(contactString, Contact::class.java)
                this.contact = cnt
                this.oldContact = Gson().fromJson(contactString, Contact::class.java)
            }
            edit = it.getBoolean("edit", false)
        }
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_add_contact, container, false)
        if (edit) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title =
                getString(R.string.edit_contact)
        }
        view.initContact()
        view.findViewById<EditText>(R.id.name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Save is enabled only while the name field has text; the other two callbacks do
            // nothing.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                view.findViewById<MaterialButton>(R.id.save).isEnabled = !p0.isNullOrEmpty()
            }
        })
        view.findViewById<Button>(R.id.cancel).setOnClickListener {
            Navigation.findNavController(view).navigateUp()
        }
        view.findViewById<MaterialButton>(R.id.save).setOnClickListener {
            val contact = Contact()
            contact.firstname = view.findViewById<EditText>(R.id.name).text.toString()
            // Blank rows are dropped, so three rows with one left blank give two phones. The apply
            // changes the adapter's own Phone objects, so the list on screen also holds the
            // normalized numbers and default type.
            val phones = adapter.items.filter { it.phone.isNotEmpty() }
            val formattedPhones = phones.map {
                it.apply {
                    this.phone = this.phone.toPureNumber()
                    this.useType =
                        this.useType.ifEmpty { "Мобильный" }
                }
            }
            // With no non-empty rows nothing is saved, and an error dialog whose action does
            // nothing is shown instead.
            if (formattedPhones.isNotEmpty()) {
                contact.phones = ArrayList(formattedPhones)
                if (edit) {
                    editContact(contact)
                } else {
                    addContact(contact)
                }
            } else {
                (requireActivity() as MainActivity).showError(
                    requireContext().getString(R.string.add_at_least_one_number),
                    requireContext().getString(R.string.understand),
                    {}
                )
            }
        }
        return view
    }

    /**
     * Uses oldContact, which onCreate sets only when a contact argument exists. On success the
     * saved contact's JSON is put into the previous back stack entry's saved state under "contact"
     * before popping, so that screen can read the new values. On failure the dialog's action
     * reruns this call with the same contact.
     */
    private fun editContact(contact: Contact) {
        contactsUseCase.editContact(this.oldContact!!, contact)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Navigation.findNavController(requireView()).previousBackStackEntry?.savedStateHandle?.set(
                    "contact",
                    Gson().toJson(contact)
                )
                Navigation.findNavController(requireView()).popBackStack()
            }, {
                (requireActivity() as MainActivity).showError(requireContext().getString(R.string.error_add_contact),
                    requireContext().getString(R.string.repeat),
                    { editContact(contact)})
            })
    }

    /**
     * Navigates up on success; on failure the error dialog's action repeats the add with the same
     * contact.
     */
    fun addContact(contact: Contact) {
        contactsUseCase.addContact(contact)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Navigation.findNavController(requireView()).navigateUp()
            }, {
                (requireActivity() as MainActivity).showError(
                    requireContext().getString(R.string.error_add_contact),
                    requireContext().getString(R.string.repeat),
                    { addContact(contact)})
            })
    }

    private fun View.initContact() {
        // The delete callback removes the row by equality from the shared list, refreshes the
        // whole list and re-checks the save button against the name field.
        adapter = AddContactPhonesAdapter(requireContext(), { phone ->
            adapter.items.remove(phone)
            adapter.notifyDataSetChanged()
            this.findViewById<MaterialButton>(R.id.save).isEnabled =
                !findViewById<EditText>(R.id.name).text.isNullOrEmpty()
        })
        this.findViewById<WrapContentRecyclerView>(R.id.numbers).apply {
            adapter = this@AddContactFragment.adapter
            layoutManager =
                GridLayoutManager(requireContext(), 1)
            expand()
        }
        if (contact == null) {
            contact = Contact()
        }
        this.findViewById<EditText>(R.id.name).setText(contact!!.firstname)
        // With no phones, one blank mobile row is added so the form starts with a field to type
        // in. Otherwise the contact's own list is used directly, so row edits go to the same Phone
        // objects.
        if (contact!!.phones.isNullOrEmpty()) {
            adapter.items.add(
                Phone("Мобильный", "")
            )
            adapter.notifyDataSetChanged()
        } else {
            adapter.items = contact!!.phones!!
        }
        // Adds another blank mobile row and re-checks the save button.
        this.findViewById<Button>(R.id.add_number).setOnClickListener {
            adapter.items.add(
                Phone("Мобильный", "")
            )
            findViewById<MaterialButton>(R.id.save).isEnabled =
                !findViewById<EditText>(R.id.name).text.isNullOrEmpty()
            adapter.notifyDataSetChanged()
        }
    }


}
