/*
 * Holds a list of blocked numbers in a single items container.
 */
package ru.evrobex.data.api.block

import ru.evrobex.lib.block.BlockedNumber

class BlockedNumbers(val items: List<BlockedNumber>)
