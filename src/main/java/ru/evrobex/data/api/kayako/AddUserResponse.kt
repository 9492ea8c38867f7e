/*
 * Reply to ticket/add-user, whose result is read directly as a KayakoUser.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonResponseBase
import ru.evrobex.lib.mnp.KayakoUser

internal class AddUserResponse(val result: KayakoUser) : PlusofonResponseBase()
