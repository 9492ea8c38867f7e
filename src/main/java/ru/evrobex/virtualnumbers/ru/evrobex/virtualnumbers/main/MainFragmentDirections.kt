/*
 * Navigation shortcuts from the main screen: each companion function wraps one R.id action in an
 * ActionOnlyNavDirections, which carries no arguments. A caller hands the result to
 * NavController.navigate, which looks the action up in the graph from the current destination. If
 * that action cannot be found there, navigate throws IllegalArgumentException, so these functions
 * only work while the main fragment is the current destination.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.evrobex.virtualnumbers.R

/**
 * The private constructor means the class is never instantiated; every call goes through the
 * companion object.
 */
class MainFragmentDirections private constructor() {
    /**
     * Each call builds a new directions object and keeps no state, so results can be created and
     * discarded freely.
     */
    companion object {
        fun actionMainFragmentToBuyNumberStep1Fragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_buyNumberStep1Fragment)

        fun actionMainFragmentToVerifyStartFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_verifyStartFragment)

        fun actionMainFragmentToPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_paymentFragment)

        fun actionMainFragmentToVoipCallFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_voipCallFragment)

        fun actionMainFragmentToStatsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_statsFragment)

        fun actionMainFragmentToFinancesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_financesFragment)

        fun actionMainFragmentToDialogsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_dialogsFragment)

        fun actionMainFragmentToMessagesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_messagesFragment)

        fun actionMainFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_settingsFragment)

        fun actionMainFragmentToContactsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_contactsFragment)

        fun actionMainFragmentToVerifyEsiaFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_verifyEsiaFragment)

        fun actionMainFragmentToServicesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_servicesFragment)

        fun actionMainFragmentToExitFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_exitFragment)

        fun actionMainFragmentToBlockedNumbersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_blockedNumbersFragment)

        /**
         * This action has its own id, separate from actionMainFragmentToDialogsFragment, and the
         * graph resolves each id on its own.
         */
        fun actionMainFragmentToDialogsFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_dialogsFragment2)

        fun actionMainFragmentToInstructionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_instructionsFragment)

        fun actionMainFragmentToPortNumberFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_portNumberFragment)

        fun actionMainFragmentToFeatureDiscoveryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_featureDiscoveryFragment)
    }
}
