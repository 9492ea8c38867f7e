/*
 * Edits a free-text note for a phone number: the number and existing note come in as arguments and
 * the note is prefilled. Save passes the note to NumbersUseCase, hands it to the previous
 * back-stack entry under RESULT_NOTE and navigates up.
 */
package ru.evrobex.virtualnumbers.numbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import javax.inject.Inject
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R

class AddNoteFragment: Fragment() {

    private var number: String? = null
    private var note: String? = null

    @Inject
    lateinit var numbersUseCase: NumbersUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            number = it.getString(PARAM_NUMBER)
            note = it.getString(PARAM_NOTE)
        }
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.save).setOnClickListener {
            val text = requireView().findViewById<EditText>(R.id.note).text.toString()
            // The number goes through toPureNumber before saving; no result of this call is
            // checked before navigating up.
            numbersUseCase.addNoteForNumber(number!!.toPureNumber(), text)
            // Writes the note into the previous entry's saved state before navigateUp pops this
            // screen, so that screen can read it under RESULT_NOTE.
            Navigation.findNavController(requireView()).previousBackStackEntry?.savedStateHandle?.set(
                RESULT_NOTE, text)
            Navigation.findNavController(requireView()).navigateUp()
        }
        // Prefills the stored note; a null note argument leaves the field empty.
        requireView().findViewById<EditText>(R.id.note).setText(note)
    }

    companion object {

        /**
         * Argument keys read in onCreate; RESULT_NOTE has the same value as PARAM_NOTE but serves
         * as a savedStateHandle key.
         */
        const val PARAM_NUMBER = "number"
        const val PARAM_NOTE = "note"
        const val PARAM_TITLE = "title"

        const val RESULT_NOTE = "note"
        /**
         * Builds the fragment with the number and current note as arguments.
         */
        @JvmStatic
        fun newInstance(number: String, note: String) =
            AddNoteFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_NUMBER, number)
                    putString(PARAM_NOTE, note)
                }
            }
    }
}
