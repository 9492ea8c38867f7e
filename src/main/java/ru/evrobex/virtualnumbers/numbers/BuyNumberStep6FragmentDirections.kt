/*
 * Wraps the step 6 to numbers-list action id as NavDirections that carry no arguments.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class BuyNumberStep6FragmentDirections private constructor() {
  companion object {
    fun actionBuyNumberStep6FragmentToNumbersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberStep6Fragment_to_numbersFragment)
  }
}
