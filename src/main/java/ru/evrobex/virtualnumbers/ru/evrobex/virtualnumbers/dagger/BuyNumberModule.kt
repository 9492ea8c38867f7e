/*
 * Binds the number-purchase flow. A single BuyNumberRepository built from settings and the API
 * sits behind IBuyNumberRepoitory, and a single BuyNumberUseCase wraps it.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.numbers.buy.BuyNumberRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.numbers.BuyNumberUseCase
import ru.evrobex.lib.numbers.IBuyNumberRepoitory
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [SettingsModule::class, ApiModule::class])
class BuyNumberModule {
    /**
     * Takes the repository through its interface, so changing the implementation only touches the
     * provider below.
     */
    @Provides
    @Singleton
    fun provideBuyNumberUseCase(repository: IBuyNumberRepoitory): BuyNumberUseCase {
        return BuyNumberUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideBuyNumberRepository(settings: ISettingsProvider, api: IApi): IBuyNumberRepoitory {
        return BuyNumberRepository(settings, api)
    }
}
