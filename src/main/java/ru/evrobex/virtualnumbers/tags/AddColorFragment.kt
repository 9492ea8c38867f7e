/*
 * Lets the user pick a color on an HsvView palette and hands it back to the previous screen. Each
 * palette change updates selectedColor and the preview image. Pressing choose writes selectedColor
 * into the previous back stack entry's SavedStateHandle under AddTagFragment.COLOR_RESULT and then
 * navigates up, and AddTagFragment observes that key.
 */
package ru.evrobex.virtualnumbers.tags

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.HsvView

class AddColorFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the last ARGB value reported by the palette; it starts as the red the preview shows.
     */
    private var selectedColor: Int = Color.RED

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
        val view = inflater.inflate(R.layout.fragment_add_color, container, false)

        // Clipping to the outline makes the preview take the shape of the view's outline.
        view.findViewById<ImageView>(R.id.color).clipToOutline = true
        // The preview starts red to match the initial value of selectedColor, so pressing choose
        // before touching the palette returns red.
        view.findViewById<ImageView>(R.id.color).setImageDrawable(ColorDrawable(Color.RED))

        view.findViewById<HsvView>(R.id.palette).setOnColorChangedListener(object : HsvView.IColorChangedListener {
            override fun colorChanged(color: Color) {
                // The Color is stored as a packed ARGB Int because AddTagFragment reads the result
                // back as an Int.
                selectedColor = color.toArgb()
                view.findViewById<ImageView>(R.id.color).setImageDrawable(ColorDrawable(color.toArgb()))
            }

        })

        view.findViewById<Button>(R.id.choose).setOnClickListener {
            // Get the previous entry
            val previousBackStackEntry =
                Navigation.findNavController(view).previousBackStackEntry
            // Get the SavedStateHandle associated with that entry
            val savedStateHandle = previousBackStackEntry?.savedStateHandle
            // Set the result on the SavedStateHandle
            savedStateHandle?.set(AddTagFragment.COLOR_RESULT, selectedColor)
            // The result is set before navigating up, so it is already in the handle when
            // AddTagFragment's observer becomes active again.
            Navigation.findNavController(view).navigateUp()
        }

        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddColorFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
