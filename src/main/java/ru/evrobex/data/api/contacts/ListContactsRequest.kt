/*
 * Request with no parameters to the contact-phones/list endpoint, sent by getContacts.
 */
package ru.evrobex.data.api.contacts

import ru.evrobex.data.api.PlusofonRequest

class ListContactsRequest : PlusofonRequest("contact-phones/list")
