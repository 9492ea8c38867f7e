/*
 * Request to the user/update-tarif endpoint that carries no parameters of its own.
 */
package ru.evrobex.data.api.calls.rates

import ru.evrobex.data.api.PlusofonRequest

class UpdateTariffRequest() : PlusofonRequest("user/update-tarif")
