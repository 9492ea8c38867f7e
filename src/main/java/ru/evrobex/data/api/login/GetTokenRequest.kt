/*
 * Phone, PIN and client ID for a token request; Gson reads and writes the client ID under the name
 * client_id.
 */
package ru.evrobex.data.api.login

import com.google.gson.annotations.SerializedName

import retrofit2.http.Query

internal class GetTokenRequest(@Query("phone") val phone: String? = null,
                               @Query("pin") val pin: String? = null,
							   @Query("client_id") @SerializedName("client_id") val clientId: String?)
