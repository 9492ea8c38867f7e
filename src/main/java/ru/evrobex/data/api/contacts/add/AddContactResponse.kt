/*
 * Reply to the add-contact request, with a result that may be null.
 */
package ru.evrobex.data.api.contacts.add

import ru.evrobex.data.api.PlusofonResponseBase

internal class AddContactResponse(val result: Boolean?) : PlusofonResponseBase()
