/*
 * Login reply holding an error text, access token and phone; any may be null.
 */
package ru.evrobex.data.api.login

import com.google.gson.annotations.SerializedName
import retrofit2.http.Query

class Result (
    val error: String?,
    @SerializedName("access_token")
    @Query("access_token")
    val accessToken: String?,
    val phone: String?
)
