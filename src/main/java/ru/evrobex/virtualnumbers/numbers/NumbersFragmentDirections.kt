/*
 * Builds argument-free navigation directions from the numbers list to the number detail screen and
 * to the first buy-number step; the private constructor leaves the companion's factory functions
 * as the only way to get them.
 */
package ru.evrobex.virtualnumbers.numbers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class NumbersFragmentDirections private constructor() {
    companion object {
        fun actionNumbersFragmentToNumberDetailFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_numbersFragment_to_numberDetailFragment)
        fun actionNumbersFragmentToBuyNumberStep1Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_numbersFragment_to_buyNumberStep1Fragment)
    }
}
