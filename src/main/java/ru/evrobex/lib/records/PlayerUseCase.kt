/*
 * Plays call recordings through a media player that is supplied later through setMediaPlayer. play
 * resolves a call's url through the repository and waits until a player is available. playNext and
 * playPrev step through the call list last passed to play. Pause, seek, unpause and stop use the
 * stored player field, so they do nothing until a player is set. The player's state events are
 * passed on with hasPrev and hasNext computed from the same call list.
 */
package ru.evrobex.lib.records

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.evrobex.lib.calls.Call

class PlayerUseCase (val recordsRepository: IRecordsRepository) {

    private var mediaPlayer: IMediaPlayerService? = null
    /**
     * Replays the latest player to new subscribers, so play starts at once if a player is already
     * set.
     */
    private val getMediaPlayer = BehaviorSubject.create<IMediaPlayerService>()
    private val getPlayEventsSubject = BehaviorSubject.create<PlayerState>()
    private var disposable: Disposable? = null

    var contextCalls: List<Call> = ArrayList()
    var currentPlayingId: String? = null
    @JvmName("currentPlayingIdOf") fun getCurrentPlayingId() = currentPlayingId

    fun play(id: String, title: String, calls: List<Call> = contextCalls) {
        contextCalls = calls
        val call = calls.find { it.id == id }
        currentPlayingId = call?.id
        // Disposing first cancels an earlier play that is still waiting for its URL or player, so
        // only the latest request starts.
        disposable?.dispose()
        // An id that is not in calls leaves currentPlayingId null and plays nothing.
        if (call != null)
        disposable = Observable.zip(getMediaPlayer, recordsRepository.getCallSingle(call.url!!).toObservable(),
                BiFunction<IMediaPlayerService, String, Pair<IMediaPlayerService, String>>
                { mediaPlayer, url -> return@BiFunction Pair(mediaPlayer, url) } )
                  .subscribe({ (mediaPlayer, url) ->
                mediaPlayer.play(url, title, id)
            }, { it.printStackTrace() })
    }

    fun playNext() {
        // If currentPlayingId is not in the list, indexOfFirst gives -1, so the first call is
        // played.
        val currentIdx = contextCalls.indexOfFirst { it.id == currentPlayingId }
        if (currentIdx < contextCalls.size - 1) {
            val call = contextCalls[currentIdx + 1]
            // The title is the call date, parsed and reformatted in UTC as the day and short month
            // name, followed by the call time.
            val parser = SimpleDateFormat("yyyy-MM-dd")
            parser.timeZone = TimeZone.getTimeZone("UTC")
            val dateObj = parser.parse(call.date)
            val sdf = SimpleDateFormat("d MMM")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = sdf.format(dateObj)
            play(call.id, "$date, ${call.time}", contextCalls)
        }
    }

    fun playPrev() {
        val currentIdx = contextCalls.indexOfFirst { it.id == currentPlayingId }
        if (currentIdx > 0 ) {
            val call = contextCalls[currentIdx - 1]
            val parser = SimpleDateFormat("yyyy-MM-dd")
            parser.timeZone = TimeZone.getTimeZone("UTC")
            val dateObj = parser.parse(call.date)
            val sdf = SimpleDateFormat("d MMM")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = sdf.format(dateObj)
            play(call.id, "$date, ${call.time}", contextCalls)
        }
    }

    fun pause() {
        (mediaPlayer?.pause())
    }

    fun seek(progress: Float) {
        (mediaPlayer?.seek(progress))
    }

    fun unpause() {
        (mediaPlayer?.unpause())
    }

    fun stop() {
        (mediaPlayer?.stop())
        currentPlayingId = null
    }

    fun getGetMediaPlayer() : BehaviorSubject<IMediaPlayerService> {
        return getMediaPlayer
    }

    fun getGetPlayEventsSubject() : BehaviorSubject<PlayerState> {
        return getPlayEventsSubject
    }

    fun getMediaPlayer() : IMediaPlayerService? {
        return mediaPlayer
    }

    fun setMediaPlayer(value: IMediaPlayerService?) {
        mediaPlayer = value
        // With a null value, the field is assigned first and then the non-null assertion throws.
        getMediaPlayer.onNext(value!!)
    }

    @get:JvmName("mediaPlayerObservable") val mediaPlayerObservable get() = getMediaPlayerObservable()

    fun getMediaPlayerObservable() : Observable<PlayerState> {
        // flatMap keeps listening to every player ever set. The flags are written onto each
        // emitted state. With 3 calls and the id at index 2, hasPrev is true and hasNext is false.
        // An id that is not in the list gets true for both.
        return getMediaPlayer.flatMap { it.playEventsSubject }.map {
            val ids = contextCalls.map { item -> item.id }
            val index = ids.indexOf(it.id)
            it.hasPrev = index != 0
            it.hasNext = index != contextCalls.size - 1
            return@map it
        }
    }
}
