/*
 * Creates the navigation directions for each destination reachable from the calls screen. Each
 * factory wraps one fixed action id from the navigation resources in ActionOnlyNavDirections, so
 * no arguments are passed and the target is chosen by the graph.
 */
package ru.evrobex.virtualnumbers.calls

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

/**
 * The private constructor leaves the companion functions as the only way to get directions.
 */
class CallsFragmentDirections private constructor() {
  companion object {
    /**
     * Opens the call options screen, where the chosen icons are saved and the back stack is
     * popped.
     */
    fun actionCallsToCallOptionsSetupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_callOptionsSetupFragment)

    fun actionCallsToSetTagsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_setTagsFragment)

    fun actionCallsToFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_filterFragment)

    fun actionCallsToVoipCallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_voipCallFragment)

    fun actionCallsToPadFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_padFragment)

    fun actionCallsToContactDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_contactDetailFragment)

    fun actionCallsToAddContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calls_to_addContactFragment)
  }
}
