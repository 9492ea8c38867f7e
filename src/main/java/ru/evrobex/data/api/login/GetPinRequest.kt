/*
 * Phone and owner-type fields for a PIN request; type defaults to "owner".
 */
package ru.evrobex.data.api.login

import retrofit2.http.Query

internal class GetPinRequest(@Query("phone") val phone: String? = null,
                             @Query("owner") val type: String = "owner")
