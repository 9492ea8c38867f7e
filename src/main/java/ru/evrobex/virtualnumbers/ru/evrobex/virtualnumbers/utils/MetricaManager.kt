package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import com.yandex.metrica.YandexMetrica
import ru.evrobex.lib.metrica.IMetricaManager

/**
 * Sends events to AppMetrica, which App activates at start.
 */
class MetricaManager : IMetricaManager {
    override fun reportEvent(event: String) {
        YandexMetrica.reportEvent(event)
    }
}
