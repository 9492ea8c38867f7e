/*
 * Buy response whose nullable result code BuyNumberRepository decodes.
 */
package ru.evrobex.data.api.numbers.buy

import ru.evrobex.data.api.PlusofonResponseBase

// region BuyNumberResponse
class BuyNumberResponse : PlusofonResponseBase()
{
    var result: Int? = null
}
// endregion
