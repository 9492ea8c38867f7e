/*
 * Runs a dial pad screen whose own digit buttons edit the phone field while the system keyboard is
 * kept hidden. Every edit filters the contact list, and input that passes isMobileNumber (or
 * equals "900" or "9000") swaps that list for an options row and looks the text up in the cached
 * contacts. A spinner built from combining the numbers and current-aon streams lets the user pick
 * another aon, which is passed to setAon. Call, SMS, cost and add-contact actions read the field
 * at click time and either call a use case or navigate. Use cases are injected in onCreate before
 * any view setup, and the four Disposable fields are disposed in onDestroyView.
 */
package ru.evrobex.virtualnumbers.pad

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.gson.Gson
import com.vdurmont.emoji.EmojiParser

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.evrobex.lib.calls.CallsUseCase
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.to8Number
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.pad.ContactsAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [PadFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PadFragment : Fragment() {
    /**
     * Each field holds the subscription of one action, and onDestroyView disposes and clears all
     * four. getContactForPhone and cost are disposed before being replaced, so repeated taps keep
     * only the latest request.
     */
    private var disposableNumbers: Disposable? = null
    private var disposableContacts: Disposable? = null
    private var disposableGetContactForPhone: Disposable? = null
    private var disposableCost: Disposable? = null

    /**
     * Created in setupContact; the text watcher reaches its filter through safe calls, so an edit
     * made before this is set skips filtering.
     */
    private var adapter: ContactsAdapter? = null

    /**
     * Last list emitted by contactsObservable; it stays null until the first emission, and
     * checkContact does nothing while it is null.
     */
    private var contactList: List<Contact>? = null

    @Inject
    lateinit var voipUseCase: VoipUseCase

    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    @Inject
    lateinit var numbersUseCase: NumbersUseCase

    @Inject
    lateinit var callsUseCase: CallsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableNumbers?.dispose()
        disposableNumbers = null
        disposableContacts?.dispose()
        disposableContacts = null
        disposableGetContactForPhone?.dispose()
        disposableGetContactForPhone = null
        disposableCost?.dispose()
        disposableCost = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = inflater.inflate(R.layout.fragment_pad, container, false)
        // The cast means the fragment only works inside MainActivity; the field is read and passed
        // through toPureNumber at the moment of the click.
        binding.findViewById<ImageButton>(R.id.call).setOnClickListener {
            (
            requireActivity()
            as MainActivity)
                .call(binding.findViewById<EditText>(R.id.phone).text.toString().toPureNumber())
        }

        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupPad runs first so the keyboard is suppressed before focus is requested and the text
        // watcher is in place; setupContact later creates the adapter that the watcher filters.
        setupPad()
        setupCost()

		setupAon()
		setupContact()
        setupSms()
    }

    /**
     * Default SMS handler, also reinstalled by checkContact when no cached contact matches. It
     * looks the number up, titles the chat with the contact's firstname or the raw phone, and uses
     * the pretty-formatted number as the title on error.
     */
    private fun setupSms() {
        requireView().findViewById<LinearLayout>(R.id.sms).setOnClickListener {
            val phone = requireView().findViewById<EditText>(R.id.phone).text.toString().toPureNumber()
            disposableGetContactForPhone?.dispose()
            disposableGetContactForPhone = contactsUseCase.getContactForPhone(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contact ->
                    val title = contact?.firstname ?: phone
                    Navigation.findNavController(requireView()).navigate(R.id.messagesFragment,
                        bundleOf("interlocutor_number" to phone, "title" to title))
                }, {
                    Navigation.findNavController(requireView()).navigate(R.id.messagesFragment,
                        bundleOf("interlocutor_number" to phone, "title" to phone.toPrettyNumber()))
                })
        }
    }

    /**
     * Shown when checkContact finds no match for the typed number.
     */
    private fun setupContact() {
		// todo поиск контакта по номеру и его отображение

        requireView().findViewById<LinearLayout>(R.id.add_contact).setOnClickListener {
            Navigation.findNavController(requireView()).navigate(
                R.id.addContactFragment, bundleOf("contact" to Gson().toJson(
                    Contact().apply {
                        // The new Contact gets one phone labelled with the mobile string and
                        // holding the raw field text, not its pure form, and is serialized with
                        // Gson for the destination.
                        phones = arrayListOf(Phone(getString(R.string.mobile), requireView().findViewById<EditText>(R.id.phone).text.toString()))
                    }
                ))
            )
        }

        adapter = ContactsAdapter(requireContext())
        requireView().findViewById<ListView>(R.id.contact_list).adapter = adapter
        // Fills the field with the first phone of the tapped contact that contains the typed text,
        // either as stored or in its to8Number form. For example, typed "916" is found in a stored
        // phone that contains "916" directly, without needing the converted form.
        requireView().findViewById<ListView>(R.id.contact_list).setOnItemClickListener { _, _, position, _ ->
			requireView().findViewById<EditText>(R.id.phone).setText(adapter!!.getTypedItem(position).phones!!.map { it.phone }.first {
                it.to8Number().contains(requireView().findViewById<EditText>(R.id.phone).text.toString())
                        || it.contains(requireView().findViewById<EditText>(R.id.phone).text.toString())
            })
            // setText leaves the cursor at the start, so it is put at the end, where typing and
            // backspace go on.
            requireView().findViewById<EditText>(R.id.phone).run { setSelection(length()) }
        }
		// Caches the list for checkContact and hands it to the adapter; the retry action reruns
		// the whole setup, which creates a new adapter and resubscribes.
		disposableContacts = contactsUseCase.contactsObservable
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ contacts ->
                contactList = contacts
                adapter?.items = contacts
		}, {
			(requireActivity() as MainActivity)
				.showError("Ошибка при загрузке контактов", "Повторить") { setupContact() }
		})

        requireView().findViewById<LinearLayout>(R.id.contacts).setOnClickListener {
            Navigation.findNavController(requireView()).navigate(R.id.contactsFragment)
        }
    }

    /**
     * Matching is exact string equality between the typed text and a stored phone, so formatting
     * has to agree. The contact row and the add_contact row are always shown one at a time. A
     * match replaces the SMS listener with one that navigates straight to messages using the
     * contact's firstname; no match restores the lookup-based listener from setupSms.
     */
    private fun checkContact(phone: String) {
        if (contactList != null) {
            val contact = contactList?.firstOrNull {
                it.phones?.map { it.phone }?.contains(phone) == true
            }
            requireView().findViewById<LinearLayout>(R.id.contact).visibility =
                if (contact != null) View.VISIBLE else View.GONE

            requireView().findViewById<LinearLayout>(R.id.add_contact).visibility =
                if (contact == null) View.VISIBLE else View.GONE

            if (contact != null) {
                requireView().findViewById<LinearLayout>(R.id.contact).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.contact_name).text = contact.firstname
                requireView().findViewById<LinearLayout>(R.id.contact).setOnClickListener {
					Navigation.findNavController(requireView()).navigate(R.id.action_padFragment_to_contactDetailFragment, bundleOf("contact" to Gson().toJson(contact)))
                }
                requireView().findViewById<LinearLayout>(R.id.sms).setOnClickListener {
					val bundle = Bundle()
					// The typed text is normalised only here, for the chat id; the title comes
					// from the matched contact.
					bundle.putString("interlocutor_number", phone.toPureNumber())
					bundle.putString("title", contact.firstname)

					Navigation.findNavController(requireView()).navigate(R.id.action_padFragment_to_messagesFragment, bundle)
                }
            } else {
                setupSms()
            }
        }
    }

    internal fun setupAon(){
        // combineLatest emits only after both streams have emitted, then again whenever either
        // emits, and each emission rebuilds the spinner adapter and listener. An empty numbers
        // list leaves the spinner unchanged.
        disposableNumbers = Observable.combineLatest(
            numbersUseCase.numbersObservable,
            numbersUseCase.currentAonObservalbe,
            BiFunction<ArrayList<Number>, String, Pair<ArrayList<Number>, String>>
            { numbers, aon -> Pair(numbers, aon) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (numbers, aon) ->
                if (numbers.size > 0){
                    // Each label is the alias with emoji codes turned into Unicode, or an empty
                    // string, followed by a space and the pretty number, so an entry without an
                    // alias starts with a space.
                    val aons = numbers.map { number ->
                        "${number.alias.let{if(it.isNullOrEmpty()) "" else EmojiParser.parseToUnicode(it)}} ${number.number.toPrettyNumber()}" }
                    val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, aons)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Finds the Number equal to the current aon, then the first label whose pure
                    // form contains it, falling back to 0. For example, with numbers A and B and
                    // aon equal to B, B is found and index 1 is used.
                    val aonIndex: Int = numbers.firstOrNull { it.number == aon }
                        ?.let { number ->
                            aons.indexOf(aons.first { it.toPureNumber().contains(number.number)})
                        } ?: 0
                    requireView().findViewById<Spinner>(R.id.aon).adapter = adapter
                    requireView().findViewById<Spinner>(R.id.aon).setSelection(aonIndex)
                    // Set after setSelection and compared with aonIndex, so the spinner reporting
                    // the preselected position does not send setAon again for the aon it already
                    // has.
                    requireView().findViewById<Spinner>(R.id.aon).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                        override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long) {
                            if (aonIndex != position)
                                aonSet(numbers[position])
                        }
                    }
                }
            },
            {
                (requireActivity() as MainActivity)
                .showError("Ошибка при обновлении списка номеров", "Повторить") { setupAon() }
            })
    }

    /**
     * Only the number string is forwarded; the alias is not used.
     */
    internal fun aonSet(number: Number) {
        numbersUseCase.setAon(number.number)
    }

	private fun setupCost() {
		requireView().findViewById<LinearLayout>(R.id.cost).setOnClickListener {
			getCost()
		}
	}

    /**
     * Reads and normalises the field each time, so a retry from the error action asks about
     * whatever number is typed by then.
     */
    internal fun getCost() {
		disposableCost?.dispose()
		disposableCost = callsUseCase.getCallCostSingle(
            requireView().findViewById<EditText>(R.id.phone).text.toString().toPureNumber()
		)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ cost ->
                requireView().findViewById<TextView>(R.id.cost_text).apply {
				text = cost
			}
		}, {
			(requireActivity() as MainActivity).showError("Не удалось узнать стоимость", "Повторить") { getCost() }
		})
	}

    /**
     * The fixed digits and the long-press "+" on zero all go through insertDigit, which replaces
     * the selection instead of appending.
     */
    private fun setupPad() {
        val view = requireView()
        val editText = view.findViewById<EditText>(R.id.phone)
        // Must precede requestFocus so gaining focus does not raise the system keyboard.
        editText.removeSoftInput()
        editText.requestFocus()
        view.findViewById<LinearLayout>(R.id.num0).setOnClickListener {
            insertDigit(view, "0")
        }
        view.findViewById<LinearLayout>(R.id.num1).setOnClickListener {
            insertDigit(view, "1")
        }
        view.findViewById<LinearLayout>(R.id.num2).setOnClickListener {
            insertDigit(view, "2")
        }
        view.findViewById<LinearLayout>(R.id.num3).setOnClickListener {
            insertDigit(view, "3")
        }
        view.findViewById<LinearLayout>(R.id.num4).setOnClickListener {
            insertDigit(view, "4")
        }
        view.findViewById<LinearLayout>(R.id.num5).setOnClickListener {
            insertDigit(view, "5")
        }
        view.findViewById<LinearLayout>(R.id.num6).setOnClickListener {
            insertDigit(view, "6")
        }
        view.findViewById<LinearLayout>(R.id.num7).setOnClickListener {
            insertDigit(view, "7")
        }
        view.findViewById<LinearLayout>(R.id.num8).setOnClickListener {
            insertDigit(view, "8")
        }
        view.findViewById<LinearLayout>(R.id.num9).setOnClickListener {
            insertDigit(view, "9")
        }
        view.findViewById<LinearLayout>(R.id.num_ast).setOnClickListener {
            insertDigit(view, "*")
        }
        view.findViewById<LinearLayout>(R.id.num_hash).setOnClickListener {
            insertDigit(view, "#")
        }
        view.findViewById<LinearLayout>(R.id.num0).setOnLongClickListener {
            insertDigit(view, "+")
            true
        }
        view.findViewById<ImageButton>(R.id.backspace).setOnClickListener {
            backSpace(editText)
        }

        // Deletes everything from the start up to selectionEnd and keeps the text after it. For
        // example, "12345" with the cursor after "3" becomes "45".
        view.findViewById<ImageButton>(R.id.backspace).setOnLongClickListener {
            view.findViewById<EditText>(R.id.phone).setText(view.findViewById<EditText>(R.id.phone).text.delete(0,
                    view.findViewById<EditText>(R.id.phone).selectionEnd))
            true
        }

        view.findViewById<LinearLayout>(R.id.hide).setOnClickListener {
            Navigation.findNavController(view).popBackStack()
        }

        // Hidden until afterTextChanged sees a number that passes the check.
        view.findViewById<LinearLayout>(R.id.options).visibility = View.GONE
        view.findViewById<EditText>(R.id.phone).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Filters the contact list on every change. Text that passes isMobileNumber, or is
            // exactly "900" or "9000", hides the list and shows the options with a contact lookup;
            // any other text shows the list again.
            override fun afterTextChanged(s: Editable?) {
				adapter?.filter?.filter(s)
                if (!s.toString().isMobileNumber() && s.toString() != "900" && s.toString() != "9000") {
                    view.findViewById<LinearLayout>(R.id.options).visibility = View.GONE
                    requireView().findViewById<ListView>(R.id.contact_list).visibility = View.VISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.options).visibility = View.VISIBLE
                    checkContact(s.toString())
					requireView().findViewById<ListView>(R.id.contact_list).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Replaces the selected range with the digit and puts the cursor right after it, since setText
     * would leave it at the start. For example, "123" with "2" selected and digit "5" gives "153"
     * with the cursor at 2.
     */
    private fun insertDigit(view: View, digit: String) {
        val start = view.findViewById<EditText>(R.id.phone).selectionStart
        view.findViewById<EditText>(R.id.phone).setText(view.findViewById<EditText>(R.id.phone).text.replace(view.findViewById<EditText>(R.id.phone).selectionStart, view.findViewById<EditText>(R.id.phone).selectionEnd, digit))
        view.findViewById<EditText>(R.id.phone).setSelection(start + 1)
    }

    /**
     * With a selection, deletes it and leaves the cursor at its start. With a collapsed cursor at
     * 0, it deletes nothing. Otherwise it removes the one character before the cursor; for
     * example, "123" with the cursor at 2 becomes "13" with the cursor at 1.
     */
    fun backSpace(editText: EditText) {
        val start: Int = editText.selectionStart
        if (editText.selectionStart != editText.selectionEnd || editText.selectionStart == 0) {
            editText.setText(editText.text.delete(editText.selectionStart, editText.selectionEnd))
            editText.setSelection(start)
        } else {
            editText.setText(editText.text.delete(start - 1, editText.selectionEnd))
            editText.setSelection(start - 1)
        }
    }

    /**
     * Tries two public method names through reflection, each in its own try, so whichever one the
     * running platform has turns off the keyboard on focus; a missing method throws and is
     * ignored.
     */
    private fun EditText.removeSoftInput() {
        try {
            val method = EditText::class.java.getMethod(
                "setShowSoftInputOnFocus",
                Boolean::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(this, false)
        } catch (e: Exception) {
            // ignore
        }
        try {
            val method = EditText::class.java.getMethod(
                "setSoftInputShownOnFocus",
                Boolean::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(this, false)
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue so it runs after onResume returns; HIDE_NOT_ALWAYS hides the
        // keyboard unless it was shown with SHOW_FORCED.
        requireView().post {
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.phone).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Only creates a plain PadFragment; nothing is put into its arguments.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment. The parameters are not used.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PadFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PadFragment()
    }
}
