/*
 * Request to the calls/rate endpoint that sends a RatesParams object as params.
 */
package ru.evrobex.data.api.calls.rates

import ru.evrobex.data.api.PlusofonRequest

class RatesRequest(val params: RatesParams) : PlusofonRequest("calls/rate")
