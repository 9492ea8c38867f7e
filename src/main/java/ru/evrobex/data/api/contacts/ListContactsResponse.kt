package ru.evrobex.data.api.contacts

import ru.evrobex.data.api.PlusofonResponseBase
import ru.evrobex.lib.contacts.Contact

/**
 * result may be null, and getContacts then fails.
 */
class ListContactsResponse(val result: List<Contact>?) : PlusofonResponseBase()
