/*
 * Describes a call search request that asks for one page by offset and limit.
 */
package ru.evrobex.data.api.calls

import ru.evrobex.data.api.PlusofonRequest

class GetCallsRequestOffsetLimit constructor(
    offset: Long,
    limit: Int
) : PlusofonRequest("calls/mobile-search") {
    val params = OffsetLimitParam(
        offset = offset,
        limit = limit
    )
}
