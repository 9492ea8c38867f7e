/*
 * Retrofit endpoint that POSTs a prebuilt RequestBody to "/" and returns the raw, unparsed
 * ResponseBody as a Call.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.api.login.balance

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IGetBalance {
    @POST("/")
    @JvmSuppressWildcards
    fun getBalance(@Body body: RequestBody): Call<ResponseBody>
}
