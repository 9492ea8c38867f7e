/*
 * Purchase failure carrying the failed number, chosen proposal, cost, trace and search parameters;
 * its throwable message comes from getError.
 */
package ru.evrobex.lib.numbers

class BuyError(
    val error: EError,
    val number: NumberToBuy,
    val porposal: Porposal,
    val cost: String,
    val trace: String,
    val searchParams: SearchParams
) : Throwable(getError(error)) {

    class SearchParams(
        val city: String,
        val code: String,
        val type: String,
        val searchType: String,
        val mask: String
    ) {
        companion object {
            const val SEARCH_PARAMS = "search_params"
        }
    }
}
