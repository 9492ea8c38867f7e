package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import ru.evrobex.virtualnumbers.R

/**
 * Base of the verification screens: each of them offers the questions screen.
 */
abstract class VerifyFragmentBase : Fragment() {

    fun goFaq() {
        Navigation.findNavController(requireView()).navigate(R.id.verificationFaqFragment)
    }
}
