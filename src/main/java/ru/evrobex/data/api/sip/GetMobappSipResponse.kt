/*
 * Response wrapper whose result holds the mobile app's SIP settings.
 */
package ru.evrobex.data.api.sip

import ru.evrobex.data.api.PlusofonResponseBase

class GetMobappSipResponse(val result: ResultMobapp): PlusofonResponseBase()
