/*
 * Builds the income and spending layer with no scope annotations. Every injection therefore
 * creates a fresh IncomeSpendingRepository and a fresh IncomeSpendingUseCase wrapping it, while
 * the IDb they receive is still the shared singleton.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.finances.IncomeSpendingRepository
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.finances.IIncomeSpendingRepository
import ru.evrobex.lib.finances.IncomeSpendingUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [ApiModule::class, DbModule::class])
class IncomeSpendingModule {

    @Provides
    fun provideIncomeSpendingRepository(api: IApi, db: IDb): IIncomeSpendingRepository {
        return IncomeSpendingRepository(db, api)
    }

    @Provides
    fun provideIncomeSpendingUseCase(repository: IIncomeSpendingRepository): IncomeSpendingUseCase {
        return IncomeSpendingUseCase(repository)
    }

}
