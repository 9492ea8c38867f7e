package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ru.evrobex.virtualnumbers.databinding.FragmentVerififyFaqItemBinding

/**
 * One help article: the "text" argument in the body; the "title" argument is the screen's label
 * in the navigation graph.
 */
class VerififyFaqItem : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentVerififyFaqItemBinding.inflate(inflater, container, false)
        binding.text.text = arguments?.getString("text")
        return binding.root
    }
}
