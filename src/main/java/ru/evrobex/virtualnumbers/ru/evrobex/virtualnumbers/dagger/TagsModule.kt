/*
 * Supplies tag loading: LoadTagsUseCase is built on an ITagRepository backed by TagRepositoryMock
 * over the database. Neither binding is scoped, so each injection builds a new use case and a new
 * repository.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.evrobex.data.api.tags.TagRepositoryMock
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.ITagRepository
import ru.evrobex.lib.LoadTagsUseCase
import ru.evrobex.lib.database.IDb

@Module(
    includes = [ContextModule::class, SettingsModule::class, DbModule::class]
)
class TagsModule {
    
    @Provides
    fun provideLoadTagsUseCase(tagRepository: ITagRepository) : LoadTagsUseCase {
        return LoadTagsUseCase(tagRepository)
    }

    @Provides
    fun provideTagRepository(context: Context, settings: ISettingsProvider, db: IDb) : ITagRepository {
        return TagRepositoryMock(db)
    }
    
}
