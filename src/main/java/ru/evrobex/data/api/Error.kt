package ru.evrobex.data.api

/**
 * The error object of a reply (code and message), also thrown as is to subscribers.
 */
class Error : Throwable() {
    override var message: String? = null
    var code: Int? = null
}
