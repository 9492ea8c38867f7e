/*
 * Response for the push token call, carrying a nullable integer result.
 */
package ru.evrobex.data.api.token

import ru.evrobex.data.api.PlusofonResponseBase

class AddPushTokenResponse(val result: Int?) : PlusofonResponseBase() {
}
