/*
 * Request for the sms/get-dialog call, sending a Params value.
 */
package ru.evrobex.data.api.sms.dialogs

import ru.evrobex.data.api.PlusofonRequest

class GetDialogRequest(
    val params: Params
): PlusofonRequest("sms/get-dialog")
