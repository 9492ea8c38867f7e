/*
 * Reply to number/incoming; result is nullable, so callers must check it first.
 */
package ru.evrobex.data.api.numbers

import ru.evrobex.data.api.PlusofonResponseBase

class GetNumbersResponse(val result: Result?) : PlusofonResponseBase()
