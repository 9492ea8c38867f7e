/*
 * Collects the filter for a phone number search: one of four modes chosen with custom radio-style
 * buttons, plus text for that mode, then forwards it to the chooseNumberFragment destination
 * together with the city, code and type from this fragment's arguments. Click handlers keep one
 * button checked, show the matching input part and store the mode in searchType, and onResume
 * re-applies the check marks from that field. On Next, getMask picks a reader by searchType that
 * builds a pattern string from the visible inputs, falling back to "*". Four one-character digit
 * fields for the tail mode work together through text watchers, focus listeners and accessibility
 * delegates that keep the cursor at the end and move focus forward or back.
 */
package ru.evrobex.virtualnumbers.numbers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.yandex.metrica.YandexMetrica
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.BuyNumberTypeRadiobutton

/**
 * Choices are kept in fields of the fragment, not the view, so they outlive a rebuilt view while
 * this instance lives, but nothing here writes them to a saved-state bundle.
 */
class BuyNumberStep2Fragment : Fragment() {

    /**
     * Set from arguments in onCreate and passed on unchanged when Next is clicked; null if the
     * argument was absent.
     */
    private var city: String? = null
    private var code: String? = null
    private var type: String? = null
    /**
     * Wildcard returned as the whole pattern when the current mode has no usable input; love and
     * tail patterns are also wrapped in it.
     */
    private val mask = "*"
    /**
     * Starts as NO_FILTER until a type button is clicked, so getMask returns the bare mask
     * first.
     */
    private var searchType = NO_FILTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle the three fields stay null, and Next then sends null city and
        // type and an empty code.
        arguments?.let {
            city = it.getString(CITY)
            code = it.getString(CODE)
            type = it.getString(TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every listener below looks its widgets up again through this inflated view instead of
        // caching them.
        val view = inflater.inflate(R.layout.fragment_buy_number_step2, container, false)
        // Each of the four type handlers sets all four check marks and all three part visibilities
        // itself, so the buttons act as one exclusive group without a RadioGroup; a new mode must
        // be added to every handler and to onResume.
        view.findViewById<BuyNumberTypeRadiobutton>(R.id.no_filter).setOnClickListener {
            view.findViewById<TextView>(R.id.sub_title).text = getString(R.string.choose_number1)
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.no_filter).isChecked = true
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.love_number).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.like_number).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.beautiful_tale).isChecked = false
            view.findViewById<LinearLayout>(R.id.love_number_part).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.like_number_part).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.beautiful_tale_part).visibility = View.GONE
            searchType = NO_FILTER
        }
        view.findViewById<BuyNumberTypeRadiobutton>(R.id.love_number).setOnClickListener {
            // The love and tail handlers report a metrics event before switching; the no-filter
            // and like handlers report none.
            YandexMetrica.reportEvent("add_favorite_number")
            view.findViewById<TextView>(R.id.sub_title).text = getString(R.string.qualities)
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.no_filter).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.love_number).isChecked = true
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.like_number).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.beautiful_tale).isChecked = false
            view.findViewById<LinearLayout>(R.id.love_number_part).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.like_number_part).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.beautiful_tale_part).visibility = View.GONE
            searchType = LOVE_NUMBER
        }
        view.findViewById<BuyNumberTypeRadiobutton>(R.id.beautiful_tale).setOnClickListener {
            YandexMetrica.reportEvent("add_beautiful_tail")
            view.findViewById<TextView>(R.id.sub_title).text = getString(R.string.qualities)
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.no_filter).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.beautiful_tale).isChecked = true
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.like_number).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.love_number).isChecked = false
            view.findViewById<LinearLayout>(R.id.love_number_part).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.like_number_part).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.beautiful_tale_part).visibility = View.VISIBLE
            searchType = BEAUTIFUL_TALE
        }
        // This handler does not change the subtitle.
        view.findViewById<BuyNumberTypeRadiobutton>(R.id.like_number).setOnClickListener {
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.no_filter).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.like_number).isChecked = true
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.love_number).isChecked = false
            view.findViewById<BuyNumberTypeRadiobutton>(R.id.beautiful_tale).isChecked = false
            view.findViewById<LinearLayout>(R.id.love_number_part).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.like_number_part).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.beautiful_tale_part).visibility = View.GONE
            searchType = LIKE_NUMBER
        }
        // Inputs are read only at click time, so text left in the part of a mode that is no longer
        // selected is ignored.
        view.findViewById<Button>(R.id.next).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(CITY, city)
            // code is forced non-null here, while city and type may still be passed as null.
            bundle.putString(CODE, code ?: "")
            bundle.putString(TYPE, type)
            bundle.putString("search_type", searchType)
            // For example LOVE_NUMBER with "77" in love_number_mask sends "*77*", and NO_FILTER
            // always sends "*".
            bundle.putString("mask", getMask())
            Navigation.findNavController(view).navigate(R.id.chooseNumberFragment, bundle)
        }
        // Keep the cursor at the end of each digit field whenever the selection changes or it gains focus
        view.findViewById<EditText>(R.id.digit1).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                // A selection-changed event reaches this delegate when the cursor moves, such as
                // after a tap inside the text; jumping back to the end makes the next keystroke
                // land after the current character, which the text watchers depend on.
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        view.findViewById<EditText>(R.id.digit1)
                            .setSelection(view.findViewById<EditText>(R.id.digit1).length())
                    }
                }
            }
        // The same rule applies on focus, so focus moved here by a watcher also places the cursor
        // after the existing character.
        view.findViewById<EditText>(R.id.digit1)
            .setOnFocusChangeListener { viewLocal, hasFocus ->
                if (hasFocus) {
                    val editText = viewLocal as EditText
                    editText.setSelection(editText.length())
                }
            }
        view.findViewById<EditText>(R.id.digit2).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        view.findViewById<EditText>(R.id.digit2)
                            .setSelection(view.findViewById<EditText>(R.id.digit2).length())
                    }
                }
            }
        view.findViewById<EditText>(R.id.digit2)
            .setOnFocusChangeListener { viewLocal, hasFocus ->
                if (hasFocus) {
                    val editText = viewLocal as EditText
                    editText.setSelection(editText.length())
                }
            }
        view.findViewById<EditText>(R.id.digit3).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        view.findViewById<EditText>(R.id.digit3)
                            .setSelection(view.findViewById<EditText>(R.id.digit3).length())
                    }
                }
            }
        view.findViewById<EditText>(R.id.digit3)
            .setOnFocusChangeListener { viewLocal, hasFocus ->
                if (hasFocus) {
                    val editText = viewLocal as EditText
                    editText.setSelection(editText.length())
                }
            }
        view.findViewById<EditText>(R.id.digit4).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        view.findViewById<EditText>(R.id.digit4)
                            .setSelection(view.findViewById<EditText>(R.id.digit4).length())
                    }
                }
            }
        view.findViewById<EditText>(R.id.digit4)
            .setOnFocusChangeListener { viewLocal, hasFocus ->
                if (hasFocus) {
                    val editText = viewLocal as EditText
                    editText.setSelection(editText.length())
                }
            }
        // Each digit field holds a single character (a space when empty) and moves focus between fields
        view.findViewById<EditText>(R.id.digit1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Because the cursor is held at the end, input arrives as the old character followed
            // by the new one: " " then "5" gives " 5", and text[1] keeps "5". setText re-enters
            // this method with length 1, which does nothing here, so only the outer call moves
            // focus on; unlike digits 2 and 3, this field advances only when it held more than one
            // character.
            override fun afterTextChanged(s: Editable) {
                if (view.findViewById<EditText>(R.id.digit1).text.isNotEmpty()) {
                    if (view.findViewById<EditText>(R.id.digit1).text.length > 1) {
                        view.findViewById<EditText>(R.id.digit1)
                            .setText(view.findViewById<EditText>(R.id.digit1).text[1].toString())
                        view.findViewById<EditText>(R.id.digit1)
                            .setSelection(view.findViewById<EditText>(R.id.digit1).length())
                        view.findViewById<EditText>(R.id.digit2).requestFocus()
                    }
                } else {
                    // An empty field gets a space back, so there is always a first character for
                    // the next keystroke to follow; with no field before digit1, focus stays here.
                    view.findViewById<EditText>(R.id.digit1).setText(" ")
                    view.findViewById<EditText>(R.id.digit1)
                        .setSelection(view.findViewById<EditText>(R.id.digit1).length())
                }
            }
        })
        view.findViewById<EditText>(R.id.digit2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any non-empty text moves focus on to digit3, including the single character left
            // after trimming, so the nested call caused by setText also requests it.
            override fun afterTextChanged(s: Editable) {
                if (view.findViewById<EditText>(R.id.digit2).text.isNotEmpty()) {
                    if (view.findViewById<EditText>(R.id.digit2).text.length > 1) {
                        view.findViewById<EditText>(R.id.digit2)
                            .setText(view.findViewById<EditText>(R.id.digit2).text[1].toString())
                        view.findViewById<EditText>(R.id.digit2)
                            .setSelection(view.findViewById<EditText>(R.id.digit2).length())
                    }
                    view.findViewById<EditText>(R.id.digit3).requestFocus()
                } else {
                    // Backspace on the placeholder: setText(" ") re-enters this watcher, which
                    // sees one character and requests digit3; the outer call then requests digit1,
                    // which is the last request, so focus ends on digit1.
                    view.findViewById<EditText>(R.id.digit2).setText(" ")
                    view.findViewById<EditText>(R.id.digit1).requestFocus()
                }
            }
        })
        view.findViewById<EditText>(R.id.digit3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Same pattern as digit2, shifted by one field: forward to digit4, back to digit2.
            override fun afterTextChanged(s: Editable) {
                if (view.findViewById<EditText>(R.id.digit3).text.isNotEmpty()) {
                    if (view.findViewById<EditText>(R.id.digit3).text.length > 1) {
                        view.findViewById<EditText>(R.id.digit3)
                            .setText(view.findViewById<EditText>(R.id.digit3).text[1].toString())
                        view.findViewById<EditText>(R.id.digit3)
                            .setSelection(view.findViewById<EditText>(R.id.digit3).length())
                    }
                    view.findViewById<EditText>(R.id.digit4).requestFocus()
                } else {
                    view.findViewById<EditText>(R.id.digit3).setText(" ")
                    view.findViewById<EditText>(R.id.digit2).requestFocus()
                }
            }
        })
        view.findViewById<EditText>(R.id.digit4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // As the last field it moves focus nowhere on input; clearing it puts a space back and
            // returns focus to digit3.
            override fun afterTextChanged(s: Editable) {
                if (view.findViewById<EditText>(R.id.digit4).text.isNotEmpty()) {
                    if (view.findViewById<EditText>(R.id.digit4).text.length > 1) {
                        view.findViewById<EditText>(R.id.digit4)
                            .setText(view.findViewById<EditText>(R.id.digit4).text[1].toString())
                        view.findViewById<EditText>(R.id.digit4)
                            .setSelection(view.findViewById<EditText>(R.id.digit4).length())
                    }
                } else {
                    view.findViewById<EditText>(R.id.digit4).setText(" ")
                    view.findViewById<EditText>(R.id.digit3).requestFocus()
                }
            }
        })
        return view
    }

    /**
     * Only calls the base class; none of this fragment's fields are restored here.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * This runs on every resume. Only the check marks are set here, to match searchType; the
     * subtitle and the visible part keep their current values.
     */
    override fun onResume() {
        super.onResume()
        // requireView works here because onResume runs after onCreateView; when the view is
        // inflated again, for example after coming back from the next screen with LOVE_NUMBER,
        // only love_number ends up checked.
        requireView().findViewById<BuyNumberTypeRadiobutton>(R.id.no_filter).isChecked = searchType == NO_FILTER
        requireView().findViewById<BuyNumberTypeRadiobutton>(R.id.love_number).isChecked = searchType == LOVE_NUMBER
        requireView().findViewById<BuyNumberTypeRadiobutton>(R.id.like_number).isChecked = searchType == LIKE_NUMBER
        requireView().findViewById<BuyNumberTypeRadiobutton>(R.id.beautiful_tale).isChecked = searchType == BEAUTIFUL_TALE
    }

    /**
     * Any value other than the three filter modes, NO_FILTER included, gives the bare wildcard.
     */
    private fun getMask(): String {
        return when (searchType) {
            LIKE_NUMBER -> getLikeNumber()
            LOVE_NUMBER -> getLoveNumber()
            BEAUTIFUL_TALE -> getBeautifulTale()
            else -> mask
        }

    }

    /**
     * Returns the typed text as it is, without the wildcard wrapping the love and tail modes add;
     * empty text gives "*".
     */
    private fun getLikeNumber(): String {
        return if (requireView().findViewById<EditText>(R.id.like_number_text).text.toString()
                .isNotEmpty()
        ) {
            return requireView().findViewById<EditText>(R.id.like_number_text).text.toString()
        } else {
            mask
        }
    }

    /**
     * Joins the four digit fields and drops every space, so blanks keep no position: "1", " ",
     * "2", "3" gives "1 23", then "123", then "*123*"; all four blank gives "*".
     */
    private fun getBeautifulTale(): String {
        val tale =
            "" + requireView().findViewById<EditText>(R.id.digit1).text + requireView().findViewById<EditText>(
                R.id.digit2
            ).text + requireView().findViewById<EditText>(R.id.digit3).text + requireView().findViewById<EditText>(
                R.id.digit4
            ).text
        val resultTale = tale.replace(" ", "")
        return if (resultTale.isNotEmpty()) {
            "*$resultTale*"
        } else mask
    }

    /**
     * Only fully empty text falls back; text of spaces alone counts as non-empty and is wrapped,
     * so "  " becomes "*  *".
     */
    private fun getLoveNumber(): String {
        return if (requireView().findViewById<EditText>(R.id.love_number_mask).text.toString()
                .isNotEmpty()
        ) {
            "*" + requireView().findViewById<EditText>(R.id.love_number_mask).text + "*"
        } else mask
    }


    /**
     * Argument keys read in onCreate and resent on Next, and the searchType values compared by
     * getMask and onResume and sent under "search_type".
     */
    companion object {
        const val NO_FILTER = "no_filter"
        const val LOVE_NUMBER = "love_number"
        const val LIKE_NUMBER = "like_number"
        const val BEAUTIFUL_TALE = "beautiful_tal"
        const val CITY = "city"
        const val CODE = "code"
        const val TYPE = "type"

        /**
         * Builds the arguments bundle that onCreate reads back into the fields.
         */
        @JvmStatic
        fun newInstance(city: String, type: String): BuyNumberStep2Fragment {
            val fragment = BuyNumberStep2Fragment()
            val bundle = Bundle()
            bundle.putString(CITY, city)
            bundle.putString(CODE, type)
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adds nothing to outState, so on a fresh instance searchType starts again at NO_FILTER.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
