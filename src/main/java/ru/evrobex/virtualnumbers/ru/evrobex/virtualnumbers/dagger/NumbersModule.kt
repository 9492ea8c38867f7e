/*
 * Assembles the numbers feature for Dagger: AliasRepository is built from the Room database and
 * API client, NumbersRepository combines settings, the IDb store, the API and that alias
 * repository, and NumbersUseCase receives both repositories together with settings and the search
 * repository from SearchNumbersModule.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.numbers.NumbersRepository
import ru.evrobex.data.api.numbers.alias.AliasRepository
import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.numbers.IAliasRepository
import ru.evrobex.lib.numbers.INumbersRepository
import ru.evrobex.lib.numbers.ISearchNumbersRepository
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [SettingsModule::class, RoomModule::class, DbModule::class, ApiModule::class, SearchNumbersModule::class])
class NumbersModule {
    @Provides
    @Singleton
    fun provideNumbersUseCase(
        numbersRepository: INumbersRepository,
        aliasRepository: IAliasRepository,
        settings: ISettingsProvider,
        searchNumbersRepository: ISearchNumbersRepository

    ): NumbersUseCase {
        return NumbersUseCase(
            numbersRepository,
            aliasRepository,
            settings,
            searchNumbersRepository
        )
    }

    @Provides
    @Singleton
    fun provideNumbersRepository(
        settings: ISettingsProvider,
        db: IDb,
        api: IApi,
        aliasRepository: IAliasRepository

    ): INumbersRepository {
        return NumbersRepository(settings, db, api, aliasRepository)
    }

    /**
     * Singleton scope matters here: NumbersRepository and NumbersUseCase each take an
     * IAliasRepository, and scoping makes them hold the same object rather than two separate
     * repositories over one database.
     */
    @Provides
    @Singleton
    fun provideAliasRepository(roomDb: RoomDb, api: IApi): IAliasRepository = AliasRepository(roomDb, api)

}
