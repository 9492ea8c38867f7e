/*
 * The same reply read with its result as a KayakoUser, used in the second parsing pass.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonResponseBase
import ru.evrobex.lib.mnp.KayakoUser

internal class GetUserByEmailResponseTyped(val result: KayakoUser) : PlusofonResponseBase()
