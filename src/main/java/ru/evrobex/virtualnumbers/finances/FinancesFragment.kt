/*
 * Shows a screen where the user picks one of their own numbers in a spinner, enters a destination
 * phone number and sees what a call to it costs. Injected use cases fill the spinner from a
 * numbers stream and fetch a cost each time an edit leaves the destination field holding a valid
 * phone number. The text listener is attached only between onResume and onPause. A number picked
 * on the contact screen arrives through the back stack entry's saved state. It is kept in a field
 * and written into the destination field when the view is next created.
 */
package ru.evrobex.virtualnumbers.finances

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.evrobex.lib.calls.CallsUseCase
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.utils.isPhone
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class FinancesFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as App).applicationComponent.inject(this)
    }

    @Inject
    lateinit var numbersUseCase: NumbersUseCase

    @Inject
    lateinit var callsUseCase: CallsUseCase

    private var disposableNumbers: Disposable? = null

    private var disposableCost: Disposable? = null

    /**
     * Set by the numbers stream's error handler. It lets getCost tell an empty spinner caused by
     * failed loading apart from a user who has no numbers.
     */
    private var numbersLoadFailed = false


    /**
     * Latest number from the contact screen. It lives on the fragment, so it outlasts view
     * recreation.
     */
    private var destination: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_finances, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress)
        // Stays hidden until a cost request starts.
        progressBar.visibility = View.GONE

        // Each emission replaces the spinner adapter with the numbers formatted by toPrettyNumber,
        // and a success clears the failure flag.
        disposableNumbers = numbersUseCase.numbersObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ numbers ->
                numbersLoadFailed = false
                val pinnedArrayAdapter =
                    ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, numbers.map { it.number.toPrettyNumber() })
                pinnedArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                requireView().findViewById<Spinner>(R.id.spinner).adapter = pinnedArrayAdapter
            }, { numbersLoadFailed = true })


        // Navigate
        requireView().findViewById<TextView>(R.id.payment)
            .setOnClickListener { Navigation.findNavController(requireView()).navigate(R.id.paymentFragment) }

        // The text is set in a posted runnable, which runs after this method returns and so after
        // the formatting watcher below is attached.
        if (destination != null) {
            requireView().post {
                requireView().findViewById<EditText>(R.id.dest)
                    .setText(destination!!.toPrettyNumber())
            }
        }

        requireView().findViewById<EditText>(R.id.dest).addTextChangedListener(PhoneNumberFormattingTextWatcher("RU"))

        // Navigate
        requireView().findViewById<TextView>(R.id.income_spending)
            .setOnClickListener { Navigation.findNavController(requireView()).navigate(R.id.action_finances_to_incomeSpendingFragment) }

        // Contact
        requireView().findViewById<ImageButton>(R.id.contact)
            .setOnClickListener { Navigation.findNavController(requireView()).navigate(R.id.action_finances_to_selectContactFragment) }

        val navBackStackEntry = Navigation.findNavController(view)
            .getCurrentBackStackEntry()
        if (navBackStackEntry != null) {
            // Phone number picked on the contact selection screen
            val liveData = navBackStackEntry.savedStateHandle
                .getLiveData<String>("phone")
            if (liveData != null) {
                // Tied to the back stack entry's lifecycle, so a result that arrives while this
                // view is gone is still stored. The previous view's observer is removed first.
                liveData.removeObservers(navBackStackEntry)
                // The observer only stores the value; the field is filled from it on the next
                // onViewCreated.
                liveData.observe(navBackStackEntry,
                    Observer<String> { value -> destination = value })
            }
        }
    }

    companion object {
        /**
         * Both parameters are ignored, and the fragment gets no arguments.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FinancesFragment()
    }

    /**
     * Requests the cost for the text currently in the destination field; the parameter is only
     * handed to the retry action.
     */
    private fun getCost(destination: String) {
        requireView().post {
            val spinner = requireView().findViewById<Spinner>(R.id.spinner)
            // An empty spinner after a successful load means the user has no numbers, so a
            // buy-number prompt is shown instead. After a failed load the request goes ahead
            // anyway.
            if (spinner.selectedItem == null && !numbersLoadFailed) {
                showBuyService(
                    requireActivity(),
                    requireContext().getString(R.string.no_numbers),
                    requireContext().getString(R.string.buy_number),
                    { Navigation.findNavController(requireView()).navigate(R.id.buyNumberStep1Fragment) },
                    {})
            } else {
                val progress = requireView().findViewById<ProgressBar>(R.id.progress)
                progress.visibility = View.VISIBLE
                val cost = requireView().findViewById<TextView>(R.id.cost)
                cost.visibility = View.GONE
                // Cancels any request still in flight, so a slower earlier reply cannot overwrite
                // the cost for the newer number.
                disposableCost?.dispose()
                // The field text goes through toPureNumber before being sent.
                disposableCost = callsUseCase.getCallCostSingle(requireView().findViewById<EditText>(R.id.dest).text.toString().toPureNumber())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        requireView().findViewById<TextView>(R.id.cost).text = it
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.cost).visibility = View.VISIBLE
                    }, {
                        // On error the spinner is hidden and a retry action is offered, which
                        // repeats getCost with the same argument.
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                        (requireActivity() as MainActivity).showError(
                            "Не удалось узнать стоимость",
                            "Повторить"
                        ) { getCost(destination) }
                    })

            }
        }


    }

    /**
     * After every edit, the new text is handed to getCostWithCheck.
     */
    private val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            getCostWithCheck(s?.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so edits trigger cost requests only while the
        // fragment is resumed.
        requireView().findViewById<EditText>(R.id.dest).addTextChangedListener(listener)
    }

    override fun onPause() {
        requireView().findViewById<EditText>(R.id.dest).removeTextChangedListener(listener)

        super.onPause()
    }

    private fun getCostWithCheck(phone: String?) {
        // Null text is treated as empty, and only text that passes isPhone triggers a request.
        val phone = phone ?: ""
        if ((phone).isPhone()) {
            getCost(phone)
        }
    }

    /**
     * Disposing here stops callbacks that call requireView() once the view is gone. The
     * destination and failure flag stay on the fragment for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposableNumbers?.dispose()
        disposableCost?.dispose()
    }
}
