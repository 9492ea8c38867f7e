/*
 * Binds IFileRepository to FileRepository without a scope, so each injection point and each
 * provision call receives a new instance.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import ru.evrobex.data.api.verification.FileRepository
import ru.evrobex.lib.verification.IFileRepository

@Module
class FileModule {
    @Provides
    fun provideFileRepository(): IFileRepository {
        return FileRepository()
    }
}
