/*
 * Assembles contact access from two sources: a Context-backed ContactsProvider bound as
 * IContactsProvider, and an API-plus-database ContactsRepository bound as IContactsRepository.
 * ContactsUseCase receives both together with the settings provider. All three are singletons, so
 * every injection site shares them.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.contacts.ContactsRepository
import ru.evrobex.data.platform.ContactsProvider
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.contacts.IContactsProvider
import ru.evrobex.lib.contacts.IContactsRepository
import ru.evrobex.lib.database.IDb
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [ContextModule::class, SettingsModule::class, ApiModule::class, DbModule::class])
class ContactsModule {
    @Provides
    @Singleton
    fun provideContactsUseCase(contactsProvider: IContactsProvider, settings: ISettingsProvider, contactsRepository: IContactsRepository): ContactsUseCase {
        return ContactsUseCase(contactsProvider, settings, contactsRepository)
    }

    @Provides
    @Singleton
    fun provideContactsProvider(context: Context): IContactsProvider {
        return ContactsProvider(context)
    }

    @Provides
    @Singleton
    fun provideContactsRepository(api: IApi, db: IDb): IContactsRepository {
        return ContactsRepository(api, db)
    }
}
