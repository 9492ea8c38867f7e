/*
 * Helpers that hand work to other apps or the system: they start VIEW or SENDTO intents for
 * Telegram, mail and URLs, check DNS resolution of Settings.internetCheckHost on the RxJava io
 * scheduler, and restart the app through AlarmManager before killing the process. Each Context or
 * Activity helper has an extension form that forwards `this`.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.InetAddress
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

fun intentMessageTelegram(context: Context, name: String?) {
    try {
        context.startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("tg://resolve?domain=$name")
            )
        )
    } catch (e: ActivityNotFoundException) {
    }
}

fun intentEmail(
    context: Context,
    email: String,
    subject: String? = null,
    message: String? = null,
    attachment: File? =null
) {
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    emailIntent.data = Uri.parse("mailto:$email")

    // Without a subject, the intent keeps the plain mailto:email data, and the message and
    // attachment are ignored.
    if (!subject.isNullOrEmpty()) {

        val builder = Uri.Builder()
        builder.scheme("mailto")
        builder.opaquePart(email)

        val query = Uri.Builder()

        if (!subject.isNullOrEmpty())
            query.appendQueryParameter("subject", subject)

        if (!message.isNullOrEmpty())
            query.appendQueryParameter("body", message)

        val uri = Uri.parse(builder.toString() + query.toString())
        if (attachment != null)
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment))

        emailIntent.data = uri
    }

    context.startActivity(emailIntent)
}

/**
 * The extension and top-level forms would share one JVM signature, so the extension needs its own
 * JVM name.
 */
@JvmName("intentEmailFor")
fun Context.intentEmail(email: String, subject: String? = null, message: String? = null, attachment: File? = null) =
    intentEmail(this, email, subject, message, attachment)

/**
 * Unlike the Telegram helper, this lets ActivityNotFoundException reach the caller when no app
 * handles the URL.
 */
fun openUrl(context: Context, url: String) {
    val launchBrowser = Intent(Intent.ACTION_VIEW)
    launchBrowser.data = Uri.parse(url)
    context.startActivity(launchBrowser)
}

@JvmName("openUrlFor")
fun Context.openUrl(url: String) = openUrl(this, url)

/**
 * Completes if the host resolves and errors on any lookup exception. The lookup runs only on
 * subscription, on an io thread.
 */
fun hasInternet(): Completable {
    return Completable.create { emitter ->
        try {
            val ipAddr = InetAddress.getByName(Settings.internetCheckHost)
            if (ipAddr.equals("")) {
                emitter.onError(Throwable())
            } else {
                emitter.onComplete()
            }

        } catch (e: Exception) {
            emitter.onError(Throwable())
        }
    }
        .subscribeOn(Schedulers.io())
}

fun doRestart(activity: Activity) {
    try {
        val packageManager: PackageManager? = activity.packageManager
        // With no launch intent, nothing is scheduled, but the activity still finishes and the
        // process still exits.
        packageManager?.getLaunchIntentForPackage(activity.packageName)?.let { mainIntent ->
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Relaunch the app shortly after the current process exits
            val mPendingIntentId = 223344
            var mPendingIntent = PendingIntent.getActivity(
                activity,
                mPendingIntentId,
                mainIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

                val mgr = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The indexed set calls AlarmManager.set, firing 100 ms from now in wall-clock
                // time. FLAG_CANCEL_CURRENT drops any earlier intent with this request code.
                mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
        }
        activity.finish()
        System.exit(0)
    } catch (e: Exception) {

    }
}

@JvmName("doRestartFor")
fun Activity.doRestart() = doRestart(this)
