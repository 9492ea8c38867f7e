/*
 * Supplies the single IDb instance, a DB built from the graph's Context, which the calls,
 * contacts, dialogs and income/spending providers all receive.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.database.IDb
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.DB

@Module(includes = [ContextModule::class])
class DbModule {
    @Provides
    @Singleton
    fun provideDb(context: Context): IDb {
        return DB(context)
    }
}
