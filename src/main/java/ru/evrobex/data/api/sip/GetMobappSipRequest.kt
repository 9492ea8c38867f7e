/*
 * Request with no parameters, sent under the SIP-settings path passed to PlusofonRequest.
 */
package ru.evrobex.data.api.sip

import ru.evrobex.data.api.PlusofonRequest

class GetMobappSipRequest: PlusofonRequest("device/get-mobapp-sip")
