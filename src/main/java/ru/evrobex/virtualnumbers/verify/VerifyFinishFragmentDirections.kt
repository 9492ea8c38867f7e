/*
 * Holds one factory for an argument-free action from the finish screen to the verification FAQ.
 * VerifyFinishFragment itself navigates to mainFragment instead.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class VerifyFinishFragmentDirections private constructor() {
  companion object {
    fun actionVerifyFinishFragmentToVerificationFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verifyFinishFragment_to_verificationFaqFragment)
  }
}
