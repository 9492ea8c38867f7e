/*
 * Request for the user/get-code-esia method, adding no parameters of its own.
 */
package ru.evrobex.data.api.login.esia

import ru.evrobex.data.api.PlusofonRequest

class GetEsiaRequest : PlusofonRequest("user/get-code-esia")
