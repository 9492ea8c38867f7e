/*
 * Navigation helpers for the selfie screen that wrap two action ids in argument-free
 * NavDirections. The private constructor leaves the companion functions as the only entry points.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

class SelfieFragmentDirections private constructor() {
  companion object {
    fun actionSelfieFragmentToVerifyProgressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selfieFragment_to_verifyProgressFragment)

    fun actionSelfieFragmentToVerificationFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selfieFragment_to_verificationFaqFragment)
  }
}
