/*
 * A navigation helper that wraps the FAQ item screen's action to the verify start screen in an
 * argument-free NavDirections.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

class VerififyFaqItemDirections private constructor() {
  companion object {
    fun actionVerififyFaqItemToVerifyStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verififyFaqItem_to_verifyStartFragment)
  }
}
