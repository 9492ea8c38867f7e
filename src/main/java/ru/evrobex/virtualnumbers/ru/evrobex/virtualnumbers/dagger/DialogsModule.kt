/*
 * Wires SMS dialogs. DialogsRepository2, built from the API, the IDb wrapper and RoomDb, is bound
 * as the single IDialogsRepository that DialogsUseCase wraps.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.sms.dialogs.DialogsRepository2
import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.sms.DialogsUseCase
import ru.evrobex.lib.sms.IDialogsRepository
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [ApiModule::class, ApiModule::class, RoomModule::class, DbModule::class])
class DialogsModule {

    @Provides
    @Singleton
    fun provideDialogsUseCase(dialogsRepository: IDialogsRepository): DialogsUseCase {
        return DialogsUseCase(dialogsRepository)
    }

    @Provides
    @Singleton
    fun provideDialogsRepository(api: IApi, roomDb: RoomDb, db: IDb): IDialogsRepository {
        return DialogsRepository2(api, db, roomDb)
    }
}
