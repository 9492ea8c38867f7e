/*
 * Builds the navigation direction from the FAQ screen to the FAQ item screen, carrying the title
 * as an argument. The private data class is exposed only as NavDirections through the companion
 * factory.
 */
package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

class VerificationFaqFragmentDirections private constructor() {
  private data class ActionVerificationFaqFragmentToVerififyFaqItem(
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_verificationFaqFragment_to_verififyFaqItem

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The title is stored under the key "title", so the destination must read it under that
      // exact key.
      result.putString("title", this.title)
      return result
    }
  }

  companion object {
    fun actionVerificationFaqFragmentToVerififyFaqItem(title: String): NavDirections =
        ActionVerificationFaqFragmentToVerififyFaqItem(title)
  }
}
