/*
 * Request for number/buy-app-new, with the number and proposal id nested under params.
 */
package ru.evrobex.data.api.numbers.buy

import ru.evrobex.data.api.PlusofonRequest

// region BuyNumberRequest
class BuyNumberRequest(
    number: String,
    porposal: String
) : PlusofonRequest("number/buy-app-new")
{
    var params = Param(number = number, porposal_id = porposal)
}
// endregion
