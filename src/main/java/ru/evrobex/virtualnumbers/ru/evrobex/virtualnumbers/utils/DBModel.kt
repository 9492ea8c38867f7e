/*
 * Names the table and its content column, while the key column is BaseColumns._ID.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.provider.BaseColumns

object DBModel {
    object Columns: BaseColumns {
        const val TABLE_NAME = "data"
        const val CONTENT = "content"
    }
}
