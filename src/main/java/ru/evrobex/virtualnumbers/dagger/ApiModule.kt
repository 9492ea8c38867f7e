/*
 * Dagger module that gives the graph one IApi per scoped component, built as Api from the settings
 * and log that the included SettingsModule and LogModule provide.
 */
package ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.Api
import ru.evrobex.data.api.IApi
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.log.LogUseCase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.LogModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.SettingsModule

@Module(includes = [(SettingsModule::class), (LogModule::class)])
class ApiModule {
    @Provides
    @Singleton
    fun provideApi(settings : ISettingsProvider, log: LogUseCase): IApi = Api(settings, log)
}
