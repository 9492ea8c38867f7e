/*
 * WorkManager job that logs an analytics event, then shows the instructions notification through
 * NotificationsManager with a title from a string resource and a one-month tag, and returns
 * success; the delay is set by whoever enqueues it.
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

class InstructionsNotificationWorker1Month(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    /**
     * Injection runs in the constructor, so the lateinit field is filled before doWork; the cast
     * throws if the application object is not App.
     */
    init {
        (context.applicationContext as App).applicationComponent.inject(this)
    }

    @Inject
    lateinit var notificationsUseCase: NotificationUseCase

    override fun doWork(): Result {
        YandexMetrica.reportEvent("push_settings_1_month_shown")
        val manager = NotificationsManager(applicationContext)
        val title = applicationContext.getString(R.string.setup_stable_calls)
        manager.showInstructionsNotification(title, "push_settings_1_month")
        // Indicate whether the task finished successfully with the Result
        return Result.success()
    }
}
