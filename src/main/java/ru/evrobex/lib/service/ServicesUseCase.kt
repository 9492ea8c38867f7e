/*
 * Thin wrapper that passes the repository's recording-enabled stream through and maps enable and
 * disable to setMobileRecord(true) and setMobileRecord(false).
 */
package ru.evrobex.lib.service

import io.reactivex.Observable

class ServicesUseCase (private val servicesRepository: IServicesRepository) {

    fun getRecordsEnabledObservable(): Observable<Boolean> {
        return servicesRepository.getRecordsEnabledObservable()
    }
    /**
     * Property form of the same stream, named for Java callers via JvmName.
     */
    @get:JvmName("recordsEnabledObservable") val recordsEnabledObservable get() = getRecordsEnabledObservable()

    fun enableRecords() {
        servicesRepository.setMobileRecord(true)
    }

    fun disableRecords() {
        servicesRepository.setMobileRecord(false)
    }
}
