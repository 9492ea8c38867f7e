/*
 * Dagger module that wires balance access: an IBalanceRepository backed by BalanceRepository over
 * the settings and IApi from the included modules, and a BalanceUseCase built on that repository.
 */
package ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.balance.BalanceRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.balance.BalanceUseCase
import ru.evrobex.lib.balance.IBalanceRepository
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.SettingsModule

@Module(includes = [(SettingsModule::class), (ApiModule::class)])
class BalanceModule {
    /**
     * These providers are unscoped, so each injection gets a new instance.
     */
    @Provides
    fun provideBalanceRepository(settings: ISettingsProvider, api: IApi): IBalanceRepository = BalanceRepository(settings, api)
    @Provides
    fun provideBalanceUseCase(balanceRepository: IBalanceRepository, settings: ISettingsProvider): BalanceUseCase = BalanceUseCase(balanceRepository, settings)
}
