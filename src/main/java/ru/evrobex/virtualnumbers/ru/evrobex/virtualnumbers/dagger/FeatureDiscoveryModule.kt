/*
 * Supplies one FeatureDiscoveryUseCase per component, built on the graph's ISettingsProvider and
 * shared by every class that injects it.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase

@Module(includes = [SettingsModule::class])
class FeatureDiscoveryModule {
    @Provides
    @Singleton
    fun provideFeatureDiscoveryUseCase(settings: ISettingsProvider): FeatureDiscoveryUseCase {
        return FeatureDiscoveryUseCase(settings)
    }
}
