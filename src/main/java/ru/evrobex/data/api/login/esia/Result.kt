package ru.evrobex.data.api.login.esia

/**
 * code goes into the ESIA authorization link.
 */
class Result(val code: String)
