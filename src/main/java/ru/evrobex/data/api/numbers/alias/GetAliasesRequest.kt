/*
 * Request for number/list-alias-customer, which AliasRepository sends to fetch every alias.
 */
package ru.evrobex.data.api.numbers.alias

import ru.evrobex.data.api.PlusofonRequest

class GetAliasesRequest : PlusofonRequest("number/list-alias-customer")
