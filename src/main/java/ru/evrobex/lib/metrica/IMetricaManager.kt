/*
 * Declares the single operation for reporting named analytics events.
 */
package ru.evrobex.lib.metrica

interface IMetricaManager {
    fun reportEvent(event: String)
}
