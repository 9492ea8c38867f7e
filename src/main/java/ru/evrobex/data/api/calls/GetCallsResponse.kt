/*
 * Holds the list of call DTOs returned by a call search.
 */
package ru.evrobex.data.api.calls

import ru.evrobex.data.api.PlusofonResponseBase

class GetCallsResponse constructor(
    request: GetCallsRequest,
    val result: ArrayList<CallDto>
) : PlusofonResponseBase()
