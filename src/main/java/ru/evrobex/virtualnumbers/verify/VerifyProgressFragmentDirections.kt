/*
 * Typed NavDirections factory for the progress-to-finish navigation action; it carries only the
 * action id, no arguments.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

class VerifyProgressFragmentDirections private constructor() {
  companion object {
    fun actionVerifyProgressFragmentToVerifyFinishFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_verifyProgressFragment_to_verifyFinishFragment)
    }
  }
}
