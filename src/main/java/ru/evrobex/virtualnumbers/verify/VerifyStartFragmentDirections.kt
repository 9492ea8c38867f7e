/*
 * Typed NavDirections factories for the two argument-free actions leaving the start screen, to the
 * passport photo step and to the verification FAQ.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

class VerifyStartFragmentDirections private constructor() {
  companion object {
    fun actionVerifyStartFragmentToPassportPhotoFragment(): NavDirections {
      // Holds only the action id, so the destination receives no arguments.
      return ActionOnlyNavDirections(R.id.action_verifyStartFragment_to_passportPhotoFragment)
    }

    fun actionVerifyStartFragmentToVerificationFaqFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_verifyStartFragment_to_verificationFaqFragment)
    }
  }
}
