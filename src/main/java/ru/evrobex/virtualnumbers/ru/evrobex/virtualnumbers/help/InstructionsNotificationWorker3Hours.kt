/*
 * A WorkManager job that reports a metrics event and then shows one notification titled with the
 * stable-calls setup text, always finishing with success. Its notification use case is injected
 * from the application component in init, so the field is filled before doWork runs.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.NotificationsManager

class InstructionsNotificationWorker3Hours(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    /**
     * The cast requires the application context to be App; any other application class makes
     * construction throw.
     */
    init {
        (context.applicationContext as App).applicationComponent.inject(this)
    }

    @Inject
    lateinit var notificationsUseCase: NotificationUseCase

    /**
     * The event name and the tag passed to the notification share the "push_settings_3_hours" stem.
     */
    override fun doWork(): Result {
        YandexMetrica.reportEvent("push_settings_3_hours_shown")
        val manager = NotificationsManager(applicationContext)
        val title = applicationContext.getString(R.string.setup_stable_calls)
        manager.showInstructionsNotification(title, "push_settings_3_hours")
        // Indicate whether the task finished successfully with the Result
        return Result.success()
    }
}
