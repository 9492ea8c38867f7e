/*
 * Request for number/delete, and DeleteTestNumberRequest also reuses its nested Param.
 */
package ru.evrobex.data.api.numbers.delete

import ru.evrobex.data.api.PlusofonRequest

// region DeleteNumberRequest
class DeleteNumberRequest(val params: Param) : PlusofonRequest("number/delete")
{
    class Param(val number: String)
}
// endregion
