/*
 * Read-confirmation result; null and false are both treated as failure.
 */
package ru.evrobex.data.api.sms

import ru.evrobex.data.api.PlusofonResponseBase

class SetDialogReadResponse(val result: Boolean?): PlusofonResponseBase()
