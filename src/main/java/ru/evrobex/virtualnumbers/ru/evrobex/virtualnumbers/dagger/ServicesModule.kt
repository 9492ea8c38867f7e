/*
 * Provides the services feature as singletons: ServicesRepository is built from the API client and
 * settings, and ServicesUseCase wraps that one repository instance, so every consumer in the
 * scoped component shares both objects. The included ApiModule and SettingsModule supply IApi and
 * ISettingsProvider.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.service.ServicesRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.service.IServicesRepository
import ru.evrobex.lib.service.ServicesUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [ApiModule::class, SettingsModule::class])
class ServicesModule {
    @Provides
    @Singleton
    fun provideServicesUseCase(servicesRepository: IServicesRepository): ServicesUseCase {
        return ServicesUseCase(servicesRepository)
    }

    @Provides
    @Singleton
    fun provideServicesRepository(api: IApi, settings: ISettingsProvider): IServicesRepository {
        return ServicesRepository(api, settings)
    }
}
