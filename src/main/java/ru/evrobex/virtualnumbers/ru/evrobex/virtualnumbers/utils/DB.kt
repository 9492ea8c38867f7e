/*
 * Keeps one JSON text per class in a SQLite table, keyed by the class name, and opens and closes
 * its own connection on every call.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.content.ContentValues
import android.content.Context
import android.provider.BaseColumns

import ru.evrobex.data.api.toJson
import ru.evrobex.lib.database.IDb

class DB(val context: Context) : IDb {
    override fun getData(name: String): String{
        val db = DbHelper(context).readableDatabase
        val cursor = db.query(
            DBModel.Columns.TABLE_NAME,
            arrayOf(BaseColumns._ID, DBModel.Columns.CONTENT),
            "${BaseColumns._ID} = ?",
            arrayOf(name),
            null,
            null,
            null
        )
        // A missing key throws a plain Exception, so a read before any matching putData fails.
        if (cursor.moveToFirst()) {
            val item = cursor.getString(cursor.getColumnIndexOrThrow(DBModel.Columns.CONTENT))
            cursor.close()
            db.close()
            return item
        } else {
            cursor.close()
            db.close()
            throw Exception()
        }
    }

    override fun putData(data: Any) {
        val db = DbHelper(context).writableDatabase
        val className = data.javaClass.name
        // The old row is removed first because _ID is the primary key, so a plain insert would
        // conflict and the stale content would stay.
        db?.delete(DBModel.Columns.TABLE_NAME, "${BaseColumns._ID} LIKE ?", arrayOf(className))
        val values = ContentValues().apply {
            put(BaseColumns._ID, className)
            put(DBModel.Columns.CONTENT, data.toJson())
        }
        db?.insert(DBModel.Columns.TABLE_NAME, null, values)
        db.close()
    }

    override fun clearAllTables() {
        // Deletes the whole database file, and the helper recreates the table on the next open.
        context.deleteDatabase(DbHelper.DATABASE_NAME)
    }
}
