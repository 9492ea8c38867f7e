/*
 * Reply holding the billing records for one service-code query.
 */
package ru.evrobex.data.api.finances

import ru.evrobex.data.api.PlusofonResponseBase

internal class XdrsResponse(val result: ArrayList<Xdr>) : PlusofonResponseBase()
