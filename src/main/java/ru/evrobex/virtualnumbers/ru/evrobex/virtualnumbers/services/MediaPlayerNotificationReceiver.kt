/*
 * Handles the broadcasts sent by the player notification's buttons. It first injects PlayerUseCase
 * from the application component, then maps the intent action onto player calls: PLAY resumes
 * playback and PAUSE pauses it.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject

import ru.evrobex.lib.records.PlayerUseCase
import ru.evrobex.virtualnumbers.App

class MediaPlayerNotificationReceiver : BroadcastReceiver() {
    companion object
    {
        // These action strings are set on the PendingIntents built in
        // MediaPlayerService.BuildPlayer, so the two must stay identical.
        const val PLAY = "play"
        const val PAUSE = "pause"
        const val REPLAY = "replay"
    }

    @Inject
    lateinit var playerUseCase: PlayerUseCase
    /**
     * Injection runs at the start of every onReceive, so playerUseCase is only read after it has
     * been assigned.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        (context!!.applicationContext as App).applicationComponent.inject(this)
        when(intent!!.action)
        {
            PLAY -> playerUseCase.unpause()
            PAUSE -> playerUseCase.pause()
            // any other action restarts the track from the beginning
            else -> {
                playerUseCase.seek(0f)
                playerUseCase.unpause()
            }
        }
    }
}
