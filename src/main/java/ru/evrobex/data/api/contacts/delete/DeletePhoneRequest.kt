/*
 * Request for deleting a phone, sending the given Params to the base request.
 */
package ru.evrobex.data.api.contacts.delete

import ru.evrobex.data.api.PlusofonRequest

internal class DeletePhoneRequest(val params: Params) : PlusofonRequest("contact-phones/delete")
