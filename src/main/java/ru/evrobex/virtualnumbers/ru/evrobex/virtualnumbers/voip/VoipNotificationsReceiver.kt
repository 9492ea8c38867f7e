/*
 * Handles the actions sent from call and recall notifications. Each broadcast carries boolean
 * extras naming the action plus a session id; only the first flag that is true among answer,
 * cancel, recall and hangup is handled, by opening VoipCallActivity or MainActivity or by calling
 * the use case to reject or hang up. Afterwards the incoming-call notification is cancelled
 * whatever the action was.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import javax.inject.Inject
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.NotificationsManager

class VoipNotificationsReceiver : BroadcastReceiver() {
    /**
     * Keys for the extras shared with VoipCallActivity and MainActivity; VOIP_ANSWER is both the
     * notification's flag and the extra that makes VoipCallActivity answer.
     */
    companion object {
        const val VOIP_EVENT = "voip_event"
        const val VOIP_ANSWER = "answer"
        const val VOIP_HANGUP = "hangup"
        const val VOIP_CANCEL = "cancel"
        const val VOIP_RECALL = "recall"
        const val SESSIONID = "session_id"
        const val RECALL_NUMBER = "recall_number"
        const val RECALL_NOTIFICATION_ID = "recall_notification_id"
    }

    @Inject
    lateinit var voipUseCase: VoipUseCase

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("WrongConstant")
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as App).applicationComponent.inject(this)

        // The broadcast must carry extras; a missing session id reads as 0.
        val extras = intent.extras!!

        val sessionId = extras.getLong(SESSIONID)

        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (extras.getBoolean(VOIP_ANSWER)) {
            val intent = Intent(context, VoipCallActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Without microphone permission the call screen still opens but gets no answer extras,
            // so it does not answer the session itself.
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                intent.putExtra(VOIP_ANSWER, true)
                intent.putExtra(SESSIONID, sessionId)
            }
            context.startActivity(intent)
        } else if(extras.getBoolean(VOIP_CANCEL)) {
            voipUseCase.reject(sessionId)
        } else if(extras.getBoolean(VOIP_RECALL)){
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(VOIP_RECALL, true)
            // A recall broadcast must include RECALL_NUMBER; after MainActivity is opened, the
            // recall notification with the given id is cancelled (id 0 if that extra is absent).
            intent.putExtra(RECALL_NUMBER, extras.getString(RECALL_NUMBER)!!)
            context.startActivity(intent)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(extras.getInt(
                RECALL_NOTIFICATION_ID))
        } else if(extras.getBoolean(VOIP_HANGUP)){
            voipUseCase.hangUp()
            // VoipCallNotificationId is cancelled only on hangup.
            manager.cancel(NotificationsManager.VoipCallNotificationId)
        }

        // VoipNotificationId is cancelled after every action, including when no action flag
        // matched.
        manager.cancel(NotificationsManager.VoipNotificationId)
    }


}
