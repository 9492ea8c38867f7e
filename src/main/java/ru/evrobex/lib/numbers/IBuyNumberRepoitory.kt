/*
 * Buys a number; the untyped Single may emit BuyNumberResult or BuyError.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Single

interface IBuyNumberRepoitory {
    fun getBuyNumberSingle(number: NumberToBuy, porposal: Porposal,
                           cost: String, searchParams: BuyError.SearchParams): Single<Any>
}
