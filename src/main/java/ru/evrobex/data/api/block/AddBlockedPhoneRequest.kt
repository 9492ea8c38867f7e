/*
 * Request to the blocked-phones/add endpoint, sending the phone number as params.
 */
package ru.evrobex.data.api.block

import ru.evrobex.data.api.PlusofonRequest

internal class AddBlockedPhoneRequest(val params: Param) :
  PlusofonRequest("blocked-phones/add") {
  internal class Param(val phone: String)
}
