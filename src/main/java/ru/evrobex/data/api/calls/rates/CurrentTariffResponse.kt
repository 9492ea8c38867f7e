/*
 * Response whose result is an array of TariffId records, alongside the shared base response
 * fields.
 */
package ru.evrobex.data.api.calls.rates

import ru.evrobex.data.api.PlusofonResponseBase

class CurrentTariffResponse(val result: Array<TariffId>) : PlusofonResponseBase()
