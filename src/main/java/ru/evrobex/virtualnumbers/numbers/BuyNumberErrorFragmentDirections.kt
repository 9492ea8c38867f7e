/*
 * Builds a NavDirections object for each navigation action leaving the error screen, one per
 * target: main, verification FAQ and number choice. Each action carries no arguments, so a
 * navigation that needs a bundle, such as the retry, passes it separately.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

/**
 * The private constructor leaves only the companion's factory methods for outside use.
 */
class BuyNumberErrorFragmentDirections private constructor() {
  companion object {
    fun actionBuyNumberErrorFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberErrorFragment_to_mainFragment)

    fun actionBuyNumberErrorFragmentToVerificationFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberErrorFragment_to_verificationFaqFragment)

    fun actionBuyNumberErrorFragmentToChooseNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyNumberErrorFragment_to_chooseNumberFragment)
  }
}
