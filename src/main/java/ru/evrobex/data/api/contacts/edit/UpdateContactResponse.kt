/*
 * Reply to the contact-update request, with a result that may be null.
 */
package ru.evrobex.data.api.contacts.edit

import ru.evrobex.data.api.PlusofonResponseBase

internal class UpdateContactResponse(val result: Boolean?) : PlusofonResponseBase()
