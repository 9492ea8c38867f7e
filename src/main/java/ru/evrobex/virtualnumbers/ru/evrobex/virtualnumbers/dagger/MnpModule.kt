/*
 * Builds the MNP feature for Dagger as singletons: an IKayakoRepository backed by KayakoRepository
 * over the API client, and an MnpUseCase that combines that repository with settings. Because both
 * are scoped, all consumers in the component share one repository and one use case.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.kayako.KayakoRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.mnp.IKayakoRepository
import ru.evrobex.lib.mnp.MnpUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [ApiModule::class, SettingsModule::class])
class MnpModule {
    @Provides
    @Singleton
    fun provideMnpUseCase(repository: IKayakoRepository, settings: ISettingsProvider): MnpUseCase {
        return MnpUseCase(repository, settings)
    }

    @Provides
    @Singleton
    fun provideKayakoRepository(api: IApi): IKayakoRepository {
        return KayakoRepository(api)
    }
}
