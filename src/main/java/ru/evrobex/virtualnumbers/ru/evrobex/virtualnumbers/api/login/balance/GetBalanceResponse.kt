/*
 * Balance reply: a PlusofonResponseBase plus a Result carrying the balance.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.api.login.balance

import ru.evrobex.data.api.PlusofonResponseBase

class GetBalanceResponse(val result:Result) : PlusofonResponseBase()
