/*
 * Holds one factory for an argument-free action to the main fragment. It uses the same action id
 * that VerifyEsiaFragment navigates by directly.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class VerifyEsiaFragmentDirections private constructor() {
  companion object {
    fun actionVerifyEsiaFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verifyEsiaFragment_to_mainFragment)
  }
}
