/*
 * Reply to the alias list call; mapAliases fails if result is null.
 */
package ru.evrobex.data.api.numbers.alias

import java.util.ArrayList

import ru.evrobex.data.api.PlusofonResponseBase

class GetAliasesResponse(
    val result: ArrayList<AliasDto>?) : PlusofonResponseBase()
