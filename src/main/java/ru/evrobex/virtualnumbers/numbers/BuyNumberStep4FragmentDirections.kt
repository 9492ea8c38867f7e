/*
 * Wraps the step 4 to step 5 action id as NavDirections with no arguments, while the fragment
 * navigates by destination id with a bundle.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class BuyNumberStep4FragmentDirections private constructor() {
  companion object {
    fun actionBuyNumberStep4FragmentToBuyNumberStep5Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberStep4Fragment_to_buyNumberStep5Fragment)
  }
}
