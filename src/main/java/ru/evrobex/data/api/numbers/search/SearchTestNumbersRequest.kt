/*
 * Search request that reuses number/search with a fixed filter for reserved numbers.
 */
package ru.evrobex.data.api.numbers.search

import ru.evrobex.data.api.PlusofonRequest

class SearchTestNumbersRequest: PlusofonRequest("number/search") {
    val params:ParamsReserved = ParamsReserved()
}
