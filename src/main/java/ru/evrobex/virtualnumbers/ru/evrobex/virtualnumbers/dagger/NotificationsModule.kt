/*
 * Provides notification handling as singletons: NotificationsManager is created from the Context
 * supplied by ContextModule, and NotificationUseCase pairs that manager with settings. Being
 * scoped, the manager is built once and the same instance reaches the use case and any other place
 * that injects INotificationsManager.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.notifications.INotificationsManager
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.NotificationsManager

@Module(includes = [ContextModule::class, SettingsModule::class, SmsModule::class, ContactsModule::class])
class NotificationsModule {
    @Provides
    @Singleton
    fun provideNotificationManager(context: Context): INotificationsManager {
        return NotificationsManager(context)
    }

    @Provides
    @Singleton
    fun provideNotificationUseCase(notificationsManager: INotificationsManager, settings: ISettingsProvider): NotificationUseCase {
        return NotificationUseCase(notificationsManager, settings)
    }
}
