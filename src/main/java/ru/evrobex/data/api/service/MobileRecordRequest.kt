/*
 * Sends calls/mobile-record with a Param carrying the wanted recording flag.
 */
package ru.evrobex.data.api.service

import ru.evrobex.data.api.PlusofonRequest

class MobileRecordRequest(val params: Param): PlusofonRequest("calls/mobile-record")
