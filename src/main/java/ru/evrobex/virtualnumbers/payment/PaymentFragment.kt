/*
 * Collects a top-up sum and an optional email, then opens an external payment page. Injection in
 * onCreate must happen before onViewCreated, which pre-fills the email from PaymentUseCase. The
 * sum field and the preset radio group keep each other in step through textWatcher and
 * sumChangeListener, and each detaches the other while it writes. On Pay the email is checked
 * before the sum, the checked method picks one of four URL getters, an analytics event is reported
 * and the URL is opened with ACTION_VIEW. A failed check only toggles an error label and a tint.
 */
package ru.evrobex.virtualnumbers.payment

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject
import ru.evrobex.lib.pay.PaymentUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R

class PaymentFragment : Fragment() {

    /**
     * Set by the application component in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentUseCase: PaymentUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment, container, false)
        // The sum watcher is attached before any sum text is set, so it fires only on later edits,
        // once requireView() has a view to return.
        view.findViewById<EditText>(R.id.sum).addTextChangedListener(textWatcher)
        view.findViewById<RadioGroup>(R.id.sums).setOnCheckedChangeListener(sumChangeListener)
        // Any edit to the email clears its error state at once, so the red tint from a failed Pay
        // lasts only until the user types.
        view.findViewById<EditText>(R.id.email).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setStateNormalEmail()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        view.findViewById<Button>(R.id.pay).setOnClickListener {
            // An empty email counts as valid, and an empty string is then passed to the URL
            // getter; only non-empty text has to match Patterns.EMAIL_ADDRESS.
            if (view.findViewById<EditText>(R.id.email).text == null ||
                view.findViewById<EditText>(R.id.email).text.isEmpty() ||
                Patterns.EMAIL_ADDRESS.matcher(view.findViewById<EditText>(R.id.email).text)
                    .matches()
            ) {
                // The sum must parse as an Int above zero: "250" passes, while "0", "abc" or a
                // number too large for Int become 0 through toIntOrNull and fail.
                if (view.findViewById<EditText>(R.id.sum).text != null &&
                    view.findViewById<EditText>(R.id.sum).text.isNotEmpty() &&
                    (view.findViewById<EditText>(R.id.sum).text.toString().toIntOrNull() ?: 0) > 0
                ) {
                    // Clears a sum error left over from an earlier failed press before the page
                    // opens.
                    setStateNormalSum()
                    // Picks the URL getter by the checked method; any other id, including -1 when
                    // nothing is checked, falls through to the card URL.
                    val url = when (view.findViewById<RadioGroup>(R.id.ways).checkedRadioButtonId) {
                        view.findViewById<RadioButton>(R.id.umoney).id ->
                            paymentUseCase.getUMoneyPayUrl(
                                view.findViewById<EditText>(R.id.sum).text.toString(),
                                view.findViewById<EditText>(R.id.email).text.toString()
                            )
                        view.findViewById<RadioButton>(R.id.webmoney).id ->
                            paymentUseCase.getWebmoneyPayUrl(
                                view.findViewById<EditText>(R.id.sum).text.toString(),
                                view.findViewById<EditText>(R.id.email).text.toString()
                            )
                        view.findViewById<RadioButton>(R.id.sberbank).id ->
                            paymentUseCase.getSberbankPayUrl(
                                view.findViewById<EditText>(R.id.sum).text.toString(),
                                view.findViewById<EditText>(R.id.email).text.toString()
                            )
                        else -> paymentUseCase.getCardPayUrl(
                            view.findViewById<EditText>(R.id.sum).text.toString(),
                            view.findViewById<EditText>(R.id.email).text.toString()
                        )
                    }

                    // Sent once per press that passes both checks, after the URL is built and
                    // before the page opens.
                    YandexMetrica.reportEvent("up_balance")

                    // ACTION_VIEW hands the URL to whichever app handles it; startActivity throws
                    // ActivityNotFoundException if no app does.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } else {
                    setStateInvalidSum()
                }
            } else {
                // With both fields wrong only the email error shows, because the sum is checked
                // only after the email passes.
                setStateInvalidEmail()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets both fields to the normal look each time the view is created, so a recreated view
        // starts with no error label or red tint.
        setStateNormalEmail()
        setStateNormalSum()

        // Setting this text also fires the email watcher, which calls setStateNormalEmail a second
        // time.
        requireView().findViewById<EditText>(R.id.email).setText(paymentUseCase.getEmail())
    }

    // Selects the preset radio button matching the typed sum; the check listener is
    // detached meanwhile so it does not rewrite the text.
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Without this, clearCheck would report -1, which sumChangeListener maps to
            // R.string.r100, overwriting the text while the user is still typing.
            requireView().findViewById<RadioGroup>(R.id.sums)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<RadioGroup>(R.id.sums).clearCheck()
            // Compares the whole text to each preset string exactly, so a partial entry or one
            // with extra spaces leaves no button checked.
            when (s.toString()) {
                getString(R.string.r100) -> requireView().findViewById<RadioGroup>(R.id.sums)
                    .check(R.id.r100)
                getString(R.string.r250) -> requireView().findViewById<RadioGroup>(R.id.sums)
                    .check(R.id.r250)
                getString(R.string.r500) -> requireView().findViewById<RadioGroup>(R.id.sums)
                    .check(R.id.r500)
                getString(R.string.r1000) -> requireView().findViewById<RadioGroup>(R.id.sums)
                    .check(R.id.r1000)
                else -> {
                    toString()
                }
            }
            // Re-attached after every branch, so taps on the presets work again once typing stops.
            requireView().findViewById<RadioGroup>(R.id.sums)
                .setOnCheckedChangeListener(sumChangeListener)
        }
    }

    var sumChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        requireView().findViewById<EditText>(R.id.sum).removeTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.sum).setText(
            when (checkedId) {
                // Only r250, r500 and r1000 are matched; r100 and any other id fall to the else
                // branch and write R.string.r100.
                requireView().findViewById<RadioButton>(R.id.r250).id -> R.string.r250
                requireView().findViewById<RadioButton>(R.id.r500).id -> R.string.r500
                requireView().findViewById<RadioButton>(R.id.r1000).id -> R.string.r1000
                else -> R.string.r100
            }
        )
        requireView().findViewById<EditText>(R.id.sum).addTextChangedListener(textWatcher)
        // Moves the cursor to the end of the new text, because setText leaves it at the start.
        requireView().findViewById<EditText>(R.id.sum)
            .setSelection(requireView().findViewById<EditText>(R.id.sum).length())
    }

    /**
     * The error states tint with colorPrimary and the normal states with light_gray_separator; the
     * sum tint goes on its container, while the email tint goes on the field itself.
     */
    private fun setStateInvalidSum() {
        requireView().findViewById<TextView>(R.id.incorrectSum).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.sumContainer).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
    }

    private fun setStateNormalSum() {
        requireView().findViewById<TextView>(R.id.incorrectSum).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sumContainer).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_gray_separator
                )
            )
    }

    private fun setStateInvalidEmail() {
        requireView().findViewById<TextView>(R.id.incorrectEmail).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.email).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
    }

    private fun setStateNormalEmail() {
        requireView().findViewById<TextView>(R.id.incorrectEmail).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.email).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_gray_separator
                )
            )
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads everything it needs from the injected use
         * case and its own views.
         */
        @JvmStatic
        fun newInstance(): PaymentFragment = PaymentFragment()
    }
}
