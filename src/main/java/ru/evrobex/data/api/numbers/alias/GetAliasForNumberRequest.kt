/*
 * Request whose method path is chosen by the caller, not fixed here.
 */
package ru.evrobex.data.api.numbers.alias

import ru.evrobex.data.api.PlusofonRequest

class GetAliasForNumberRequest (method: String) : PlusofonRequest(method)
