/*
 * Posts and removes the app's status-bar notifications through the system NotificationManager:
 * incoming messages, an incoming internet call, an ongoing call, a missed call with a call-back
 * button, and a setup-instructions prompt. Each show method first creates its channel on Android O
 * and later if it is missing. It then builds a NotificationCompat notification whose taps and
 * buttons are PendingIntents: activities (MainActivity or VoipCallActivity), or broadcasts to
 * VoipNotificationsReceiver with the "voip_event" action, a boolean extra naming the action and
 * the session id. The call notifications use fixed ids, so the visibility scans can find them and
 * the cancel methods can remove them. Messages and missed calls use random ids, so several can
 * stand side by side. The message and call methods post their work to the main looper and return
 * before anything is shown.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.text.Html
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import kotlin.random.Random
import ru.evrobex.lib.notifications.INotificationsManager
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipNotificationsReceiver

/**
 * Holds only the context; every other piece of state lives in the system notification manager,
 * which each method fetches again.
 */
class NotificationsManager(val context: Context) : INotificationsManager {
    /**
     * Fixed notification ids: 203 for the incoming call, 204 for the ongoing call, 403 for the
     * instructions prompt; the visibility scans compare active notifications against these values.
     */
    companion object {
        const val VoipNotificationId = 203
        const val VoipCallNotificationId = 204
        const val NOTIFICATION_ID = 403
        const val REQUEST_MESSAGES = 1
    }
    private val VoipNotificationStickyId = 103
    /**
     * The call channel is shared by the incoming and ongoing call notifications; the SMS channel
     * is shared by messages and missed calls.
     */
    private val VoipCallChannelId = "3"
    private val VoipCallChannelName = "Интернет звонок"
    private val SmsChannelId = "2"
    private val SmsChannelName = "Сообщение"
    private val NotificationsChannelId = "4"
    private val NotificationsChannelName = "Нотификации"
    /**
     * Shows one notification per message; a non-null title replaces the pretty-printed sender
     * number both as the heading and as the "title" extra handed to MainActivity.
     */
    override fun showMessage(from: String, body: String, title: String?) {
        // The body runs later on the main thread, so the caller gets no result and no error from
        // the posting itself.
        Handler(Looper.getMainLooper()).post {
            val mNotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A channel's importance cannot be changed once it exists, so this only matters
                // the first time; showMissed creates the same channel with IMPORTANCE_HIGH, and
                // whichever of the two runs first fixes its importance.
                if (mNotificationManager.getNotificationChannel(SmsChannelId) == null) {
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val notificationChannel =
                            NotificationChannel(SmsChannelId, SmsChannelName, importance)
                    mNotificationManager.createNotificationChannel(notificationChannel)
                }
            }

            val resultIntent = Intent(context, MainActivity::class.java)
            // SINGLE_TOP lets a MainActivity already on top of its task receive these extras
            // through onNewIntent instead of a second copy being started.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            resultIntent.putExtra("interlocutor_number", from)
            resultIntent.putExtra("title", title ?: from.toPrettyNumber())
            resultIntent.setAction("test")

            // Matching ignores extras, so a random request code in 4..399 keeps a new message's
            // FLAG_UPDATE_CURRENT from overwriting another message's sender extras, unless the two
            // draws happen to coincide.
            val contentIntent = PendingIntent.getActivity(
                    context.applicationContext,
                    Random.nextInt(4, 400),
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notification = NotificationCompat.Builder(context,
                    SmsChannelId)
                    .setContentIntent(contentIntent).setAutoCancel(true)
                    .setContentTitle(title ?: from.toPrettyNumber())
                    .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.call_icon).setVibrate(LongArray(0))
                    .setContentText(body)
            // Random id in 200..298 (the upper bound is exclusive) lets several messages stay in
            // the shade instead of replacing one another.
            mNotificationManager.notify(Random.nextInt(200, 299), notification.build())
        }
    }

    /**
     * Shows the incoming-call notification under VoipNotificationId; while one is already visible
     * the call is ignored, so a second incoming call does not replace the first one's text or
     * session id.
     */
    override fun showVoipIncomingCall(from: String, sessionId: Long, title: String?) {
        Handler(Looper.getMainLooper()).post {
            if (!this.isNotificationVisible()) {
                Log.d("PortSip", "Before voip notification")
                val mNotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (mNotificationManager.getNotificationChannel(VoipCallChannelId) == null) {
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel =
                                NotificationChannel(VoipCallChannelId, VoipCallChannelName, importance)

                        mNotificationManager.createNotificationChannel(notificationChannel)
                    }
                }

                // Example: title "Anna" gives three lines: "Входящий звонок", "Anna", then the
                // pretty-printed number; with a null title the middle line is dropped.
                val name = (if (title != null) "Входящий звонок\n${title}" else "Входящий звонок") + "\n" + from.toPrettyNumber();
                // No title is passed, so buildIncoming's longText equals name.
                val notification = buildIncoming(context, null, name, sessionId)

                mNotificationManager.notify(VoipNotificationId,
                        notification.build())

                Log.d("PortSip", "After voip notification")
            }
        }
    }

    /**
     * Same flow as showVoipIncomingCall for the ongoing call under VoipCallNotificationId; both
     * use the call channel, so whichever runs first creates it for both.
     */
    override fun showVoipCall(from: String, sessionId: Long, title: String?) {
        Handler(Looper.getMainLooper()).post {
            if (!this.isCallNotificationVisible()) {
                val mNotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (mNotificationManager.getNotificationChannel(VoipCallChannelId) == null) {
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel =
                                NotificationChannel(VoipCallChannelId, VoipCallChannelName, importance)

                        mNotificationManager.createNotificationChannel(notificationChannel)
                    }
                }

                val name = (if (title != null) "Разговор\n${title}" else "Разговор") + "\n" + from.toPrettyNumber();
                val notification = buildCall(context, null, name, sessionId, title)

                mNotificationManager.notify(VoipCallNotificationId,
                        notification.build())
            }
        }
    }

    /**
     * Builds the incoming-call layout: full-screen intent to VoipCallActivity, an answer button
     * and a reject button; swiping the notification away sends the same reject broadcast as the
     * button. resultIntent is not read.
     */
    private fun buildIncoming(context: Context,
                      resultIntent: Intent?,
                      text: String,
                      sessionId: Long,
                              title: String? = null): NotificationCompat.Builder {
        val notification = NotificationCompat.Builder(context,
                VoipCallChannelId)

        // Button labels are HTML font tags carrying the green colour resource's integer value
        // around the fixed label text.
        val buildTitleAnswer =
                Html.fromHtml(
                    "<font color=\"" + ContextCompat.getColor(context, R.color.green) + "\">" + "Принять" + "</font>"
                )
        val buildTitleCancel =
                Html.fromHtml(
                    "<font color=\"" + ContextCompat.getColor(context, R.color.green) + "\">" + "Отклонить" + "</font>"
                )

        val fullScreenIntent = getPendingIntent()
        // With a title the text becomes title, newline, text; BigTextStyle shows all the lines
        // when the notification is expanded.
        val longText = if (title != null) "${title}\n$text" else text

        return notification.setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .setSmallIcon(R.drawable.call_icon).setStyle((NotificationCompat.BigTextStyle().bigText(longText))).setVibrate(LongArray(0))
            .setContentText(longText)
            .setFullScreenIntent(fullScreenIntent, true)
            .setDeleteIntent(getRejectPendingIntent(context, sessionId))
                .addAction(NotificationCompat.Action.Builder(R.drawable.call_icon, buildTitleAnswer, getAnswerPendingIntent(context, sessionId)).build())
                .addAction(NotificationCompat.Action.Builder(R.drawable.call_icon, buildTitleCancel, getRejectPendingIntent(context, sessionId)).build())
    }

    /**
     * Builds the ongoing-call layout with a single hang-up button at default priority, lower than
     * the incoming call's PRIORITY_MAX; dismissing it sends the reject broadcast, not the hang-up
     * one. resultIntent and title are not read.
     */
    private fun buildCall(context: Context,
                                  resultIntent: Intent?,
                                  text: String,
                                  sessionId: Long,
                                  title: String? = null): NotificationCompat.Builder {
        val notification = NotificationCompat.Builder(context,
                VoipCallChannelId)
        val buildTitleAnswer =
                Html.fromHtml(
                        "<font color=\"" + ContextCompat.getColor(context, R.color.green) + "\">" + "Завершить" + "</font>"
                )
        val fullScreenIntent = getPendingIntent()

        return notification.setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.call_icon).setStyle((NotificationCompat.BigTextStyle().bigText(text))).setVibrate(LongArray(0))
                .setContentText(text)
                    .setFullScreenIntent(fullScreenIntent, true)
                .setDeleteIntent(getRejectPendingIntent(context, sessionId))
                .addAction(NotificationCompat.Action.Builder(R.drawable.call_icon, buildTitleAnswer, getHangupPendingIntent(context, sessionId)).build())
    }

    /**
     * Builds the missed-call layout on the SMS channel with one call-back button whose broadcast
     * carries the number to call and this notification's id.
     */
    private fun BuildRecall(context: Context,
                              resultIntent: Intent?,
                              text: String,
                              sessionId: Long,
                              recallNumber: String?,
                            recallNotificationId: Int): NotificationCompat.Builder {
        val notification = NotificationCompat.Builder(context,
                SmsChannelId)
        val buildTitleAnswer =
                Html.fromHtml(
                        "<font color=\"" + ContextCompat.getColor(context, R.color.green) + "\">" + "Перезвонить" + "</font>"
                )
        // Same request code, target and flags as getPendingIntent, so both resolve to one shared
        // PendingIntent.
        val fullScreenIntent = PendingIntent.getActivity(context, 0, Intent(context, VoipCallActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        return notification.setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.call_icon).setStyle((NotificationCompat.BigTextStyle().bigText(text))).setVibrate(LongArray(0))
                .setContentText(text)
                .setFullScreenIntent(fullScreenIntent, true)
                .setDeleteIntent(getRejectPendingIntent(context, sessionId))
                .addAction(NotificationCompat.Action.Builder(R.drawable.call_icon, buildTitleAnswer, getRecallPendingIntent(context, sessionId, recallNumber, recallNotificationId)).build())
    }

    private fun getRecallPendingIntent(context: Context, sessionId: Long, recallNumber: String?, recallNotificationId: Int): PendingIntent {
        val intent = Intent(context, VoipNotificationsReceiver::class.java).setAction("voip_event")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("recall", true)
        intent.putExtra("session_id", sessionId)
        intent.putExtra("recall_number", recallNumber)
        intent.putExtra("recall_notification_id", recallNotificationId)
        // Carries the recall extras and the notification id. Matching ignores extras, so the
        // notification id is the request code: each missed call keeps its own number.
        return PendingIntent.getBroadcast(context, recallNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Request code 0 and an intent without extras: every call notification opens VoipCallActivity
     * through this one PendingIntent.
     */
    private fun getPendingIntent(): PendingIntent {
        return PendingIntent.getActivity(context, 0, Intent(context, VoipCallActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Request codes are fixed per action (-2 reject, -3 answer, -4 hang-up), so each action has a
     * single PendingIntent whose session_id extra FLAG_UPDATE_CURRENT replaces on every build.
     */
    private fun getRejectPendingIntent(context: Context, sessionId: Long): PendingIntent {
        val intent = Intent(context, VoipNotificationsReceiver::class.java).setAction("voip_event")
        intent.putExtra("cancel", true)
        intent.putExtra("session_id", sessionId)
        return PendingIntent.getBroadcast(context, -2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getHangupPendingIntent(context: Context, sessionId: Long): PendingIntent {
        val intent = Intent(context, VoipNotificationsReceiver::class.java).setAction("voip_event")
        intent.putExtra("hangup", true)
        intent.putExtra("session_id", sessionId)
        return PendingIntent.getBroadcast(context, -4, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getAnswerPendingIntent(context: Context, sessionId: Long): PendingIntent {
        val intent = Intent(context, VoipNotificationsReceiver::class.java).setAction("voip_event")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("answer", true)
        intent.putExtra("session_id", sessionId)
        return PendingIntent.getBroadcast(context, -3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Scans the notifications this app currently shows and compares ids only, so any notification
     * posted with id 203, whatever its tag, counts as visible.
     */
    fun isNotificationVisible(): Boolean {
        val notificationManager =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var threadStatusBarNotification: Array<StatusBarNotification>? = null
        var currentStatusBarNotification: StatusBarNotification?

        threadStatusBarNotification = notificationManager.activeNotifications

        for (sbn in threadStatusBarNotification) {
            currentStatusBarNotification = sbn
            if (currentStatusBarNotification.id == VoipNotificationId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan for id 204; showVoipCall and cancelVoipCallNotification depend on it.
     */
    fun isCallNotificationVisible(): Boolean {
        val notificationManager =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var threadStatusBarNotification: Array<StatusBarNotification>? = null
        var currentStatusBarNotification: StatusBarNotification?

        threadStatusBarNotification = notificationManager.activeNotifications

        for (sbn in threadStatusBarNotification) {
            currentStatusBarNotification = sbn
            if (currentStatusBarNotification.id == VoipCallNotificationId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the caller's thread, unlike the message and call methods. Does nothing when
     * displayName is null or empty; when alias is null or empty, callee must be non-null or the !!
     * throws.
     */
    override fun showMissed(title: String?, displayName: String?, callee: String?, alias: String?, sessionID: Long) {
        if(displayName.isNullOrEmpty()){
            return
        }
        val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager.getNotificationChannel(SmsChannelId) == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                        NotificationChannel(SmsChannelId, SmsChannelName, importance)

                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // Example: null title and alias "Work" give "Пропущенный звонок", then "От " directly
        // followed by the pretty number, then "На номер Work"; a non-empty title gets its own line
        // before the number.
        val name = "Пропущенный звонок\nОт %s%s%s\nНа номер %s".format(
            title ?: "",
            if(!title.isNullOrEmpty())"\n" else "",
            displayName.toPrettyNumber(),
            if(alias.isNullOrEmpty()) callee!!.toPrettyNumber() else alias)

        // Random id in 300..398; the same value is passed to BuildRecall and used to post the
        // notification.
        val notificationId = Random.nextInt(300, 399)
        val notification = BuildRecall(context, null, name, sessionID, displayName, notificationId)
        mNotificationManager.notify(notificationId,
                notification.build())
    }

    /**
     * Removes the incoming-call notification only when the scan finds it under VoipNotificationId.
     */
    override fun cancelVoipNotification() {
        if (isNotificationVisible()) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(VoipNotificationId)
        }
    }

    override fun cancelVoipCallNotification() {
        if (isCallNotificationVisible()) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(VoipCallNotificationId)
        }
    }

    /**
     * Runs on the caller's thread and cancels any earlier prompt first, so at most one
     * instructions notification exists under NOTIFICATION_ID.
     */
    override fun showInstructionsNotification(text: String, metricaEvent: String) {
        cancelInstructionsNotification()

        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The label comes from R.string.open_instructions, padded with one space on each side.
        val buildTitleAnswer =
            Html.fromHtml(
                "<font color=\"" + ContextCompat.getColor(context, R.color.green) + "\">" + " " + context.getText(
                    R.string.open_instructions
                ) + " " + "</font>"
            )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager.getNotificationChannel(NotificationsChannelId) == null) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel =
                    NotificationChannel(
                        NotificationsChannelId,
                        NotificationsChannelName,
                        importance
                    )

                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }

        val resultIntent = Intent(context, MainActivity::class.java)
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        resultIntent.putExtra("open_instructions", true)
        resultIntent.putExtra("instructions_metrica_event", metricaEvent)

        // The body tap and the button deliver the same intent to MainActivity; they differ only in
        // their random request codes in 401..799.
        val contentIntent = PendingIntent.getActivity(
            context.applicationContext,
            Random.nextInt(401, 800),
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(
            context,
            NotificationsChannelId
        )
            .setContentIntent(contentIntent).setAutoCancel(true)
            .setContentTitle(context.getString(R.string.setup_stable_calls_title))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .setSmallIcon(R.drawable.call_icon).setVibrate(LongArray(0))
            .setContentText(text)
            .addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.call_icon,
                    buildTitleAnswer,
                    PendingIntent.getActivity(
                        context.applicationContext,
                        Random.nextInt(401, 800),
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                ).build()
            )
        mNotificationManager.notify(NOTIFICATION_ID, notification.build())
    }

    /**
     * Cancels NOTIFICATION_ID only when the scan below finds it.
     */
    override fun cancelInstructionsNotification() {
        if (isInstructionsNotificationVisible()) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        }
    }

    /**
     * Same id-only scan as the call checks, for NOTIFICATION_ID.
     */
    fun isInstructionsNotificationVisible(): Boolean {
        val notificationManager =
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var threadStatusBarNotification: Array<StatusBarNotification>? = null
        var currentStatusBarNotification: StatusBarNotification?

        threadStatusBarNotification = notificationManager.activeNotifications

        for (sbn in threadStatusBarNotification) {
            currentStatusBarNotification = sbn
            if (currentStatusBarNotification.id == NOTIFICATION_ID) {
                return true;
            }
        }
        return false;
    }
}
