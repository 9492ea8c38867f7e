/*
 * Request class for the push token API call, built with "push/add-token-new".
 */
package ru.evrobex.data.api.token

import ru.evrobex.data.api.PlusofonRequest

class AddPushTokenRequest(val params: Param) : PlusofonRequest("push/add-token-new") {


}
