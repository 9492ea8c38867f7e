/*
 * Renders one row of an SMS conversation list. Child 0 of the item view is the bar for a stored
 * Message, and bind appends below it one inflated message_item view for each TmpMessage that
 * TmpMessageDao returns for that message and dialog. The DAO is read on the io scheduler and the
 * views are built on the main thread. The subscription is kept in pending so the next bind can
 * cancel it before it clears the appended children. getDate and getAon format the day header and
 * the sender line for both kinds of entry.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.vdurmont.emoji.EmojiParser

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.evrobex.data.db.sms.messages.MessageDao
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.data.db.sms.messages.TmpMessageDao
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.sms.Message
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

/**
 * Relies on itemView being a ViewGroup whose first child is the bar for the stored message. bind
 * casts it and treats every child after index 0 as a disposable pending-message view.
 */
class MessageViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Incoming and outgoing views both receive the same message text and sender line. Only the
     * container matching the message direction is made visible.
     */
    private val textIncoming: TextView = itemView.findViewById(R.id.text_incoming)
    private val textOutgoing: TextView = itemView.findViewById(R.id.text_outgoing)

    private val aonIncoming: TextView = itemView.findViewById(R.id.aon_incoming)
    private val aonOutgoing: TextView = itemView.findViewById(R.id.aon_outgoing)

    private val contentIncoming: ViewGroup = itemView.findViewById<LinearLayout>(R.id.content_incoming)
    private val contentOutgoing: ViewGroup = itemView.findViewById<LinearLayout>(R.id.content_outgoing)

    private val date: TextView = itemView.findViewById(R.id.date)
    private val state: ImageView = itemView.findViewById(R.id.state)

    /**
     * Subscription of the most recent bind. It is replaced on every bind, so at most one DAO load
     * per holder can still add views.
     */
    private var pending: Disposable? = null


    /**
     * With a null message, the row shows only the "0" group of pending messages, and only when
     * empty is true. Otherwise it shows the message plus its own pending messages, and the "0"
     * group too when position is 0. retry and delete receive the TmpMessage chosen from an error
     * popup.
     */
    fun bind(
        context: Context,
        message: Message?,
        hasDate: Boolean,
        tmpMessageDao: TmpMessageDao,
        empty: Boolean,
        position: Int,
        dialogId: String,
        numbersUseCase: NumbersUseCase,
        messageDao: MessageDao,
        retry: (TmpMessage) -> Unit,
        delete: (TmpMessage) -> Unit,
    ) {
        // Throws ClassCastException if the item layout root is not a ViewGroup.
        val parent = itemView as ViewGroup

        // Without this, a load started for the previous item could finish after rebinding and
        // append its views to this recycled row.
        pending?.dispose()
        // Keeps child 0 and drops everything appended earlier. With only the bar present the count
        // is 0 and nothing is removed.
        parent.removeViews(1, parent.childCount - 1)

        if (message == null) {
            textIncoming.text = ""
            contentIncoming.visibility = GONE
            contentOutgoing.visibility = VISIBLE
            // A null message always hides the bar; only an empty list then loads pending messages.
            val bar = parent.getChildAt(0)
            bar.visibility = GONE
            if (empty) {
                pending = Single.create<List<TmpMessage>> { it.onSuccess(tmpMessageDao.getForMessage("0", dialogId)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { t ->
                        for (i in t.indices) {
                            // Inflated without a root, so the view gets the parent's default
                            // layout parameters when added at the end of the loop.
                            val view = LayoutInflater.from(context).inflate(R.layout.message_item, null, false)

                            // In this branch the first pending entry always shows its day header,
                            // even when hasDate is false. Later entries show it only if hasDate is
                            // true and the day differs from the previous entry.
                            if (t.size > 1 && i > 0) {
                                view.findViewById<TextView>(R.id.date).visibility =
                                    if (hasDate && t[i].dateTime.toLocalDate() != t[i - 1].dateTime.toLocalDate()) VISIBLE else GONE
                            } else {
                                view.findViewById<TextView>(R.id.date).visibility =
                                    VISIBLE
                            }

                            // Only the outgoing text and sender fields are filled here, whatever
                            // the direction.
                            view.findViewById<LinearLayout>(R.id.content_incoming).visibility =
                                if (t[i].incoming) VISIBLE else GONE
                            view.findViewById<LinearLayout>(R.id.content_outgoing).visibility =
                                if (t[i].incoming) GONE else VISIBLE

                            view.findViewById<TextView>(R.id.text_outgoing).text = t[i].msg
                            view.findViewById<TextView>(R.id.aon_outgoing).text =
                                getAon(
                                    t[i].aon,
                                    numbersUseCase
                                ) + ", " + t[i].dateTime.format(
                                    DateTimeFormatter.ofPattern(
                                        "HH:mm"
                                    )
                                )
                            // The when covers Sending, Sent and Error, mapping each to its own
                            // status icon.
                            view.findViewById<ImageView>(R.id.state).setImageDrawable(
                                when (t[i].state) {
                                    TmpMessage.State.Sending -> AppCompatResources.getDrawable(
                                        context,
                                        R.drawable.sending
                                    )
                                    TmpMessage.State.Sent -> AppCompatResources.getDrawable(
                                        context,
                                        R.drawable.sent
                                    )
                                    TmpMessage.State.Error -> AppCompatResources.getDrawable(
                                        context,
                                        R.drawable.send_error
                                    )
                                }
                            )


                            view.findViewById<TextView>(R.id.date).text = getDate(t[i].dateTime)

                            // Only failed entries react to a tap; a freshly inflated view carries
                            // no listener from earlier binds.
                            if (t[i].state == TmpMessage.State.Error) {
                                view.setOnClickListener {
                                    PopupMenu(
                                        context,
                                        view.findViewById<TextView>(R.id.text_outgoing),
                                        Gravity.RIGHT
                                    ).apply {
                                        menu.add(itemView.context.getString(R.string.resend))
                                        menu.add(itemView.context.getString(R.string.cancel_send))

                                        // Menu items have no ids, so the chosen action is
                                        // recognised by comparing its title with the same
                                        // localized strings used to add it.
                                        setOnMenuItemClickListener {
                                            if (it.title == itemView.context.getString(R.string.resend)) {
                                                retry(t[i])
                                            }

                                            if (it.title == itemView.context.getString(R.string.cancel_send)) {
                                                delete(t[i])
                                            }

                                            true
                                        }
                                    }.show()
                                }
                            }

                            // Views are appended in list order, so pending entries appear below
                            // the bar in the order the DAO returned them.
                            parent.addView(view)
                        }
                    }
            }
        } else {
            // The bar was hidden for null messages, so it must be made visible again when this
            // holder is reused for a real one.
            val bar = parent.getChildAt(0)
            bar.visibility = VISIBLE
            // The long press copies textIncoming, which holds message.msg for both directions, so
            // outgoing messages copy correctly too.
            bar.setOnLongClickListener {
                PopupMenu(context, bar, Gravity.RIGHT).apply {
                    menu.add(context.getString(R.string.copy))

                    setOnMenuItemClickListener {
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("", textIncoming.text)
                        clipboard.setPrimaryClip(clip)
                        true
                    }
                }.show()
                true
            }

            contentIncoming.visibility = if (message.incoming) VISIBLE else GONE
            contentOutgoing.visibility = if (message.incoming) GONE else VISIBLE

            // Whether a header appears is decided by the caller through hasDate; the text itself
            // is always refreshed.
            date.visibility = if (hasDate) VISIBLE else GONE
            date.text = getDate(message.dateTime)

            textIncoming.text = message.msg
            textOutgoing.text = message.msg
            // 24-hour time, e.g. a message at 2:05 pm shows "14:05" after the sender.
            val dateTime = message.dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            aonIncoming.text = getAon(message.aon, numbersUseCase) + ", " + dateTime
            aonOutgoing.text = getAon(message.aon, numbersUseCase) + ", " + dateTime

            parent.removeViews(1, parent.childCount - 1)

            // Runs on the io scheduler; the DAO calls must not run on the main thread.
            pending = Single.create<List<TmpMessage>> {
                val list = ArrayList(tmpMessageDao.getForMessage(message.id, dialogId))
                // The first item also shows pending messages not yet bound to any message
                if (position == 0) {
                    list.addAll(tmpMessageDao.getForMessage("0", dialogId))
                }
                it.onSuccess(list)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    for (i in t.indices) {

                        val view = LayoutInflater.from(context).inflate(R.layout.message_item, null, false)
                        // A pending entry shows a header only when hasDate is true and its day
                        // differs from the stored message's day. From the second entry on, its day
                        // must also differ from the previous entry's. Example: message on day 5
                        // and entries on days 5, 6, 6 give GONE, VISIBLE, GONE.
                        if (t.size > 1 && i > 0) {
                            view.findViewById<TextView>(R.id.date).visibility =
                                if (hasDate && message.dateTime.toLocalDate() != t[i].dateTime.toLocalDate()
                                    && t[i].dateTime.toLocalDate() != t[i - 1].dateTime.toLocalDate()
                                ) VISIBLE else GONE
                        } else {
                            view.findViewById<TextView>(R.id.date).visibility =
                                if (hasDate && message.dateTime.toLocalDate() != t[i].dateTime.toLocalDate()) VISIBLE else GONE
                        }

                        view.findViewById<LinearLayout>(R.id.content_incoming).visibility =
                            if (t[i].incoming) VISIBLE else GONE
                        view.findViewById<LinearLayout>(R.id.content_outgoing).visibility =
                            if (t[i].incoming) GONE else VISIBLE

                        view.findViewById<TextView>(R.id.text_outgoing).text = t[i].msg
                        view.findViewById<TextView>(R.id.aon_outgoing).text =
                            getAon(t[i].aon, numbersUseCase) + ", " + t[i].dateTime.format(
                                DateTimeFormatter.ofPattern(
                                    "HH:mm"
                                )
                            )


                        // Each pending entry copies its own outgoing text, not the stored
                        // message's.
                        view.setOnLongClickListener {
                            PopupMenu(context, view, Gravity.RIGHT).apply {
                                menu.add(context.getString(R.string.copy))

                                setOnMenuItemClickListener {
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip =
                                        ClipData.newPlainText(
                                            "",
                                            view.findViewById<TextView>(R.id.text_outgoing).text
                                        )
                                    clipboard.setPrimaryClip(clip)
                                    true
                                }
                            }.show()
                            true
                        }


                        view.findViewById<TextView>(R.id.date).text = getDate(t[i].dateTime)

                        // Same icon mapping as the null branch; when is exhaustive over the three
                        // states.
                        view.findViewById<ImageView>(R.id.state).setImageDrawable(
                            when (t[i].state) {
                                TmpMessage.State.Sending -> AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.sending
                                )
                                TmpMessage.State.Sent -> AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.sent
                                )
                                TmpMessage.State.Error -> AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.send_error
                                )
                            }
                        )

                        // Tapping a failed entry offers resend or cancel; both callbacks get the
                        // exact TmpMessage captured for this index.
                        if (t[i].state == TmpMessage.State.Error) {
                            view.setOnClickListener {
                                PopupMenu(
                                    context,
                                    view.findViewById<TextView>(R.id.text_outgoing),
                                    Gravity.RIGHT
                                ).apply {
                                    menu.add(itemView.context.getString(R.string.resend))
                                    menu.add(itemView.context.getString(R.string.cancel_send))

                                    setOnMenuItemClickListener {
                                        if (it.title == itemView.context.getString(R.string.resend)) {
                                            retry(t[i])
                                        }

                                        if (it.title == itemView.context.getString(R.string.cancel_send)) {
                                            delete(t[i])
                                        }

                                        true
                                    }
                                }.show()
                            }
                        }

                        parent.addView(view)
                    }
                }
        }
    }

    /**
     * Compares against the device's current date on every call, so a row bound before midnight
     * keeps "today" until rebound. Any other day is formatted like "05 03 2024".
     */
    private fun getDate(time: LocalDateTime): CharSequence {
        val today = LocalDate.now()

        return when {
            time.toLocalDate() == today -> itemView.context.getString(R.string.today)
            else ->
                time.format(DateTimeFormatter.ofPattern("dd MM yyyy"))
        }
    }


    /**
     * Looks up the number through getAliasForNumberOnlyLast, passes it through toPrettyNumber,
     * then replaces emoji aliases such as :smile: with their Unicode characters.
     */
    fun getAon(aon: String, numbersUseCase: NumbersUseCase): String {
        return EmojiParser.parseToUnicode(numbersUseCase.getAliasForNumberOnlyLast(aon)
            .toPrettyNumber())
    }


}
