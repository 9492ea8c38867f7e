/*
 * Carries the offset and page size that are sent in a paged call search.
 */
package ru.evrobex.data.api.calls

class OffsetLimitParam constructor(
    offset: Long,
    limit: Int
) {
    val offset = offset
    val limit = limit
}
