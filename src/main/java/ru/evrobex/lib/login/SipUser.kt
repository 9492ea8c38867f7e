package ru.evrobex.lib.login

/**
 * SIP account the VoIP engine registers with; realm is the SIP server.
 */
class SipUser(val username: String, val password: String, val realm: String)
