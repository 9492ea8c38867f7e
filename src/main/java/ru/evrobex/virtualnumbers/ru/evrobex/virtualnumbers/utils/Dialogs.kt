/*
 * Builds the app's bottom-sheet dialogs: each function inflates a layout into a BottomSheetDialog,
 * shows it, then looks views up by id and wires buttons to caller callbacks. Button handlers run
 * the callback first and close the dialog afterwards. chooseNumber decides whether a contact needs
 * the number picker at all, and showChooseNumber is the picker itself. The feedback dialog is a
 * two-page flow whose listeners share one local rating value, set on the first page and read on
 * the second page and on send.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.yandex.metrica.YandexMetrica
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentListView

/**
 * Assumes contact.phones is non-null. The selected pretty-printed number is turned back into pure
 * form before reaching onChosen.
 */
fun showChooseNumber(contact: Contact, context: Context, onChosen: (String) -> Unit) {
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(
        LayoutInflater.from(context).inflate(R.layout.layout_select_contact_number, null, false)
    )
    dialog.show()
    dialog.findViewById<WrapContentListView>(R.id.list)!!.expand()
    dialog.findViewById<WrapContentListView>(R.id.list)!!.choiceMode = ListView.CHOICE_MODE_SINGLE
    // numbers keeps the order of contact.phones, so the list's checkedItemPosition indexes it
    // directly.
    val numbers =
        contact.phones!!.map { toPrettyNumber(it.phone) }
    dialog.findViewById<WrapContentListView>(R.id.list)!!.adapter =
        ArrayAdapter<String>(context, R.layout.simple_list_item_single_choice_left, numbers)
    // Checking position 0 up front keeps checkedItemPosition a valid index even if the user
    // confirms without touching the list.
    dialog.findViewById<WrapContentListView>(R.id.list)!!.setItemChecked(0, true)

    dialog.findViewById<Button>(R.id.confirm)!!.setOnClickListener {
        onChosen(
            toPureNumber(numbers[dialog.findViewById<WrapContentListView>(R.id.list)!!.checkedItemPosition])
        )
        dialog.cancel()
    }
    dialog.findViewById<TextView>(R.id.message)!!.text =
        context.getString(R.string.choose_number_for_contact) + " " + contact.firstname
    dialog.findViewById<MaterialButton>(R.id.confirm)!!.text = context.getString(R.string.choose)
}

/**
 * Throws when phones is null or empty, and shows the picker only for two or more numbers. With
 * exactly one, onChosen gets that stored phone string as is, with no dialog and no
 * toPrettyNumber/toPureNumber round trip.
 */
@Throws(Exception::class)
fun chooseNumber(contact: Contact, context: Context, onChosen: (String) -> Unit) {
    when {
        contact.phones.isNullOrEmpty() -> throw Exception(context.getString(R.string.no_active_numbers))
        contact.phones!!.size > 1 -> showChooseNumber(contact, context, onChosen)
        else -> onChosen(contact.phones!!.first().phone)
    }
}

/**
 * The extension compiles to the same static JVM signature as the top-level chooseNumber, so it
 * needs its own JVM name to avoid a clash.
 */
@JvmName("chooseNumberFor")
fun Contact.chooseNumber(context: Context, onChosen: (String) -> Unit) = chooseNumber(this, context, onChosen)

/**
 * Confirm runs onOk and cancel runs onCancel, each before closing. Closing by back or outside
 * touch reaches only the cancel listener, so neither callback runs.
 */
fun showBuyService(
    context: Context,
    message: String,
    confirm: String,
    onOk: () -> Unit,
    onCancel: () -> Unit
) {
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(
        LayoutInflater.from(context).inflate(R.layout.layout_buy_service, null, false)
    )
    dialog.show()
    dialog.findViewById<Button>(R.id.confirm)!!.setOnClickListener {
        onOk()
        dialog.cancel()
    }
    dialog.findViewById<Button>(R.id.cancel)!!.setOnClickListener {
        onCancel()
        dialog.cancel()
    }
    dialog.setOnCancelListener {
        dialog.cancel()
    }
    // The message view id comes from the ru.evrobex.data R class, not the app's R.
    dialog.findViewById<TextView>(ru.evrobex.data.R.id.message)!!.text = message
    dialog.findViewById<Button>(R.id.confirm)!!.text = confirm
}

/**
 * A distinct JVM name is needed for the same signature-clash reason as chooseNumberFor.
 */
@JvmName("showBuyServiceFor")
fun Context.showBuyService(message: String, confirm: String, onSuccess: () -> Unit, onCancel: () -> Unit) =
    showBuyService(this, message, confirm, onSuccess, onCancel)

/**
 * Single-button variant: onOk runs only from the button, never when the sheet is dismissed another
 * way.
 */
fun showSimpleAlert(
    context: Context,
    message: String,
    confirm: String,
    onOk: () -> Unit
) {
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(
        LayoutInflater.from(context).inflate(R.layout.layout_simple_alert, null, false)
    )
    dialog.show()
    dialog.findViewById<Button>(R.id.confirm)!!.setOnClickListener {
        onOk()
        dialog.cancel()
    }
    dialog.setOnCancelListener {
        dialog.cancel()
    }
    dialog.findViewById<TextView>(ru.evrobex.data.R.id.message)!!.text = message
    dialog.findViewById<Button>(R.id.confirm)!!.text = confirm
}

/**
 * All setup is posted to the main looper, so callers may invoke this from any thread.
 */
fun showFeedback(context: Context, userNumber: String, customer: String) {
    Handler(Looper.getMainLooper()).post {
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(
            LayoutInflater.from(context).inflate(R.layout.layout_feedback, null, false)
        )
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Inside the posted block the no-argument Handler binds to the main looper. Two seconds
        // later it forces the sheet fully open; the soft-input mode above would otherwise leave it
        // partly shown.
        Handler().postDelayed(
            {
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            },
            2000
        )
        dialog.show()
        // Stays 0 until an emoji is picked. It is then the 1-based index of the chosen child, read
        // later by the continue and send handlers.
        var rating = 0
        dialog.findViewById<Button>(R.id.send)!!.setOnClickListener {
            // The event name carries the rating, e.g. rating 4 reports "feedback_4".
            YandexMetrica.reportEvent("feedback_$rating")
            try {
                // Ratings above 3 open the store page. Lower ones compose a support email whose
                // subject holds the rating, userNumber and customer, with the typed text as body.
                // Any exception is swallowed, so the dialog still closes.
                if (rating > 3) {
                    openUrl(
                        context,
                        "https://play.google.com/store/apps/details?id=ru.evrobex.virtualnumbers"
                    )
                } else {
                    val address = context.getString(R.string.support_email)
                    val subject = context.getString(R.string.rating) + " " + rating.toString() + ", " +
                            context.getString(R.string.user) + " " + userNumber + ", " +
                            context.getString(R.string.customer) + " " + customer
                    val body = dialog.findViewById<EditText>(R.id.feedback_edit)?.text.toString()

                    intentEmail(context, address, subject, body)
                }
            } catch (e: Exception) {
            }

            // dismiss does not fire the cancel listener, so a sent feedback is never also reported
            // as declined.
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            YandexMetrica.reportEvent("feedback_declined")
            dialog.cancel()
        }

        // The chosen emoji goes to full opacity and all others dim to 0.3. Picking the third child
        // sets rating 3 and enables continue.
        dialog.findViewById<RadioGroup>(R.id.emojies)?.setOnCheckedChangeListener { rg, checkedId ->
            val selected = rg.findViewById<RadioButton>(checkedId)
            selected.alpha = 1f
            (0 until rg.childCount)
                .map { rg[it] }
                .filter { it != selected }
                .forEach { it.alpha = 0.3f }
            rating = rg.indexOfChild(selected) + 1
            dialog.findViewById<Button>(R.id.continue_button)?.isEnabled = true
        }

        // Moves to the second page. High ratings get a compact sheet with no text field and send
        // enabled at once. Low ratings show the field, and send then depends on the text watcher.
        dialog.findViewById<Button>(R.id.continue_button)?.setOnClickListener {
            dialog.findViewById<ViewFlipper>(R.id.flipper)?.showNext()
            dialog.findViewById<TextView>(R.id.counter)?.text = context.getString(R.string._2_2)
            if (rating > 3) {
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.also {
                    val params = it.layoutParams as CoordinatorLayout.LayoutParams
                    // Converts dp to pixels: 200 × density, e.g. 400 px at density 2.0.
                    params.height = (200 * context.resources.displayMetrics.density).toInt()
                    it.layoutParams = params
                }
                dialog.findViewById<ViewFlipper>(R.id.flipper)?.also {
                    val params = it.layoutParams as LinearLayout.LayoutParams
                    params.height = (150 * context.resources.displayMetrics.density).toInt()
                    it.layoutParams = params
                }
                dialog.findViewById<TextView>(R.id.feedback_thanks)?.text =
                    context.getString(R.string.thanks_for_feedback_good)
                dialog.findViewById<EditText>(R.id.feedback_edit)?.visibility = View.GONE
                dialog.findViewById<Button>(R.id.send)?.isEnabled = true

            } else {
                dialog.findViewById<TextView>(R.id.feedback_thanks)?.text =
                    context.getString(R.string.thanks_for_feedback_bad)
                dialog.findViewById<EditText>(R.id.feedback_edit)?.visibility = View.VISIBLE
            }
        }
        dialog.findViewById<ImageButton>(R.id.close)?.setOnClickListener {
            dialog.cancel()
        }

        // Send is enabled only while the field has text, so the low-rating path cannot send an
        // empty message.
        dialog.findViewById<EditText>(R.id.feedback_edit)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                dialog.findViewById<Button>(R.id.send)?.isEnabled = s.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}

/**
 * Each button calls dismiss, which skips the cancel listener, so onCancel runs once from the
 * cancel button. Back or an outside touch reaches onCancel through the cancel listener.
 */
fun showBuyTestNumber(
    context: Context,
    number: String,
    onBuyTest: () -> Unit,
    onBuyAnother: () -> Unit,
    onCancel: () -> Unit
) {
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(
        LayoutInflater.from(context)
            .inflate(R.layout.layout_buy_test_number, null, false)
    )
    dialog.show()
    dialog.findViewById<Button>(R.id.buy_number)!!.setOnClickListener {
        onBuyTest()
        dialog.dismiss()
    }
    dialog.findViewById<Button>(R.id.buy_another)!!.setOnClickListener {
        onBuyAnother()
        dialog.dismiss()
    }
    dialog.findViewById<Button>(R.id.cancel)!!.setOnClickListener {
        onCancel()
        dialog.dismiss()
    }
    dialog.setOnCancelListener {
        onCancel()
        dialog.cancel()
    }
    dialog.findViewById<TextView>(R.id.number)!!.text = number
}
