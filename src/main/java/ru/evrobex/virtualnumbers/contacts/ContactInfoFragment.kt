/*
 * Shows one contact's phone numbers and a row of action buttons for that contact. The contact
 * arrives as a JSON string in the fragment arguments, built by newInstance. onCreate parses it
 * with Gson into the companion's contact field, then requests injection of the three use cases.
 * onViewCreated reads that field, fills a one-column list of phones and wires five buttons. Each
 * button passes the number picked through chooseNumber to one action: the call screen, the
 * messages screen, WhatsApp, Telegram, or a blocking request confirmed through showBuyService.
 */
package ru.evrobex.virtualnumbers.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentRecyclerView
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.PhonesAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.IconButton
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.chooseNumber
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class ContactInfoFragment : Fragment() {

    companion object {

        /**
         * One field shared by every instance, holding the contact last parsed in onCreate; it
         * keeps its old value when a fragment has no arguments.
         */
        var contact: Contact? = null

        @JvmStatic
        fun newInstance(contact: String): ContactInfoFragment {
            val fragment = ContactInfoFragment()
            val args = Bundle()
            args.putString("contact", contact)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var voipUseCase: VoipUseCase
    @Inject
    lateinit var contactsUseCase: ContactsUseCase
    @Inject
    lateinit var errorUseCase: ErrorUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the "contact" entry is missing, Gson gets null and returns null, so the shared
            // contact becomes null.
            contact = Gson().fromJson(it.getString("contact"), Contact::class.java)
        }
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contact_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, so this page's buttons keep its contact when a later page replaces the shared one.
        val contact = Companion.contact
        // When the contact or its phones list is null, no list is filled, but the buttons below
        // are still wired.
        contact?.let { c ->
            c.phones?.let { phones ->
                val adapter = PhonesAdapter(
                    requireContext(),
                    contact!!.phones!!
                )
                requireView().findViewById<WrapContentRecyclerView>(R.id.phones)
                    .adapter = adapter
                // A grid with one column puts each number on its own row.
                requireView().findViewById<WrapContentRecyclerView>(R.id.phones).layoutManager =
                    GridLayoutManager(requireContext(), 1)
                requireView().findViewById<WrapContentRecyclerView>(R.id.phones).expand()
                adapter.notifyDataSetChanged()
            }
        }
        // In each button handler, any exception thrown by this block is caught. That includes the
        // one from a null contact, which is then logged.
        requireView().findViewById<IconButton>(R.id.call).setOnClickListener {
            try {
                // The chosen number is passed to the call screen under the "call_number" key.
                contact!!.chooseNumber(requireContext()) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.voipCallFragment, bundleOf("call_number" to it))
                }
            } catch (e: Exception) {
                Log.e("ContactInfoFragment", "Contact action failed", e)
            }
        }
        requireView().findViewById<IconButton>(R.id.sms).setOnClickListener {
            try {
                contact!!.chooseNumber(requireContext()) {
                    // The messages screen is titled with the contact's first name, or with the
                    // number itself when firstname is null.
                    sms(it, contact!!.firstname ?: it)
                }
            } catch (e: Exception) {
                Log.e("ContactInfoFragment", "Contact action failed", e)
            }
        }
        requireView().findViewById<IconButton>(R.id.telegram).setOnClickListener {
            try {
                contact!!.chooseNumber(requireContext()) {
                    telegramClicked(it)
                }
            } catch (e: Exception) {
                Log.e("ContactInfoFragment", "Contact action failed", e)
            }
        }
        requireView().findViewById<IconButton>(R.id.whatsapp).setOnClickListener {
            try {
                contact!!.chooseNumber(requireContext()) {
                    whatsAppClicked(it)
                }
            } catch (e: Exception) {
                Log.e("ContactInfoFragment", "Contact action failed", e)
            }
        }
        requireView().findViewById<IconButton>(R.id.block).setOnClickListener {
            try {
                contact!!.chooseNumber(requireContext()) {
                    // The question shows the number in pretty form; the first lambda sends the
                    // block request and the second is empty, so declining does nothing.
                    showBuyService(
                        requireActivity(),
                        "${getString(R.string.shure_block)} ${it.toPrettyNumber()}?",
                        getString(R.string.confirm),
                        {
                            // Results are observed on the main thread because both callbacks
                            // submit a message. Success and failure each show their
                            // own text.
                            val successText = getString(R.string.number_block_success)
                            // Both texts are read now, while the fragment is attached, because the
                            // callbacks run only after the request completes.
                            val failureText = getString(R.string.cant_block_number)
                            contactsUseCase.blockNumber(it).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Action {
                                    errorUseCase.submitError(successText)
                                }, Consumer {
                                    errorUseCase.submitError(failureText)
                                })
                        },
                        {})
                }
            } catch (e: Exception) {
                Log.e("ContactInfoFragment", "Contact action failed", e)
            }
        }
    }

    private fun whatsAppClicked(number: String) {
        try {
            // A smsto URI with an empty body opens a chat with the number, and setPackage limits
            // the intent to WhatsApp.
            val uri = Uri.parse("smsto:${number}?body=")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.setPackage("com.whatsapp")
            // If no activity handles the intent, startActivity throws, and the catch block reports
            // that WhatsApp is not installed.
            startActivity(intent)
        } catch (e: Exception) {
            (requireActivity() as MainActivity).showError(
                getString(R.string.whatsapp_not_installed),
                getString(R.string.understand)
            ) {}
        }
    }

    private fun telegramClicked(number: String) {
        try {
            // The tg scheme names the number in the "to" parameter; no package is set, so any app
            // registered for the scheme may open it.
            val uri = Uri.parse("tg://msg?to=$number")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If nothing handles the URI, startActivity throws, and the catch block reports that
            // Telegram is not installed.
            startActivity(intent)
        } catch (e: Exception) {
            (requireActivity() as MainActivity).showError(
                getString(R.string.telegram_not_installed),
                getString(R.string.understand)
            ) {}
        }
    }

    /**
     * Opens the messages screen for one interlocutor; it is called from the sms button with the
     * chosen number and a title.
     */
    fun sms(
        interlocutorNumber: String,
        title: String
    ) {
        val bundle = Bundle()
        bundle.putString("interlocutor_number", interlocutorNumber)
        bundle.putString("title", title)
        // The keys "interlocutor_number" and "title" must match what the messages screen reads
        // from its arguments.
        Navigation.findNavController(requireView())
            .navigate(R.id.messagesFragment, bundle)
    }

}
