/*
 * Response of sms/get-dialog; result holds the DialogDto list to map.
 */
package ru.evrobex.data.api.sms.dialogs

import ru.evrobex.data.api.PlusofonResponseBase

class GetDialogResponse (val result: ArrayList<DialogDto>): PlusofonResponseBase()
