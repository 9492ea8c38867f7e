/*
 * Lets the user pick an emoji and type a name for a phone number, then stores the combined alias
 * through NumbersUseCase and hands it back to the previous screen. The number and current alias
 * arrive as arguments; onViewCreated fills a grid of emoji buttons, splits a leading emoji off the
 * current alias, and wires the input and save button. Both setEmoji overloads record the choice in
 * selectedEmoji, which together with the typed text decides in checkCanSave whether saving is
 * enabled. updateAlias saves and, on success, writes the result into the previous back-stack entry
 * before navigating up.
 */
package ru.evrobex.virtualnumbers.numbers

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.vdurmont.emoji.EmojiParser
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.getEmoji

class AddAliasFragment: Fragment() {

    private var alias: String? = null
    private var number: String? = null
    /**
     * Holds the subscription of the latest save request; each updateAlias call overwrites it and
     * onDestroyView disposes whichever is current.
     */
    private var updateDisposable: Disposable? = null

    @Inject
    lateinit var numbersUseCase: NumbersUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The number must be supplied as an argument, since updateAlias dereferences it with !!.
        arguments?.let {
            alias = it.getString(PARAM_ALIAS)
            number = it.getString(PARAM_NUMBER)
        }
        (requireContext().applicationContext as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_alias, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preset emojis go into the grid first, so a restored emoji that is not among them
        // ends up as the last button.
        emojies.forEach {
            addEmoji(createButton(it))
        }
        // Restores a previous alias: if getEmoji finds an emoji at its start, the emoji becomes
        // the grid selection and the remaining text goes into the input; an alias without a
        // leading emoji leaves the input empty and nothing selected.
        if (alias.isNullOrEmpty().not()) {
            val emoji = alias!!.getEmoji()
            if (emoji != null && alias!!.startsWith(emoji)) {
                if (emojies.contains(emoji).not()) {
                    val button = createButton(emoji)
                    addEmoji(button)
                    // replace strips every occurrence of the emoji, not only the leading one.
                    requireView().findViewById<EditText>(R.id.alias).setText(alias!!.replace(emoji, ""))
                    setEmoji(button, emoji)
                } else {
                    requireView().findViewById<EditText>(R.id.alias).setText(alias!!.replace(emoji, ""))
                    setEmoji(emoji)
                }

            }

        }
        requireView().findViewById<EditText>(R.id.alias).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkCanSave()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


        })
        requireView().findViewById<Button>(R.id.save).setOnClickListener {
            YandexMetrica.reportEvent("save_new_alias")
            updateAlias()
        }
        // Sets the initial enabled state of save, since the watcher fires only on later edits.
        checkCanSave()
    }

    override fun onDestroyView() {
        updateDisposable?.dispose()
        super.onDestroyView()
    }

    internal fun updateAlias() {
        // The stored alias is the selected emoji as HTML hexadecimal entities followed by the raw
        // typed text; save is enabled only when selectedEmoji is non-empty, so the prefix comes
        // from a real choice.
        val result = EmojiParser.parseToHtmlHexadecimal(selectedEmoji) + requireView().findViewById<EditText>(R.id.alias).text
        updateDisposable = numbersUseCase.setAliasForNumber(number!!, result)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A false result and an error both show the same message with a retry action that
                // repeats the whole save with the current input.
                if (it) {
                    // Set before navigateUp, while the screen to return to is still the previous
                    // entry; it reads ALIAS_RESULT from its savedStateHandle.
                    Navigation.findNavController(requireView()).previousBackStackEntry?.savedStateHandle?.set(ALIAS_RESULT, result)
                    Navigation.findNavController(requireView()).navigateUp()
                } else {
                    (requireActivity() as MainActivity).showError("Не удалось обновить алиас", "Повторить") {
                        updateAlias()
                    }
                }
            }, {
                (requireActivity() as MainActivity).showError("Не удалось обновить алиас", "Повторить") {
                    updateAlias()
                }
            })
    }

    private fun addEmoji(button: View) {
        val gridLayout = requireView().findViewById<GridLayout>(R.id.emojies)

        // Add btn to grid
        val layoutParams = GridLayout.LayoutParams(ViewGroup.LayoutParams(0, (50*resources.displayMetrics.density).toInt()))
        // Each cell is 0 wide with column weight 1, so buttons share a row's width evenly; height
        // is 50 dp in pixels, e.g. 100 px at density 2. UNDEFINED lets the grid place each button
        // in the next free cell.
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        gridLayout.addView(button, layoutParams)
    }

    private fun createButton(emoji: String): View {
        val button = Button(requireContext())
        button.text = emoji
        button.setBackgroundColor(Color.TRANSPARENT)
        // Tapping a button selects its emoji and highlights that button alone.
        button.setOnClickListener { option ->
            setEmoji(option, emoji)
        }
        button.setTextSize(18.toFloat())
        // Zero minimums let the button shrink to its grid cell.
        button.minWidth = 0
        button.minHeight = 0
        return button
    }

    /**
     * Null until an emoji is chosen; it gates saving and supplies the prefix of the stored alias.
     */
    private var selectedEmoji: String? = null

    private fun checkCanSave() {
        // Save is enabled only when both the text and an emoji are present.
        requireView().findViewById<Button>(R.id.save).isEnabled = requireView().findViewById<EditText>(R.id.alias).text.isNullOrEmpty().not()
            && selectedEmoji.isNullOrEmpty().not()
    }

    /**
     * Shows the error background and hint for an empty input, otherwise the normal ones; it runs
     * only after an emoji is chosen.
     */
    private fun checkAlias() {
        val isOk = requireView().findViewById<EditText>(R.id.alias).text.isNullOrEmpty().not()
        if (isOk.not()) {
            requireView().findViewById<EditText>(R.id.alias).background = requireContext().getDrawable(R.drawable.text_box_error)
            requireView().findViewById<EditText>(R.id.alias).hint = getString(R.string.alias_first)
        } else {
            requireView().findViewById<EditText>(R.id.alias).background = requireContext().getDrawable(R.drawable.text_box)
            requireView().findViewById<EditText>(R.id.alias).hint = getString(R.string.for_example_beatles)
        }
    }

    private fun setEmoji(button: View, emoji: String) {
        val gridLayout = requireView().findViewById<GridLayout>(R.id.emojies)
        // Clearing every child first leaves a single highlighted button.
        gridLayout.children.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
        }
        button.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_circle_red_shadow, requireContext().theme)

        selectedEmoji = emoji

        checkCanSave()
        checkAlias()
    }

    /**
     * Selects by matching button text instead of a button reference and clears no other highlight;
     * it is called only while restoring, before anything is highlighted. If no button matches,
     * selectedEmoji stays unchanged.
     */
    private fun setEmoji(emoji: String) {
        val gridLayout = requireView().findViewById<GridLayout>(R.id.emojies)
        gridLayout.children.forEach {
            if (it is Button && it.text == emoji) {
                it.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_circle_red_shadow, requireContext().theme)
                selectedEmoji = emoji
            }
        }
        checkCanSave()
        checkAlias()
    }

    companion object {
        const val PARAM_ALIAS = "alias"
        const val PARAM_NUMBER = "number"

        /**
         * Key in the previous entry's savedStateHandle for the saved alias; its value is the same
         * as PARAM_ALIAS.
         */
        const val ALIAS_RESULT = "alias"

        /**
         * Preset emojis, split on single spaces into one entry per button.
         */
        val emojies = "😤 😀 😁 😇 😡 🤑 🤢 👻 💩 👌🏻 🤘🏻 🖕🏻 🦊 🦄 🐍 🐣 🐲 🙊 🤡 ☠️ 💥 🌈 👽 🍄 🗿 🏠 🏬".split(" ")
        /**
         * Builds the fragment with the current alias and number as arguments, read back in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(alias: String, number: String) =
            AddAliasFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_ALIAS, alias)
                    putString(PARAM_NUMBER, number)
                }
            }
    }
}
