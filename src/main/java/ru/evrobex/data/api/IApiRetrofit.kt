/*
 * Retrofit interface posting a prebuilt body to the server root and returning the raw reply.
 */
package ru.evrobex.data.api

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IApiRetrofit {
    @POST("/")
    fun request(@Body body: RequestBody): Call<ResponseBody>
}
