/*
 * Builds the calls layer. A single CallMapper and six other dependencies feed one CallsRepository,
 * bound as ICallsRepository, which the single CallsUseCase then wraps. The includes bring in the
 * modules behind the tag, alias, database, API, Room and error dependencies.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.calls.CallMapper
import ru.evrobex.data.api.calls.CallsRepository
import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.ITagRepository
import ru.evrobex.lib.calls.CallsUseCase
import ru.evrobex.lib.calls.ICallsRepository
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.numbers.IAliasRepository
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [TagsModule::class, NumbersModule::class, DbModule::class,
    ApiModule::class, RoomModule::class, ErrorModule::class])
class CallsModule {
    /**
     * The repository receives both the IDb wrapper and RoomDb as two distinct database
     * dependencies. The arguments are passed in the order CallsRepository's constructor declares
     * them.
     */
    @Provides
    @Singleton
    fun provideCallsRepository(db: IDb, tagsRepository: ITagRepository, api: IApi,
                               aliasRepository: IAliasRepository, errorUseCase: ErrorUseCase, callMapper: CallMapper, roomDb: RoomDb): ICallsRepository {
        return CallsRepository(db, tagsRepository, api, aliasRepository, errorUseCase, callMapper, roomDb)
    }

    @Provides
    @Singleton
    fun provideCallMapper(): CallMapper {
        return CallMapper()
    }

    @Provides
    @Singleton
    fun provideCallsUseCase(callsRepository: ICallsRepository): CallsUseCase {
        return CallsUseCase(callsRepository)
    }
}
