/*
 * Pairs a Params value with the "sms/get-messages" name handed to PlusofonRequest.
 */
package ru.evrobex.data.api.sms.messages

import ru.evrobex.data.api.PlusofonRequest

class GetMessagesRequest(val params: Params) : PlusofonRequest("sms/get-messages")
