/*
 * Screen for adding a tag with a color. The add_color button opens AddColorFragment. onViewCreated
 * observes COLOR_RESULT on this fragment's own back stack entry, which is the key AddColorFragment
 * writes before navigating back, and tints the current_color radio button with the returned color.
 * It also checks the first radio button in the colors group.
 */
package ru.evrobex.virtualnumbers.tags

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import javax.inject.Inject

import ru.evrobex.lib.LoadTagsUseCase
import ru.evrobex.virtualnumbers.R

class AddTagFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The field is lateinit, so reading it before an injector has set it throws.
     */
    @Inject
    lateinit var tagsUseCase: LoadTagsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_add_tag, container, false)

        view.findViewById<ImageButton>(R.id.add_color).setOnClickListener {
            val direction = AddTagFragmentDirections.actionAddTagFragmentToAddColorFragment()
            Navigation.findNavController(view).navigate(direction)
        }

        view.findViewById<Button>(R.id.choose).setOnClickListener {
        }

        return view
    }

    /**
     * The handle is null only when there is no current entry. Because the safe calls stop the
     * chain before observe, the non-null assertions on currentBackStackEntry hold whenever they
     * run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get the current entry
        val currentBackStackEntry = Navigation.findNavController(view).currentBackStackEntry
        // Get the SavedStateHandle associated with the current entry
        val savedStateHandle = currentBackStackEntry?.savedStateHandle

        // The first child is checked through the group and also directly, so the group's checked
        // id and the button agree. The group needs at least one child.
        view.findViewById<RadioGroup>(R.id.colors).check(view.findViewById<RadioGroup>(R.id.colors).getChildAt(0).id)
        (view.findViewById<RadioGroup>(R.id.colors).getChildAt(0) as RadioButton).isChecked = true

        // Observe the needed value, in place of the previous view's observer
        savedStateHandle?.getLiveData<Int>(COLOR_RESULT)?.also { it.removeObservers(currentBackStackEntry!!) }
            ?.observe(currentBackStackEntry!!) { result ->
            // Tint the current color button with the chosen color
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.checked),
                intArrayOf()
            )
            // The checked state and the empty default state map to the same color, so the tint
            // shows whether or not the button is checked.
            val colors = intArrayOf(
                result,
                result
            )

            val myList = ColorStateList(colorStates, colors)
            CompoundButtonCompat.setButtonTintList(view.findViewById<RadioButton>(R.id.current_color), myList)
        }
    }

    companion object {
        /**
         * Result key shared with AddColorFragment, which stores the chosen ARGB Int under it.
         */
        const val COLOR_RESULT = "color_result"
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddTagFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
