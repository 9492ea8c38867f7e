/*
 * Wraps the action from the second buy step to the number chooser as a NavDirections object that
 * carries no arguments.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class BuyNumberStep2FragmentDirections private constructor() {
  companion object {
    fun actionBuyNumberStep2FragmentToChooseNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberStep2Fragment_to_chooseNumberFragment)
  }
}
