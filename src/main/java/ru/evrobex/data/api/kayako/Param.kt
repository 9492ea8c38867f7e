package ru.evrobex.data.api.kayako

/**
 * Parameters of ticket/user-by-email.
 */
internal class Param(val email: String)
