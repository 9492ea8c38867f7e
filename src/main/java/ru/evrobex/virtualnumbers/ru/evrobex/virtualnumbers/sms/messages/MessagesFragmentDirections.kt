/*
 * Provides the navigation action from the messages screen to contact selection, which carries no
 * arguments.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class MessagesFragmentDirections private constructor() {
  companion object {
    fun actionMessagesFragmentToSelectContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_messagesFragment_to_selectContactFragment)
  }
}
