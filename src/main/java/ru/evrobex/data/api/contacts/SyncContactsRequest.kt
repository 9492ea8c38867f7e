/*
 * Request to the contact-phones/syncing endpoint that carries the contacts to upload as params.
 */
package ru.evrobex.data.api.contacts

import ru.evrobex.data.api.PlusofonRequest

class SyncContactsRequest(val params: Params) : PlusofonRequest("contact-phones/syncing")
