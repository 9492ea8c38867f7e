/*
 * Balance request that passes "user/balance" to its base, with jsonrpc "2.0".
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.api.login.balance

import ru.evrobex.data.api.PlusofonRequest

class GetBalanceRequest: PlusofonRequest("user/balance") {
    val jsonrpc = "2.0"
}
