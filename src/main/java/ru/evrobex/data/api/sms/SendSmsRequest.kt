/*
 * Request that sends one SMS, carrying the sender, recipient and text.
 */
package ru.evrobex.data.api.sms

import ru.evrobex.data.api.PlusofonRequest

class SendSmsRequest(val params: Param): PlusofonRequest("sms/send")
