/*
 * Holds the SQL text that creates the key/content table, with _ID as a text primary key, and the
 * text that drops it.
 */
@file:JvmName("DBKt")

package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.provider.BaseColumns

private const val SQL_CREATE_ENTRIES =
    "CREATE TABLE ${DBModel.Columns.TABLE_NAME} (" +
            "${BaseColumns._ID} TEXT PRIMARY KEY," +
            "${DBModel.Columns.CONTENT} TEXT)"

private const val SQL_DELETE_ENTRIES =
    "DROP TABLE IF EXISTS ${DBModel.Columns.TABLE_NAME}"
