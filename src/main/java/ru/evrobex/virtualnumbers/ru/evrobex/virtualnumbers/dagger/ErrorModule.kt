/*
 * Provides one ErrorUseCase per component. It has no dependencies, and CallsModule passes it into
 * CallsRepository.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.error.ErrorUseCase

@Module
class ErrorModule {
    @Provides
    @Singleton
    fun provideErrorUseCase(): ErrorUseCase {
        return ErrorUseCase()
    }
}
