/*
 * Reply to ticket/user-by-email with an untyped result, which is checked for null before typed
 * parsing.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonResponseBase

internal class GetUserByEmailResponse(val result: Any?) : PlusofonResponseBase()
