/*
 * One number entry from the server: Gson maps the snake_case keys i_account, date_porposal and
 * m_price through SerializedName, and every field except type may be null.
 */
package ru.evrobex.data.api.numbers

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field

class NumberDto (
    @Field("number") val number: String?,
    val follow: String?,
    @SerializedName("i_account")
    val iAccount: String?,
    val alias: String?,
    @SerializedName("date_porposal")
    val datePorposal: String?,
    @SerializedName("m_price")
    val mPrice: String?,
    val type: Int
)
