/*
 * Inflates the finish screen through its view binding and wires its single button to navigation.
 */
package ru.evrobex.virtualnumbers.mnp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.databinding.FragmentPortNumberFinishBinding

/**
 * Shown once the porting ticket is sent; finish returns to the main screen.
 */
class PortNumberFinishFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentPortNumberFinishBinding.inflate(inflater, container, false)
        binding.finish.setOnClickListener {
            // With inclusive false, every destination above mainFragment is popped and
            // mainFragment stays on top.
            Navigation.findNavController(binding.root).popBackStack(R.id.mainFragment, false)
        }
        return binding.root
    }
}
