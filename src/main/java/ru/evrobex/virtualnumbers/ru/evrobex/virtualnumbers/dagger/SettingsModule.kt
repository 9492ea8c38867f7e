/*
 * Exposes an ISettingsProvider passed into the module's constructor, so Dagger needs this module
 * instance given to the component builder; the provider is served as a singleton, while the
 * SettingsUseCase wrapping it is created anew per injection.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.settings.SettingsUseCase

@Module(includes = [ContextModule::class])
class SettingsModule (val settings: ISettingsProvider){
    @Provides
    @Singleton
    fun provideSettings(): ISettingsProvider{
        return settings
    }

    @Provides
    fun provideSettingsUseCase(settings: ISettingsProvider): SettingsUseCase{
        return SettingsUseCase(settings)
    }
}
