/*
 * Provides the calling stack: one Engine instance is shared by PortSipService and VoipUseCase. The
 * use case also receives the ringer plus the number, contact, notification and metrics use cases
 * from the included modules. All four bindings are singletons, so the service and the use case see
 * the same Engine.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.metrica.MetricaUseCase
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.voip.IPortSipService
import ru.evrobex.lib.voip.IRing
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.voip.Engine
import ru.evrobex.virtualnumbers.voip.PortSipService
import ru.evrobex.virtualnumbers.voip.Ring

/**
 * Здесь описаны зависимости
 * для VoipUseCase чтобы выполнять звонки
 */
@Module(
    includes = [
        SettingsModule::class,
        ContextModule::class,
        NumbersModule::class,
        ContactsModule::class,
        NotificationsModule::class,
        MetricaModule::class
               ]
)
class VoipModule {

    @Provides @Singleton
    fun provideVoipUseCase(
        settings: ISettingsProvider,
        portSipService: IPortSipService,
        engine: Engine,
        ring: IRing,
        numbersUseCase: NumbersUseCase,
        contactsUseCase: ContactsUseCase,
        notificationUseCase: NotificationUseCase,
        metricaUseCase: MetricaUseCase
    ) : VoipUseCase {
        return VoipUseCase(settings, portSipService, engine, ring, numbersUseCase,
            contactsUseCase, notificationUseCase, metricaUseCase)
    }

    @Provides @Singleton
    fun provideEngine() : Engine {
        return Engine()
    }

    @Provides @Singleton
    fun providePortSipService(context: Context,
                              engine: Engine,
                              metricaUseCase: MetricaUseCase) : IPortSipService {
        return PortSipService(context as App, engine, metricaUseCase)
    }

    @Provides @Singleton
    fun provideRing(context: Context) : IRing {
        return Ring(context)
    }
}
