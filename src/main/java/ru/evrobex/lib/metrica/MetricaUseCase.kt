/*
 * Forwards each event name unchanged to the injected metrica manager.
 */
package ru.evrobex.lib.metrica

class MetricaUseCase(
        private val metricaManger: IMetricaManager
) {
    fun reportEvent(event: String) {
        metricaManger.reportEvent(event)
    }
}
