/*
 * Wraps the step 5 to step 6 action id as NavDirections that carry no arguments.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class BuyNumberStep5FragmentDirections private constructor() {
  companion object {
    fun actionBuyNumberStep5FragmentToBuyNumberStep6Fragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberStep5Fragment_to_buyNumberStep6Fragment2)
  }
}
