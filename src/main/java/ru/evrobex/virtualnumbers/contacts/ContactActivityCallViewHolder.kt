/*
 * Shows one call row: its date, duration or status text, a direction icon, and play and pause
 * buttons for its recording. Each bind drops the previous player-state subscription and opens a
 * new one, so a recycled holder reacts only to the call it currently shows. Play reports the bound
 * call outward and pause reports a bare click. The player-state stream then swaps the two buttons
 * on the main thread.
 */
package ru.evrobex.virtualnumbers.contacts

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.records.PlayerState
import ru.evrobex.virtualnumbers.R

class ContactActivityCallViewHolder(itemView: View) : ContactActivityViewHolder(itemView) {
    private var disposable: Disposable? = null
    val date = itemView.findViewById<TextView>(R.id.date)
    val time = itemView.findViewById<TextView>(androidx.media.R.id.time)
    val icon: ImageView? = itemView.findViewById(androidx.media.R.id.icon)
    val play = itemView.findViewById<ImageButton>(R.id.play)
    val pause = itemView.findViewById<ImageButton>(R.id.pause)

    /**
     * The subscription callback reads this field, so assigning it below points the live
     * subscription at the new call.
     */
    private var call: Call? = null

    override fun bind(
        item: ActivityItem,
        playClicked: (Call) -> Unit,
        pauseClicked: () -> Unit,
        playerStateObservable: Observable<PlayerState>
    ) {
        disposable?.dispose()

        disposable = playerStateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Pause shows only while the player reports this call as playing. Otherwise
                    // play returns only if the call has a URL, so calls without one keep play
                    // hidden.
                    if (it.id == call?.id && it.playing) {
                        play.visibility = View.GONE
                        pause.visibility = View.VISIBLE
                    } else if (call?.url.isNullOrEmpty().not()) {
                        play.visibility = View.VISIBLE
                        pause.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    toString()
                }
            }, {})

        call = item.call

        // Reformats the yyyy-MM-dd date as day plus short month name in the default locale, then
        // appends the call's time text unchanged.
        date.text = "${LocalDate.parse(call!!.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .format(DateTimeFormatter.ofPattern("dd MMM"))}, ${call!!.time}"

        // This is the state before any player update: play shows exactly when a URL exists, while
        // pause keeps its previous visibility.
        play.visibility = if (call!!.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        play.setOnClickListener {
            playClicked.invoke(item.call!!)
        }

        pause.setOnClickListener {
            pauseClicked.invoke()
        }

        // Order matters: a positive duration wins, then failed state, then the record_preparing
        // text when a URL exists, else record_unavailable.
        if (item.call!!.duration > 0) {
            // For example, 95 seconds gives 00:01:35, shown as 01:35 because the pattern has no
            // hour.
            val callDuration = LocalTime.ofSecondOfDay(item.call!!.duration)
            time.text = callDuration.format(DateTimeFormatter.ofPattern("mm:ss"))
        } else if (item.call?.state == Call.State.failed) {
            time.text = itemView.context.getString(R.string.call_failed)
        } else if (!item.call?.url.isNullOrEmpty()) {
            time.text = itemView.context.getString(R.string.record_preparing)
        } else {
            time.text = itemView.context.getString(R.string.record_unavailable)
        }

        // Any state other than outgoing, incoming and missed gets the failed icon.
        icon!!.setImageResource(when (item.call!!.state) {
            Call.State.outgoing -> R.drawable.outgoing
            Call.State.incoming -> R.drawable.incoming
            Call.State.missed -> R.drawable.missed
            else -> R.drawable.failed
        })
    }
}
