package ru.evrobex.lib.finances

import io.reactivex.Observable

interface IIncomeSpendingRepository {
    /**
     * Every operation of the account; may emit several times, first from the cache.
     */
    fun getIncomeSpindingObservable(): Observable<ArrayList<Operation>>
}
