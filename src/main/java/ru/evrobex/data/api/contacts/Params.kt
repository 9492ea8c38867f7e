/*
 * Wraps the contact list that SyncContactsRequest sends as params.
 */
package ru.evrobex.data.api.contacts

import ru.evrobex.lib.contacts.Contact

class Params(val items: List<Contact>)
