/*
 * Query for billing records that sends one range and service code.
 */
package ru.evrobex.data.api.finances

import ru.evrobex.data.api.PlusofonRequest

internal class XdrsRequest(val params: Params) : PlusofonRequest("user/xdrs")
