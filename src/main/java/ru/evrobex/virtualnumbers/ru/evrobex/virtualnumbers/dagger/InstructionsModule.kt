/*
 * Wires the scheduling of instruction notifications. A single
 * InstructionsNotificationWorkerWrapper, built from the Context and the notifications manager, is
 * bound as IWorker, and the single InstructionsUseCase combines it with settings.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.instructions.IWorker
import ru.evrobex.lib.instructions.InstructionsUseCase
import ru.evrobex.lib.notifications.INotificationsManager
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorkerWrapper

@Module(includes = [SettingsModule::class, NotificationsModule::class])
class InstructionsModule {
    @Provides
    @Singleton
    fun provideInstructionsUseCase(worker: IWorker, settings: ISettingsProvider): InstructionsUseCase {
        return InstructionsUseCase(worker, settings)
    }

    @Provides
    @Singleton
    fun provideInstructionsNotificationsWorkerWrapper(context: Context, notificationsManager: INotificationsManager): IWorker {
        return InstructionsNotificationWorkerWrapper(context, notificationsManager)
    }
}
