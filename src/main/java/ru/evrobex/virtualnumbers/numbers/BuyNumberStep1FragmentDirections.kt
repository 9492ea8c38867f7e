/*
 * Wraps the action from the first buy step to the second as a NavDirections object with no
 * arguments, so any bundle must be passed separately.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class BuyNumberStep1FragmentDirections private constructor() {
  companion object {
    fun actionBuyNumberStep1FragmentToBuyNumberStep2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberStep1Fragment_to_buyNumberStep2Fragment)
  }
}
