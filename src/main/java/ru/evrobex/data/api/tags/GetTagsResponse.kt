/*
 * Response whose overridden result is a list of Tag, built with a new GetTagsRequest.
 */
package ru.evrobex.data.api.tags

import ru.evrobex.data.api.PlusofonResponse
import ru.evrobex.lib.Tag

class GetTagsResponse(override val result: ArrayList<Tag>) : PlusofonResponse(GetTagsRequest())
