/*
 * Exposes support-desk user lookup, user creation and ticket filing as RxJava streams, so callers
 * can chain them into one request.
 */
package ru.evrobex.lib.mnp

import io.reactivex.Completable
import io.reactivex.Single

interface IKayakoRepository {
    fun getUserByEmailSingle(email: String): Single<KayakoUser>
    fun addUserSingle(email: String, name: String): Single<KayakoUser>
    fun addTicketCompletable(id: String, fullname: String, email: String, subject: String, content: String): Completable
}
