/*
 * Holds the user profile fields parsed from the about-me reply, each private and read through a
 * getter. Field names match the JSON keys, underscores included, because Gson by default maps keys
 * to fields by exact name. Gson fills fields by reflection without Kotlin's null checks, so a key
 * missing from the JSON leaves null even in a field typed non-null.
 */
package ru.evrobex.data.api.aboutMe

class Result(
        private val id: Int,
        private val email: String,
        private val phone: String,
        private val status: String,
        private val rate_limit: String,
        private val customer_id: String,
        private val role: String,
        private val user_id: String,
        private val account_id: String,
        private val testnumber_exist: Boolean,
        private val first_name: String?,
        private val last_name: String?
) {
    fun getId(): Int { return id }
    fun getEmail(): String { return email }
    fun getPhone(): String { return phone }
    fun getStatus(): String { return status }
    fun getRate_limit(): String { return rate_limit }
    fun getCustomer_id(): String { return customer_id }
    fun getRole(): String { return role }
    fun getUser_id(): String { return user_id }
    fun getAccount_id(): String { return account_id }
    fun getTestnumber_exist(): Boolean { return testnumber_exist }
    fun getFirst_name(): String? { return first_name }
    fun getLast_name(): String? { return last_name }
}
