package ru.evrobex.lib.database

interface IDb {
    /**
     * data is class to save
     */
    fun putData(data: Any)
    /**
     * Nullable result: callers must handle a name with nothing stored.
     */
    fun getData(name: String): String?
    fun clearAllTables()
}
