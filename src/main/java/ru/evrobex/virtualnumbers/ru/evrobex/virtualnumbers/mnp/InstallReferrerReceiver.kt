/*
 * Sets the shared Settings.mnpUser flag to true whenever any broadcast reaches this receiver, and
 * reads neither the context nor the intent.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.mnp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

class InstallReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context?, intent: Intent?) {

        Settings.mnpUser = true

    }
}
