/*
 * Provides navigation from the dialogs screen; its one action opens the messages screen without
 * arguments.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class DialogsFragment2Directions private constructor() {
  companion object {
    fun actionDialogsFragment2ToMessagesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dialogsFragment2_to_messagesFragment)
  }
}
