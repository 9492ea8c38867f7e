/*
 * Plays local audio files with a MediaPlayer, publishes PlayerState snapshots through a subject
 * and mirrors the playback state in a notification with play/pause and replay buttons. onBind must
 * run first, because it creates the player and attaches the listeners. play then prepares the file
 * asynchronously, and the prepared listener starts playback and posts the notification. A
 * background loop emits the state while the shared playing flag is true. The flag is set by the
 * prepared listener and unpause, and cleared by pause, stop, completion and disposal.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import ru.evrobex.lib.records.IMediaPlayerService
import ru.evrobex.lib.records.PlayerState
import ru.evrobex.virtualnumbers.R

class MediaPlayerService : Service(), IMediaPlayerService
{
	companion object
	{
		// The channel name is also the notification's title.
		const val PlayerChannelId = "4"
		const val PlayerChannelName = "Аудиозапись"
		// The notification id is fixed, so each showPlayer call replaces the previous player
		// notification rather than adding a new one.
		const val PlayerNotificationId = 104
	}
	var playing: Boolean = false
	var trackComplationListener: MediaPlayer.OnCompletionListener? = null
	private var disposable: Disposable? = null
	private var title: String = ""
	private var url: String? = null
	private var id: String? = null

	init
	{
		RxJavaPlugins.setErrorHandler { Functions.emptyConsumer<Throwable>() }
	}

	override fun onBind(intent: Intent?): IBinder
	{
		// The player is created on the first bind and reused by later binds, while the listeners
		// are attached again on every bind.
		if (mediaPlayer == null) mediaPlayer = MediaPlayer()
		if (trackComplationListener == null) trackComplationListener = MediaPlayer.OnCompletionListener {
			StopProgressThread()
			TrackCompleted()
		}
		mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
		mediaPlayer?.setOnPreparedListener(trackPreparedListener)
		mediaPlayer?.setOnCompletionListener(trackComplationListener)
		return MediaPlayerServiceBinder(this)
	}

	var mediaPlayer: MediaPlayer? = null
	// This listener fires after play calls prepareAsync. It starts playback, marks the player as
	// playing and shows the pause button.
	var trackPreparedListener = MediaPlayer.OnPreparedListener {
		 it.start()
		 playing = true
		showPlayer(state.title, "pause")
	}
	var progress: PublishSubject<PlayerState> = PublishSubject.create<PlayerState>()
	// The subject is exposed as a read-only Observable, so subscribers can receive states but
	// cannot push them.
	override val playEventsSubject: Observable<PlayerState> get() = progress

	fun startProgress()
	{
		// The previous loop is disposed first, so repeated calls from play and unpause leave only
		// one loop running.
		disposeThead()
		// publishes the player state roughly every frame while playing
		disposable = Completable.create { emitter: CompletableEmitter ->
			   while (true) {

				   if(playing == true)
				   {
					   progress.onNext(state);
				   }
				   Thread.sleep(16);
			   }}.subscribeOn(Schedulers.computation()).onErrorComplete().subscribe({},{})
	}

	private val state: PlayerState
		private get()
		{
			// The formatter uses UTC so that a millisecond count prints as elapsed time. For
			// example, 75000 ms formats as "01:15".
			val sdf = SimpleDateFormat("mm:ss")
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
			val time = sdf.format(Date(mediaPlayer!!.getCurrentPosition().toLong()))
			val time2 = sdf.format(Date(mediaPlayer!!.getDuration().toLong()))
			// The percent uses integer arithmetic: a position of 30000 ms in a 120000 ms track
			// gives 25. url and id become empty strings until play has set them.
			return PlayerState(playing, title, "$time / $time2", 100 * mediaPlayer!!.getCurrentPosition() / mediaPlayer!!.getDuration(), url ?: "", id ?: "")
		}

    override fun stop()
    {
		mediaPlayer?.stop()
		StopProgressThread()
	}

	override fun onDestroy()
	{
		disposeThead()
		mediaPlayer?.release()
		mediaPlayer = null
		super.onDestroy()
	}

    fun StopProgressThread()
	{
		playing = false
		disposeThead()
	}

	val lock = Any()
   // playing is cleared before disposal, so the loop publishes no further states. The lock
   // serialises disposal between callers.
   @Synchronized fun disposeThead()
    {
	   playing = false
	   synchronized(lock)
	   {
		   if (disposable != null)
		   {
			   if (disposable!!.isDisposed == false)
			   {
				   disposable!!.dispose()
				   disposable = null
			   }
		   }
	   }
	}

    // url is opened as a local file path. If onBind has not created the player yet, only the
    // metadata and the progress loop are set up.
    override fun play(url: String, title: String, id:String)
	{
		this.url = url
		this.title = title
		this.id = id
		startProgress()
		if(mediaPlayer != null) {
			// Calling reset returns the player to the idle state, so a new data source can be set
			// even while another track is loaded.
			mediaPlayer?.reset()
			mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
			// The player reads what it needs from the descriptor during setDataSource, so use can
			// close the file right after that call.
			RandomAccessFile(url, "r").use { mediaPlayer?.setDataSource(it.fd) }
			mediaPlayer?.prepareAsync()
		}
    }

    override fun pause()
    {
        mediaPlayer?.pause()
        playing = false
		// One state is emitted here because the loop stops publishing once playing is false.
		progress.onNext(state)
		showPlayer(state.title, "play")
    }

    override fun unpause()
    {
		// The loop is restarted because pause left it idle. This call also keeps exactly one loop
		// running.
		startProgress()
        mediaPlayer?.start()
        playing = true
		progress.onNext(state)
		showPlayer(state.title, "pause")
    }

    override fun seek(percent: Float)
    {
        if (mediaPlayer != null) {
            // The target position is a percentage of the duration. For example, 50f of a 120000 ms
            // track seeks to 60000 ms, and 0f (used by replay) seeks to the start.
            val TimeToSeek = (percent * mediaPlayer!!.getDuration()/100).toInt()
            mediaPlayer?.seekTo(TimeToSeek)
        }
    }

    fun TrackCompleted()
    {
		// The final state is published only when the player reports a positive duration.
		if(mediaPlayer?.duration ?: 0 > 0)
        progress.onNext(state)
    }


	// On API 26 and higher, the channel is created only if it does not exist yet. action must not
	// be null.
	fun showPlayer(trackName: String?, action: String?)
	{
		val manager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) )
		{
			if(manager.getNotificationChannel(PlayerChannelId) == null)
			{
				NotificationChannel(PlayerChannelId, PlayerChannelName, NotificationManager.IMPORTANCE_HIGH).also(manager::createNotificationChannel)
			}
		}
		manager.notify(PlayerNotificationId, BuildPlayer(this, trackName, action!!).build())
	}

	fun BuildPlayer(
			context: Context,
			trackName: String?,
			action: String
	): NotificationCompat.Builder 
	{
		val icon = BitmapFactory.decodeResource(
				context.resources,
				R.drawable.play_icon
		)

		// All three intents share request code 0, but their different actions keep the three
		// PendingIntents distinct. API 31 and higher requires the explicit FLAG_IMMUTABLE.
		val intentPlay = Intent(context,
				MediaPlayerNotificationReceiver::class.java)
		intentPlay.action = MediaPlayerNotificationReceiver.PLAY
		var intPendPlay = PendingIntent.getBroadcast(context, 0, intentPlay, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		}
		else
		{
			PendingIntent.FLAG_UPDATE_CURRENT
		})
		val intentPause = Intent(context,
				MediaPlayerNotificationReceiver::class.java)
		intentPause.action = MediaPlayerNotificationReceiver.PAUSE
		var intPendPause = PendingIntent.getBroadcast(context, 0, intentPause, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		}
		else
		{
			PendingIntent.FLAG_UPDATE_CURRENT
		})
		val intentReplay = Intent(context,
				MediaPlayerNotificationReceiver::class.java)
		intentReplay.action = MediaPlayerNotificationReceiver.REPLAY
		var intPendReplay = PendingIntent.getBroadcast(context, 0, intentReplay, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		}
		else
		{
			PendingIntent.FLAG_UPDATE_CURRENT
		})
		val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
		// The compact view shows the first two actions, which are play/pause and replay.
		mediaStyle.setShowActionsInCompactView(0, 1)
		
		// The notification is removed after 120000 ms, that is two minutes. setOnlyAlertOnce and
		// setSilent keep the frequent updates quiet.
		val notificationBuilder = NotificationCompat.Builder(
				context,
				PlayerChannelId
		)
				.setAutoCancel(false)
				.setPriority(NotificationCompat.PRIORITY_LOW)
				.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
				.setSmallIcon(R.drawable.call_icon)
				.setStyle(NotificationCompat.BigTextStyle().bigText(trackName).also {  })
				.setVibrate(LongArray(0))
				.setContentTitle(PlayerChannelName)
				.setContentText(trackName)
				.setOnlyAlertOnce(true)
				.setShowWhen(false)
				.setStyle(mediaStyle)
				.setTimeoutAfter(120000)
				.setSilent(true)

		// The string "play" shows the play button, which sends PLAY. Any other value shows the
		// pause button, which sends PAUSE. In both cases the button label is the action string
		// itself.
		if (action == "play") {
			notificationBuilder.addAction(
					NotificationCompat.Action.Builder(
							R.drawable.circle_play, action, intPendPlay)
							.build())
		}
		else {
			notificationBuilder.addAction(
					NotificationCompat.Action.Builder(
							R.drawable.circle_pause, action, intPendPause)
							.build())
		}
		// Replay is always added as the second action, so it is always visible in the compact
		// view.
		notificationBuilder.addAction(
				NotificationCompat.Action.Builder(
						R.drawable.replay, "replay", intPendReplay)
						.build())

		return notificationBuilder
	}
}
