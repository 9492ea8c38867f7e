/*
 * Collects a number-porting request (mobile number, email and backup number), validates it, sends
 * it through MnpUseCase, and moves to the finish screen on success. onViewCreated sets everything
 * up: it prefills fields from the logged-in user, turns the terms and details texts into links,
 * attaches formatting, empty-field and Done-key listeners, and binds the send button. The send
 * handler runs checkFields first and then separately requires the agreement checkbox. While the
 * request is in flight, a progress bar replaces the button. The three injected use cases are
 * filled in onCreate, before any view callback uses them.
 */
package ru.evrobex.virtualnumbers.mnp

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.mnp.MnpUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.openUrl

class FillMnpTicketFragment : Fragment() {

    /**
     * Set by the application component in onCreate; reading any of these lateinit fields before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mnpUseCase: MnpUseCase
    @Inject
    lateinit var loginUseCase: LoginUseCase
    @Inject
    lateinit var errorUseCase: ErrorUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext()
            .applicationContext as App).applicationComponent.inject(this)
    }

    /**
     * Only inflates here; lookups and listeners are done in onViewCreated, because every helper
     * relies on requireView() returning this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fill_mnp_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillFields()
        createTermsSpan()
        createDetailsSpan()
        setupEditTexts()

        // Field errors from checkFields are shown on the fields themselves; checkFields can return
        // true with the agreement box unchecked, so the inner check reports that case through
        // errorUseCase instead.
        requireView().findViewById<Button>(R.id.send_ticket).setOnClickListener {
            if (checkFields()) {
                if (requireView().findViewById<CheckBox>(R.id.agree).isChecked) {
                    // Hiding the button while the request is pending keeps it from being pressed
                    // again; the failure branch shows it again.
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.send_ticket).visibility =
                        View.GONE
                    YandexMetrica.reportEvent("port_number_completed")
                    // The field texts are passed as typed and formatted by the phone watchers,
                    // without going through toPureNumber.
                    mnpUseCase.getSendTicketCompletable(
                        requireView().findViewById<EditText>(R.id.number).text.toString(),
                        requireView().findViewById<EditText>(R.id.email).text.toString(),
                        requireView().findViewById<EditText>(R.id.backup_number).text.toString()
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The reply can arrive after the view is destroyed, and requireView()
                            // would then throw IllegalStateException, so the callback returns
                            // early.
                            if (this@FillMnpTicketFragment.view == null) return@subscribe
                            Navigation.findNavController(requireView()).navigate(
                                R.id.action_fillMnpTicketFragment_to_portNumberFinishFragment
                            )
                        }, {
                            // Same guard as the success branch; the button then comes back so the
                            // user can retry, and a fixed message goes to errorUseCase.
                            if (this@FillMnpTicketFragment.view == null) return@subscribe
                            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                View.GONE
                            requireView().findViewById<Button>(R.id.send_ticket).visibility =
                                View.VISIBLE
                            errorUseCase.submitError("Возникла ошибка, пожалуйста обратитесь в тех. поддержку")
                        })
                } else {
                    errorUseCase.submitError(getString(R.string.you_should_agree))
                }
            }
        }
    }

    /**
     * Both phone fields get RU-region formatting as the user types, but only number and email get
     * the empty-field watcher, so backup_number is checked for emptiness only on send. Done on
     * number moves to email, and Done on email moves to backup_number.
     */
    private fun setupEditTexts() {
        setupEditText(requireView().findViewById(R.id.number))
        requireView().findViewById<EditText>(R.id.number)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher("RU"))
        requireView().findViewById<EditText>(R.id.backup_number)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher("RU"))
        setupDoneButton(requireView().findViewById(R.id.number), requireView().findViewById(R.id.email))
        setupDoneButton(requireView().findViewById(R.id.email), requireView().findViewById(R.id.backup_number))
        setupEditText(requireView().findViewById(R.id.email))

        // Any toggle of the agreement box restores the text color that checkFields switches to
        // colorPrimary when the box is unchecked.
        requireView().findViewById<CheckBox>(R.id.agree)
            .setOnCheckedChangeListener { _, _ ->
                requireView().findViewById<CheckBox>(R.id.agree)
                    .setTextColor(requireContext().getColor(R.color.dark_gray2))
                requireView().findViewById<CheckBox>(R.id.agree).setError("", null)
            }
    }


    /**
     * Reacts only to IME_ACTION_DONE: focus jumps to next with the cursor at its end, and
     * returning true consumes the event; any other action returns false so the default handling
     * runs.
     */
    private fun setupDoneButton(editText: EditText, next: EditText) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                next.requestFocus()
                next.setSelection(next.text.length)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * After each edit, the normal background comes back when text is present; when the field
     * becomes empty, the error background and the field_cant_be_empty message are set.
     */
    private fun setupEditText(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    editText.setBackgroundResource(R.drawable.text_box)
                } else {
                    editText.setBackgroundResource(R.drawable.text_box_error)
                    editText.error = getString(R.string.field_cant_be_empty)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Checks phone, then email, then backup number, and stops at the first failure. Because
     * setError also moves focus, only the first bad field is flagged; for example, an invalid main
     * number leaves email and backup unchecked. An unchecked agreement box is marked but does not
     * change the returned value.
     */
    private fun checkFields(): Boolean {
        var valid = checkPhone(requireView().findViewById(R.id.number))
        if (valid) {
            valid = checkEmail(requireView().findViewById(R.id.email))
            if (valid) {
                valid = checkBackupPhone(requireView().findViewById(R.id.backup_number))
            }
        }
        if (!requireView().findViewById<CheckBox>(R.id.agree).isChecked) {
            requireView().findViewById<CheckBox>(R.id.agree)
                .error = getString(R.string.you_should_agree)
            requireView().findViewById<CheckBox>(R.id.agree)
                .setTextColor(requireContext().getColor(R.color.colorPrimary))
        }
        return valid
    }

    /**
     * Fails on empty text, fails on a number that isMobileNumber rejects after toPureNumber, and
     * fails when its toPureNumber result equals that of the main number field. For example, if
     * both fields give the same toPureNumber result, phone_and_backup_cant_equal is set. Only the
     * third branch returns true.
     */
    private fun checkBackupPhone(number: EditText): Boolean {
        if (number.text.isEmpty()) {
            setError(number, getString(R.string.field_cant_be_empty))
        } else if (!isMobileNumber(number.text.toString().toPureNumber())) {
            setError(number, getString(R.string.enter_correct_mobile_number))
        } else if (number.text.toString().toPureNumber()
            != requireView().findViewById<EditText>(R.id.number).text.toString().toPureNumber()
        ) {
            return true
        } else {
            setError(number, getString(R.string.phone_and_backup_cant_equal))
        }
        return false
    }

    /**
     * Emptiness is tested before the pattern, so an empty field gets field_cant_be_empty rather
     * than enter_correct_email.
     */
    private fun checkEmail(email: EditText): Boolean {
        if (email.text.isEmpty()) {
            setError(email, getString(R.string.field_cant_be_empty))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.text).matches()) {
            setError(email, getString(R.string.enter_correct_email))
        } else {
            return true
        }
        return false
    }

    /**
     * Same steps as checkBackupPhone, without the comparison against another field.
     */
    private fun checkPhone(number: EditText): Boolean {
        if (number.text.isEmpty()) {
            setError(number, getString(R.string.field_cant_be_empty))
        } else if (!isMobileNumber(number.text.toString().toPureNumber())) {
            setError(number, getString(R.string.enter_correct_mobile_number))
        } else {
            return true
        }
        return false
    }

    /**
     * Gives the field its message and error background and focuses it; every check above uses
     * this, so the last call decides which field holds focus.
     */
    fun setError(field: EditText, error: String) {
        field.error = error
        field.setBackgroundResource(R.drawable.text_box_error)
        field.requestFocus()
    }

    /**
     * Runs on each user emitted by loginUseCase.userObservable: it sets the email hint, puts the
     * user's phone number through toPrettyNumber into the number field, and moves the cursor to
     * the end of the text. Stream errors go to an empty handler, and the returned Disposable is
     * not kept, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun fillFields() {
        loginUseCase.userObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requireView().findViewById<EditText>(R.id.email)
                    .hint = getString(R.string.for_example_mail)
                requireView().findViewById<EditText>(R.id.email).setSelection(
                    requireView().findViewById<EditText>(R.id.email).text.length
                )
                requireView().findViewById<EditText>(R.id.number)
                    .setText(it.phoneNumber.toPrettyNumber())
                requireView().findViewById<EditText>(R.id.number).setSelection(
                    requireView().findViewById<EditText>(R.id.number).text.length
                )
            }, {})
    }

    /**
     * Makes the whole mnp_details text one link that opens mnp_details_url; the span covers 0 to
     * the full length, and LinkMovementMethod is what lets the TextView pass taps to a
     * ClickableSpan.
     */
    private fun createDetailsSpan() {
        val spannableString = SpannableStringBuilder(
            requireContext().getString(R.string.mnp_details)
        )
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                requireActivity().openUrl(requireContext().getString(R.string.mnp_details_url))
            }
        }
        spannableString.setSpan(clickableSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        requireView().findViewById<TextView>(R.id.details).movementMethod = LinkMovementMethod.getInstance();
        requireView().findViewById<TextView>(R.id.details).setText(
            spannableString,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Built the same way as createDetailsSpan, for the terms text and mnp_terms_url.
     */
    private fun createTermsSpan() {
        val spannableString = SpannableStringBuilder(
            requireContext().getString(R.string.mnp_terms)
        )
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                requireActivity().openUrl(requireContext().getString(R.string.mnp_terms_url))
            }
        }
        spannableString.setSpan(clickableSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        requireView().findViewById<TextView>(R.id.terms).movementMethod = LinkMovementMethod.getInstance();
        requireView().findViewById<TextView>(R.id.terms).setText(
            spannableString,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Creates the fragment without arguments; the form takes its data from the injected use cases
     * instead.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         * @return A new instance of fragment FillMnpTicketFragment.
         */
        @JvmStatic
        fun newInstance(): FillMnpTicketFragment {
            return FillMnpTicketFragment()
        }
    }
}
