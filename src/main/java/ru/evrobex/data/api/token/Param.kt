package ru.evrobex.data.api.token

/**
 * The push token sent to push/add-token-new.
 */
class Param(val token: String)
