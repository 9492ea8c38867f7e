/*
 * Request for the number/incoming method, adding no parameters of its own.
 */
package ru.evrobex.data.api.numbers

import ru.evrobex.data.api.PlusofonRequest

class GetNumbersRequest : PlusofonRequest("number/incoming")
