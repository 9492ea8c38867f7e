package ru.evrobex.lib.login

/**
 * The logged-in user as the server describes it. role is "owner" or "employee".
 */
class AboutMe(
    val phoneNumber: String,
    val customerId: String,
    val accountId: String,
    val testnumberExist: Boolean,
    val userId: String,
    val email: String,
    val role: String,
    val firstName: String?,
    val lastName: String?
)
