package ru.evrobex.data.api.login

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The login server at Settings.loginServer: a PIN is sent to the phone, then the phone and PIN
 * are exchanged for an access token. A refusal comes as a non-200 reply whose body is an
 * ErrorResponse.
 */
internal interface IOAuth {
    @POST("pin")
    fun getPin(@Body request: GetPinRequest): Call<GetPinResponse>

    @POST("token")
    fun getToken(@Body request: GetTokenRequest): Call<GetTokenResponse>
}
