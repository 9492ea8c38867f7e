/*
 * Receives Firebase Cloud Messaging token updates and push messages. Its use cases come from the
 * App component in onCreate. A new token is passed to both VoIP and login. An incoming message is
 * routed by its data: a call-id key triggers VoIP registration on the main thread after waking the
 * screen. An "sms" value goes to SmsUseCase, and a "test_text_numbers_info" value shows a
 * notification and records a new message. The companion starters build explicit intents using the
 * private action and extra constants.
 */
package ru.evrobex.virtualnumbers

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.YandexMetrica

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.metrica.MetricaUseCase
import ru.evrobex.lib.notifications.INotificationsManager
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.lib.voip.VoipUseCase

/**
 * These action and extra keys label the intents built by the companion starters.
 */
private const val ACTION_FOO = "ru.evrobex.virtualnumbers.action.FOO"
private const val ACTION_BAZ = "ru.evrobex.virtualnumbers.action.BAZ"

private const val EXTRA_PARAM1 = "ru.evrobex.virtualnumbers.extra.PARAM1"
private const val EXTRA_PARAM2 = "ru.evrobex.virtualnumbers.extra.PARAM2"

class AppFirebaseIIDService : FirebaseMessagingService() {
    private var disposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        (application as App).applicationComponent.inject(this)
    }

    @Inject lateinit var voipUseCase: VoipUseCase

    @Inject lateinit var loginUseCase: LoginUseCase

    @Inject lateinit var metricaUseCase: MetricaUseCase

    @Inject lateinit var smsUseCase: SmsUseCase

    @Inject lateinit var notificationsManager: INotificationsManager


    /**
     * The disposable is disposed only if it was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("PortSip", "AppFirebase destroy")
        disposable?.dispose()
    }

    /**
     * The same token is handed to VoIP first and then to login.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        voipUseCase.pushToken = token
        loginUseCase.sendToken(token)
    }

    /**
     * ACQUIRE_CAUSES_WAKEUP together with SCREEN_DIM_WAKE_LOCK turns the screen on at a dim level
     * when the lock is acquired.
     */
    fun asquireWake() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE, "ExampleTel:Service")
        wakeLock.acquire()
        wakeLock.release()
    }

    /**
     * The call-id test looks at keys, while "sms" and "test_text_numbers_info" are matched against
     * values of any data entry. Data such as {"type":"sms"} takes the second branch. A message
     * that has call-id and also an "sms" value takes only the call branch. Messages matching none
     * of the three are ignored.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage.data.containsKey("call-id")) {
            // Posting to the main looper makes the wake, metric and register steps run on the main
            // thread instead of the messaging thread.
            Handler(Looper.getMainLooper()).post {
                // Only the high and normal priorities get their own labels; any other value logs
                // as "unknown". The original priority is mapped the same way.
                val clientPriority =
                    if (remoteMessage.priority == RemoteMessage.PRIORITY_HIGH) "high" else if (remoteMessage.priority == RemoteMessage.PRIORITY_NORMAL) "normal" else "unknown"
                val originalPriority =
                    if (remoteMessage.originalPriority == RemoteMessage.PRIORITY_HIGH) "high" else if (remoteMessage.originalPriority == RemoteMessage.PRIORITY_NORMAL) "normal" else "unknown"
                Log.d(
                    "Push priority",
                    "Priority: $clientPriority, Original priority: $originalPriority"
                )

                asquireWake()
                metricaUseCase.reportEvent("voip_push_come")
                voipUseCase.register(true)
            }
        } else if (remoteMessage.data.containsValue("sms")) {
            // A missing title or body becomes an empty string before being passed to onSmsPush.
            val title: String? = remoteMessage.data["title"]
            val textLong: String? = remoteMessage.data["body"]

            YandexMetrica.reportEvent("get_sms")
            smsUseCase.onSmsPush(title ?: "", textLong ?: "")

        } else if (remoteMessage.data.containsValue("test_text_numbers_info")) {
            // This branch reads the notification payload rather than the data map. A null
            // notification yields empty title and body.
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body

            notificationsManager.showMessage(title ?: "", body ?: "")

            // Only the title is passed on here; the body is used just for the notification.
            smsUseCase.newMessage(title ?: "")
        }
    }

    private fun handleActionFoo(param1: String, param2: String) {
        TODO("Handle action Foo")
    }

    private fun handleActionBaz(param1: String, param2: String) {
        TODO("Handle action Baz")
    }

    companion object {
        /**
         * Starts this service with action Foo and the given parameters.
         */
        @JvmStatic
        fun startActionFoo(context: Context, param1: String, param2: String) {
            // The intent names this service class explicitly and carries both parameters under the
            // two extra keys.
            val intent = Intent(context, AppFirebaseIIDService::class.java).apply {
                action = ACTION_FOO
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
        }

        /**
         * Starts this service with action Baz and the given parameters.
         */
        @JvmStatic
        fun startActionBaz(context: Context, param1: String, param2: String) {
            val intent = Intent(context, AppFirebaseIIDService::class.java).apply {
                action = ACTION_BAZ
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
        }
    }
}
