/*
 * Supplies navigation directions from the contacts screen to the contact detail, add-contact and
 * settings destinations. Each factory wraps one action resource id in an ActionOnlyNavDirections,
 * which carries no arguments.
 */
package ru.evrobex.virtualnumbers.contacts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class ContactsFragmentDirections private constructor() {
    companion object {
        fun actionContactsFragmentToContactDetailFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_contactsFragment_to_contactDetailFragment)

        fun actionContactsFragmentToAddContactFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_contactsFragment_to_addContactFragment)

        fun actionContactsFragmentToSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_contactsFragment_to_settingsFragment)
    }
}
