/*
 * Response to the mob-app-verified request, carrying a single result value.
 */
package ru.evrobex.data.api.verification

import ru.evrobex.data.api.PlusofonResponseBase

class MobappVerifiedResponse(val result: Result) : PlusofonResponseBase() {


}
