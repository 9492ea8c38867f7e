/*
 * Builds the single Room database, named roomDb, from the injected Context.
 * fallbackToDestructiveMigration makes Room drop and recreate tables when the schema version
 * changes without a migration, so stored rows are lost on such upgrades.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.db.RoomDb

@Module(includes = [ContextModule::class])
class RoomModule {
    @Provides
    @Singleton
    fun provideRoomDb(context: Context): RoomDb{
        return Room.databaseBuilder(context, RoomDb::class.java, "roomDb").fallbackToDestructiveMigration().build()
    }
}
