/*
 * Wraps the choose-number to step 4 action id as NavDirections that carry no arguments.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class ChooseNumberFragmentDirections private constructor() {
  companion object {
    fun actionChooseNumberFragmentToBuyNumberStep4Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseNumberFragment_to_buyNumberStep4Fragment)
  }
}
