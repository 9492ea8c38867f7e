/*
 * Builds argument-free navigation directions from the number detail screen to the add-alias and
 * add-note screens; the private constructor leaves the companion's factory functions as the only
 * way to get them.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class NumberDetailFragmentDirections private constructor() {
    companion object {
        fun actionNumberDetailFragmentToAddAliasFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_numberDetailFragment_to_addAliasFragment)
        fun actionNumberDetailFragmentToAddNoteFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_numberDetailFragment_to_addNoteFragment)
    }
}
