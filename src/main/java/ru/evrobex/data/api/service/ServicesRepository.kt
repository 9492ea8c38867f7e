/*
 * Mirrors the mobile-record switch in a BehaviorSubject that starts from the stored setting and is
 * updated whenever the server answers with a non-null result. Both reading and changing go through
 * the api, and each accepted reply writes the settings before emitting.
 */
package ru.evrobex.data.api.service

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.evrobex.data.api.IApi
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.service.IServicesRepository

class ServicesRepository(val api: IApi, val settings: ISettingsProvider): IServicesRepository
{
    private val recordsEnabledSubj = BehaviorSubject.create<Boolean>()

    override fun getRecordsEnabledObservable(): Observable<Boolean>
    {
        // Every call starts a fresh check but returns the same subject, which replays the last
        // value to new subscribers.
        api.request(IsMobileRecordRequest(), IsMobileRecordResponse::class.java).subscribe({ resp ->
            if (resp.result!=null)
            {
                settings.mobileRecords = resp.result == 1
                recordsEnabledSubj.onNext(resp.result == 1)
            }
        }, { e ->
            // при ошибке — ничего не делаем, остаётся значение из настроек
        })
        return recordsEnabledSubj
    }

    override fun setMobileRecord(record: Boolean)
    {
        api.request(MobileRecordRequest(Param(record)), MobileRecordResponse::class.java).subscribe({ resp ->
            if (resp.result!=null)
            {
                settings.mobileRecords = record
                recordsEnabledSubj.onNext(record)
            }
        }, { e ->
            // при ошибке — ничего не делаем
        })
    }

    init
    {
        // Throws if the stored value is null.
        recordsEnabledSubj.onNext(settings.mobileRecords!!)
    }
}
