/*
 * Builds navigation directions for the finances screen. Each factory wraps one action id (payment,
 * income/spending, contact selection) in a NavDirections that carries no arguments.
 */
package ru.evrobex.virtualnumbers.finances

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class FinancesFragmentDirections private constructor() {
  companion object {
    fun actionFinancesToPaymentFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_finances_to_paymentFragment)

    fun actionFinancesToIncomeSpendingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_finances_to_incomeSpendingFragment)

    fun actionFinancesToSelectContactFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_finances_to_selectContactFragment)
  }
}
