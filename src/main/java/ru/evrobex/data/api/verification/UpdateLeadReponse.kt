/*
 * Response for the lead update; callers treat result 1 as success.
 */
package ru.evrobex.data.api.verification

import ru.evrobex.data.api.PlusofonResponseBase

class UpdateLeadReponse():PlusofonResponseBase() {


    var result:Int? = null

}
