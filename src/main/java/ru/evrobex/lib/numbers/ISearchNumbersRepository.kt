/*
 * Searches purchasable numbers by region type, city code and mask, paged by offset and limit, plus
 * a separate test-number search.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Single

interface ISearchNumbersRepository {
    fun getSearchNumbersObservable(
        regionType: String, cityCode: String, mask: String, type: Int, offset: Int, limit: Int
    ): Single<ArrayList<NumberToBuy>>

    fun getSearchNumbersObservable(
        regionType: String, cityCode: String, mask: String, type: String, offset: String, limit: String
    ): Single<ArrayList<NumberToBuy>>

    fun getSearchTestNumbersObservable(): Single<ArrayList<NumberToBuy>>
}
