/*
 * Request for number/update-alias that carries the number and alias in Params.
 */
package ru.evrobex.data.api.numbers.alias.update

import ru.evrobex.data.api.PlusofonRequest

class UpdateAliasRequest(val params: Params): PlusofonRequest("number/update-alias")
