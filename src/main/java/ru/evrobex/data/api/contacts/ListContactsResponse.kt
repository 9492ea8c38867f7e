package ru.evrobex.data.api.contacts

import ru.evrobex.data.api.PlusofonResponseBase
import ru.evrobex.lib.contacts.Contact

/**
 * result may be null, and getContacts then emits an empty list.
 */
class ListContactsResponse(val result: List<Contact>?) : PlusofonResponseBase()
