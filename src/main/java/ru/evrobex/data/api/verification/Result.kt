package ru.evrobex.data.api.verification

/**
 * status is "verify_ok" once the user is verified.
 */
class Result(val status: String?)
