/*
 * Provides one LogUseCase per component, constructed with no arguments.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.log.LogUseCase

@Module(includes = [SettingsModule::class])
class LogModule {
    @Provides
    @Singleton
    fun provideLogUseCase(): LogUseCase {
        return LogUseCase()
    }
}
