/*
 * Holds the MessageDto list that a get-messages request returns.
 */
package ru.evrobex.data.api.sms.messages

import ru.evrobex.data.api.PlusofonResponseBase

class GetMessagesResponse(val result: ArrayList<MessageDto>) : PlusofonResponseBase()
