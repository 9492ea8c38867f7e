/*
 * Tag request type that passes null to the PlusofonRequest constructor.
 */
package ru.evrobex.data.api.tags

import ru.evrobex.data.api.PlusofonRequest

class GetTagsRequest : PlusofonRequest(null) {

    init {
        TODO()
    }
}
