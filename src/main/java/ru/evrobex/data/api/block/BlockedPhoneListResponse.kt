/*
 * List reply whose result is untyped, leaving its shape to callers.
 */
package ru.evrobex.data.api.block

import ru.evrobex.data.api.PlusofonResponseBase

internal class BlockedPhoneListResponse(val result: Any?) : PlusofonResponseBase()
