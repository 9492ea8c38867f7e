/*
 * Wires the login feature for Dagger: an ILoginRepository is built from settings, the API client
 * and the logger, and LoginUseCase receives that repository plus the same settings and logger.
 * Neither binding is scoped, so each injection creates a fresh repository and a fresh use case.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.login.LoginRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.log.LogUseCase
import ru.evrobex.lib.login.ILoginRepository
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [SettingsModule::class, ApiModule::class, LogModule::class])
class LoginModule {
    @Provides
    fun provideLoginRepository(settings: ISettingsProvider, api: IApi, log: LogUseCase): ILoginRepository {
        return LoginRepository(settings, api, log)
    }

    @Provides
    fun provideLoginUseCase(logiRepository: ILoginRepository, settings: ISettingsProvider, log: LogUseCase): LoginUseCase {
        return LoginUseCase(logiRepository, settings, log)
    }
}
