/*
 * Schedules the three timed instructions reminders by enqueuing one one-shot WorkManager request
 * per worker class, each with its own initial delay; WorkManager then runs each worker when its
 * delay expires, independently of the others.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import ru.evrobex.lib.instructions.IWorker
import ru.evrobex.lib.notifications.INotificationsManager

class InstructionsNotificationWorkerWrapper(
        val context: Context,
        val notificationsManager: INotificationsManager
) : IWorker {
    /**
     * Every delay counts from this call, so the one-month reminder comes 30 days after planning,
     * not 30 days after the one-week one.
     */
    override fun planInstructionNotification() {
        val instructionsNotificationWorker = OneTimeWorkRequestBuilder<InstructionsNotificationWorker3Hours>()
                .setInitialDelay(3, TimeUnit.HOURS)
                .build()
        // Requests are enqueued without a unique name, so calling this method twice schedules
        // every reminder twice.
        WorkManager.getInstance(context).enqueue(instructionsNotificationWorker)

        val instructionsNotificationWorker1Week = OneTimeWorkRequestBuilder<InstructionsNotificationWorker1Week>()
                .setInitialDelay(7, TimeUnit.DAYS)
                .build()
        WorkManager.getInstance(context).enqueue(instructionsNotificationWorker1Week)

        val instructionsNotificationWorker1Month = OneTimeWorkRequestBuilder<InstructionsNotificationWorker1Month>()
                .setInitialDelay(30, TimeUnit.DAYS)
                .build()
        WorkManager.getInstance(context).enqueue(instructionsNotificationWorker1Month)
    }
}
