/*
 * Describes a call search request whose date range starts at from.
 */
package ru.evrobex.data.api.calls

import ru.evrobex.data.api.PlusofonRequest

class GetCallsRequest constructor(
    from: String
) : PlusofonRequest("calls/mobile-search") {
    val params = Param(
        from = from
    )

    @Suppress("unused")
    val jsonrpc = "2.0"
}
