/*
 * Result of sending an SMS; a null result is allowed.
 */
package ru.evrobex.data.api.sms

import ru.evrobex.data.api.PlusofonResponseBase

class SendSmsResponse(val result: String?): PlusofonResponseBase()
