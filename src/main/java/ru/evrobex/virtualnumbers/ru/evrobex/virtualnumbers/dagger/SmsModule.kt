/*
 * Wires the SMS feature for Dagger. API-backed sources feed Room-aware remote mediators for
 * dialogs and messages, and each mediator feeds its repository. A separate SMS repository combines
 * the API with both database handles and sits under SmsUseCase. Every binding is scoped
 * @Singleton, so the component using this module must carry that scope, and all consumers share
 * one instance of each source, mediator and repository. The included modules supply the API,
 * database, settings, notification and contact dependencies these providers take.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import androidx.paging.ExperimentalPagingApi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.sms.SmsRepository
import ru.evrobex.data.api.sms.dialogs.DialogRemoteMediator
import ru.evrobex.data.api.sms.dialogs.DialogSource
import ru.evrobex.data.api.sms.dialogs.DialogsPagingSource
import ru.evrobex.data.api.sms.dialogs.DialogsRepository
import ru.evrobex.data.api.sms.dialogs.IDialogSource
import ru.evrobex.data.api.sms.messages.IMessageSource
import ru.evrobex.data.api.sms.messages.MessageRemoteMediator
import ru.evrobex.data.api.sms.messages.MessageSource
import ru.evrobex.data.api.sms.messages.MessagesRepository
import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.lib.sms.ISmsRepository
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(
    includes = [ApiModule::class, RoomModule::class, SettingsModule::class,
        NotificationsModule::class, ContactsModule::class]
)
class SmsModule {

    @Provides @Singleton
    fun provideDialogsPagingSource(dataSource: IDialogSource) : DialogsPagingSource {
        return DialogsPagingSource(dataSource)
    }

    @Provides @Singleton
    fun provideDialogSource(api: IApi) : IDialogSource {
        return DialogSource(api)
    }

    @ExperimentalPagingApi
    @Provides @Singleton
    fun provideDialogRemoteMediator(db: RoomDb, dataSource: IDialogSource) : DialogRemoteMediator {
        return DialogRemoteMediator(db, dataSource)
    }

    @ExperimentalPagingApi
    @Provides @Singleton
    fun provideDialogsRepository(db: RoomDb, mediator: DialogRemoteMediator) : DialogsRepository {
        return DialogsRepository(mediator, db)
    }

    @Provides @Singleton
    fun provideMessageSource(api: IApi) : IMessageSource {
        return MessageSource(api)
    }

    @ExperimentalPagingApi
    @Provides @Singleton
    fun provideMessageRemoteMediator(db: RoomDb, dataSource: IMessageSource) : MessageRemoteMediator {
        return MessageRemoteMediator(db, dataSource)
    }

    @ExperimentalPagingApi
    @Provides @Singleton
    fun provideMessagesRepository(db: RoomDb, mediator: MessageRemoteMediator, api: IApi) : MessagesRepository {
        return MessagesRepository(mediator, db, api)
    }

    @Provides @Singleton
    fun provideSmsRepository(db: IDb, api: IApi, roomDb: RoomDb) : ISmsRepository {
        return SmsRepository(db, api, roomDb)
    }

    @Provides @Singleton
    fun provideSmsUseCase(smsRepository: ISmsRepository,
                          settings: ISettingsProvider,
                          notificationsManager: NotificationUseCase,
                          contactsUseCase: ContactsUseCase
    ) : SmsUseCase {
        return SmsUseCase(smsRepository, settings, notificationsManager, contactsUseCase)
    }

}
