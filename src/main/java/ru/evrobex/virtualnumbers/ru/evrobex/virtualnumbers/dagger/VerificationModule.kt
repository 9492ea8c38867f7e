/*
 * Builds verification for Dagger: a singleton VerificationRepository combining settings, the
 * database and the API is passed into VerificationUseCase, together with settings and a file
 * repository from the included modules.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.verification.VerificationRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.verification.IFileRepository
import ru.evrobex.lib.verification.IVerificationRepository
import ru.evrobex.lib.verification.VerificationUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(
    includes = [
        SettingsModule::class,
        FileModule::class,
        DbModule::class,
        ApiModule::class
    ]
)
class VerificationModule {

    @Provides @Singleton
    fun provideVerificationRepository(settings: ISettingsProvider,
                                      db: IDb,
                                      api: IApi) : IVerificationRepository {
        return VerificationRepository(settings, db, api)
    }

    @Provides @Singleton
    fun provideVerificationUseCase(settings: ISettingsProvider,
                                   verificationRepository: IVerificationRepository,
                                   fileRepository: IFileRepository) :
            VerificationUseCase {
        return VerificationUseCase(settings, verificationRepository, fileRepository)
    }
}
