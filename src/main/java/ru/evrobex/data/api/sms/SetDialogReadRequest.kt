/*
 * Request that marks the dialog with one interlocutor as read.
 */
package ru.evrobex.data.api.sms

import ru.evrobex.data.api.PlusofonRequest

class SetDialogReadRequest(val params: Params): PlusofonRequest("sms/set-dialog-read")
