/*
 * Builds a no-argument NavDirections for the dialogs-to-messages action through the companion,
 * since the private constructor stops instantiation.
 */
package ru.evrobex.virtualnumbers.sms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class DialogsFragmentDirections private constructor() {

    companion object {

        fun actionDialogsFragmentToMessagesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dialogsFragment_to_messagesFragment)

    }

}
