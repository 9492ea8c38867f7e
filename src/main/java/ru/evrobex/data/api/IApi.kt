/*
 * Contract for sending a request object and receiving the parsed result, either asynchronously or
 * blocking.
 */
package ru.evrobex.data.api

import io.reactivex.Single

import java.io.IOException

interface IApi {
    fun <T> request(param: PlusofonRequest, java: Class<T>): Single<T>

    @Throws(IOException::class)
    fun <T> requestSync(param: PlusofonRequest, javaClass: Class<T>): T

    fun finishAllRequests()
}
