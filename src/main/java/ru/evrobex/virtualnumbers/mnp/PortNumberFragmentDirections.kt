/*
 * Wraps the action from the porting intro to the ticket form as argument-free NavDirections,
 * created only through the companion.
 */
package ru.evrobex.virtualnumbers.mnp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class PortNumberFragmentDirections private constructor() {
  companion object {
    fun actionPortNumberFragmentToFillMnpTicketFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_portNumberFragment_to_fillMnpTicketFragment)
  }
}
