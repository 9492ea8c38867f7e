/*
 * Starts the application: it initializes Firebase, builds the Dagger component, activates
 * AppMetrica, and then injects its own use cases. After injection it subscribes to VoIP streams
 * and turns each missed call into a notification. It also installs a global RxJava error handler
 * that maps unhandled errors to user-facing messages through ErrorUseCase. buildDagger must run
 * before inject, and inject must run before any of the injected fields are read.
 */
package ru.evrobex.virtualnumbers

import android.app.Application
import android.util.Log

import com.google.firebase.FirebaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.evrobex.data.api.sms.messages.TestNumberSmsOverException
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.notifications.INotificationsManager
import ru.evrobex.lib.numbers.CantLoadNumberException
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.ApplicationComponent
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.ContextModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.DaggerApplicationComponent
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger.SettingsModule
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

class App : Application() {

    /**
     * Assigned only in buildDagger, so it cannot be replaced from outside. Services reach it
     * through (application as App).applicationComponent, which means it has to exist before they
     * call inject.
     */
    lateinit var applicationComponent: ApplicationComponent
        private set

    /**
     * This field and the two below stay uninitialized until inject runs. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var voipUseCase: VoipUseCase

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    @Inject
    lateinit var notificationManager: INotificationsManager


    override fun onCreate() {
        super.onCreate()


        FirebaseApp.initializeApp(this)
        // The component must exist before the inject call further down; without it, reading
        // applicationComponent fails as an uninitialized lateinit.
        buildDagger()
        // Создание расширенной конфигурации библиотеки.
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build()
// Инициализация AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
// Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this)

        Log.d("PortSip", "App oncreate")

        applicationComponent.inject(this)

        voipUseCase.voipBehaviourSubject
                .subscribe({

                }) {}
        // The missed-call stream is subscribed on the io scheduler, while showMissed runs on the
        // main thread.
        voipUseCase.missedCallsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    notificationManager.showMissed(it.title,
                            it.displayName, it.callee,
                            it.alias, it.sessionID)
                }, {

                })
        // This handler receives only errors that no subscriber consumed, and it checks the cause
        // rather than the throwable itself. A cause of TestNumberSmsOverException submits the
        // test-SMS text. A cause of CantLoadNumberException submits nothing. Any other error,
        // including a null t, submits network_error.
        RxJavaPlugins.setErrorHandler { t: Throwable? ->
            if (t?.cause is TestNumberSmsOverException) {
                errorUseCase.submitError("Количество тестовых СМС закончилось")
            } else {
                if (t?.cause !is CantLoadNumberException) {
                    errorUseCase.submitError(getString(R.string.network_error))
                }
            }
        }

    }

    fun buildDagger() {
        // Settings is passed as the ISettingsProvider into SettingsModule, so it is initialized
        // first.
        Settings.init(applicationContext)
        applicationComponent = DaggerApplicationComponent.builder()
                .contextModule(ContextModule(applicationContext))
                .settingsModule(SettingsModule(Settings))
                .build()
    }
}
