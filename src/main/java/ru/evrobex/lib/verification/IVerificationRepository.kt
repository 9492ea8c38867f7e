/*
 * Declares the remote calls for a lead update, the FAQ list and a file upload, each reporting
 * success as a Boolean.
 */
package ru.evrobex.lib.verification

import io.reactivex.Observable
import io.reactivex.Single

interface IVerificationRepository {
    fun getUpdateLeadSingle(): Single<Boolean>
    fun getFaqObservable(): Observable<ArrayList<FaqItem>>
    fun getUploadFileSingle(file: String, fileName: String): Single<Boolean>
}
