/*
 * Response whose result is a nullable Int, alongside the shared base response fields.
 */
package ru.evrobex.data.api.calls.rates

import ru.evrobex.data.api.PlusofonResponseBase

class UpdateTariffResponse(val result: Int?) : PlusofonResponseBase()
