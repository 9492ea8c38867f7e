/*
 * Builds the argument-free navigation action from the tag-selection screen to the tag-creation
 * screen.
 */
package ru.evrobex.virtualnumbers.tags

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class SetTagsFragmentDirections private constructor() {
    companion object {
        fun actionSetTagsFragmentToAddTagFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_setTagsFragment_to_addTagFragment)
    }
}
