/*
 * Names the number/forward-to-device-new endpoint and carries the forwarding parameters.
 */
package ru.evrobex.data.api.numbers.forward

import ru.evrobex.data.api.PlusofonRequest

class ForwardRequest(val params: Params) : PlusofonRequest("number/forward-to-device-new")
