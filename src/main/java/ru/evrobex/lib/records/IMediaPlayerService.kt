/*
 * Media player that plays a URL, takes pause, seek and stop commands, and publishes its state
 * through playEventsSubject.
 */
package ru.evrobex.lib.records

import io.reactivex.Observable
import java.io.IOException

interface IMediaPlayerService {

    @Throws(IOException::class)
    fun play(url: String, title: String, id: String)

    val playEventsSubject: Observable<PlayerState>

    fun pause()

    fun unpause()

    fun stop()

    fun seek(percent: Float)

}
