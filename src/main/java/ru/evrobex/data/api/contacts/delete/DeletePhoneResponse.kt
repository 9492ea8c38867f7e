/*
 * Reply to the phone-delete request, with a result that may be null.
 */
package ru.evrobex.data.api.contacts.delete

import ru.evrobex.data.api.PlusofonResponseBase

internal class DeletePhoneResponse(val result: Boolean?) : PlusofonResponseBase()
