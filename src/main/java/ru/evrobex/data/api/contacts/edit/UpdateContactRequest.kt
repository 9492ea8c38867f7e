/*
 * Request for updating a contact, carrying both the old and the new contact.
 */
package ru.evrobex.data.api.contacts.edit

import ru.evrobex.data.api.PlusofonRequest

internal class UpdateContactRequest(
        val params: Params) : PlusofonRequest("contact-phones/update")
