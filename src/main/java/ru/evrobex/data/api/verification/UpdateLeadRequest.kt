/*
 * Lead update request carrying an UpdateLeadParam with default empty fields.
 */
package ru.evrobex.data.api.verification

import ru.evrobex.data.api.PlusofonRequest

class UpdateLeadRequest() : PlusofonRequest("agreement/update-lead") {

    var params = UpdateLeadParam()
}
