/*
 * Request to the blocked-phones/delete endpoint, naming the phone to unblock in params.
 */
package ru.evrobex.data.api.block

import ru.evrobex.data.api.PlusofonRequest

internal class DeleteBlockedPhoneRequest(val params: Param) :
  PlusofonRequest("blocked-phones/delete") {
  internal class Param(val phone: String)
}
