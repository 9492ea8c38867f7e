/*
 * SIP account settings as returned by the server; only realm may be null.
 */
package ru.evrobex.data.api.sip

class Sip(val invite_format: String, val username: String, val password: String, val expire_seconds: Int, val method: String, val realm: String?)
