/*
 * Supplies metrics tracking as singletons: provideMetricaManager creates one MetricaManager, and
 * provideMetricaUseCase wraps that same IMetricaManager, so every injection within the scoped
 * component shares both instances.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.metrica.IMetricaManager
import ru.evrobex.lib.metrica.MetricaUseCase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.MetricaManager

@Module
class MetricaModule {
    @Provides
    @Singleton
    fun provideMetricaUseCase(metricaManager: IMetricaManager): MetricaUseCase {
        return MetricaUseCase(metricaManager)
    }

    @Provides
    @Singleton
    fun provideMetricaManager(): IMetricaManager {
        return MetricaManager()
    }
}
