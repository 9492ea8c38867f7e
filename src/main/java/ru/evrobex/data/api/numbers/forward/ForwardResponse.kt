/*
 * Response to a forwarding call, with an integer result that is null until set.
 */
package ru.evrobex.data.api.numbers.forward

import ru.evrobex.data.api.PlusofonResponseBase

class ForwardResponse:PlusofonResponseBase() {
    var result: Int? = null
}
