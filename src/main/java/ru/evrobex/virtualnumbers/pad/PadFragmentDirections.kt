/*
 * Supplies navigation directions from the pad screen: each factory wraps one generated action id
 * in an ActionOnlyNavDirections, which carries no arguments, for passing to a NavController.
 */
package ru.evrobex.virtualnumbers.pad

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

class PadFragmentDirections private constructor() {
    companion object {
        fun actionPadFragmentToMessagesFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_padFragment_to_messagesFragment)
        }

        fun actionPadFragmentToContactDetailFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_padFragment_to_contactDetailFragment)
        }
    }
}
