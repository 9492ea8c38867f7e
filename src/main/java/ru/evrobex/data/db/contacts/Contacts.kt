/*
 * Wraps a read-only list of Contact items in a single holder.
 */
package ru.evrobex.data.db.contacts

import ru.evrobex.lib.contacts.Contact

class Contacts(
    val items: List<Contact>,
)
