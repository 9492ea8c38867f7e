/*
 * List reply whose result is typed as a nullable BlockedNumber list.
 */
package ru.evrobex.data.api.block

import ru.evrobex.data.api.PlusofonResponseBase
import ru.evrobex.lib.block.BlockedNumber

internal class BlockedPhoneListResponseTyped(val result: List<BlockedNumber>?) : PlusofonResponseBase()
