/*
 * Opens app.db at version 1 through SQLiteOpenHelper and creates its single key/content table on
 * first use.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import javax.inject.Inject

class DbHelper @Inject constructor(
    context: Context
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE data (_id TEXT PRIMARY KEY,content TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change, up or down, drops the table and all stored data, then recreates it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS data")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    companion object {
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "app.db"
    }
}
