/*
 * Room row pairing a unique number key with its alias text.
 */
package ru.evrobex.data.db.numbers

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "number")
class AliasEntity(
    @PrimaryKey()
    var number: String,
    var alias: String
)
