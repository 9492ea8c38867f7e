/*
 * Pairs an existing contact with the contact that replaces it in an update.
 */
package ru.evrobex.data.api.contacts.edit

import ru.evrobex.lib.contacts.Contact

internal class Params(
        val oldcontact: Contact,
        val newcontact: Contact)
