/*
 * Reply to the get-code-esia call; result stays null unless deserialization sets it.
 */
package ru.evrobex.data.api.login.esia

import ru.evrobex.data.api.PlusofonResponseBase

class GetEsiaResponse : PlusofonResponseBase() {
    var result: Result? = null
}
