/*
 * Holds the navigation action from the ticket form to the finish screen as NavDirections with no
 * arguments, created only through the companion.
 */
package ru.evrobex.virtualnumbers.mnp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class FillMnpTicketFragmentDirections private constructor() {
  companion object {
    fun actionFillMnpTicketFragmentToPortNumberFinishFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fillMnpTicketFragment_to_portNumberFinishFragment)
  }
}
