/*
 * Builds a SipUser from the username and password in the SIP settings response, using the returned
 * realm or, when it is null, a realm built from the customer id.
 */
package ru.evrobex.data.api.sip

import ru.evrobex.lib.login.SipUser

class SipUserMapper {
    companion object {
        fun map(response: GetMobappSipResponse, customerId: String): SipUser {
            return SipUser(response.result.sip.username, response.result.sip.password, response.result.sip.realm ?: "${customerId}.voice.provider.example")
        }
    }
}
