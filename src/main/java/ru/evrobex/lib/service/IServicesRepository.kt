/*
 * Contract for reading and switching the mobile recording flag as a stream.
 */
package ru.evrobex.lib.service

import io.reactivex.Observable

interface IServicesRepository {
    fun getRecordsEnabledObservable(): Observable<Boolean>
    fun setMobileRecord(record: Boolean)
}
