/*
 * Request for adding a contact, sending the given Contact as its params.
 */
package ru.evrobex.data.api.contacts.add

import ru.evrobex.data.api.PlusofonRequest
import ru.evrobex.lib.contacts.Contact

internal class AddContactRequest(
        val params: Contact) : PlusofonRequest("contact-phones/add")
