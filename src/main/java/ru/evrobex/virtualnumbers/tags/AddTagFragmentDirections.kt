/*
 * Builds a no-argument NavDirections for the action from AddTagFragment to AddColorFragment,
 * reachable only through the companion.
 */
package ru.evrobex.virtualnumbers.tags

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class AddTagFragmentDirections private constructor() {

    companion object {

        fun actionAddTagFragmentToAddColorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_addTagFragment_to_addColorFragment)

    }

}
