/*
 * Shows one contact's history of text messages and calls, newest first, in a single-column list.
 * The contact arrives as a JSON string in the arguments and is parsed in onCreate before
 * injection. onCreateView builds the adapter, then zips the message streams for the contact's
 * phones with the calls stream and the recording flag, and puts the merged list into the adapter
 * on the main thread. That subscription lasts until onDestroyView. A play click hands the player
 * every listed call that has a non-empty url.
 */
package ru.evrobex.virtualnumbers.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.TimeZone

import javax.inject.Inject

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.calls.CallsUseCase
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.records.PlayerUseCase
import ru.evrobex.lib.service.ServicesUseCase
import ru.evrobex.lib.sms.Message
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R

class ContactActivityFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(contact: String): ContactActivityFragment {
            return ContactActivityFragment().apply {
                arguments = Bundle().apply {
                    putString("contact", contact)
                }
            }
        }
    }

    @Inject lateinit var playerUseCase: PlayerUseCase
    @Inject lateinit var callsUseCase: CallsUseCase
    @Inject lateinit var smsUseCase:   SmsUseCase
    @Inject lateinit var servicesUseCase: ServicesUseCase

    /**
     * Set in onCreate; onCreateView dereferences it with !!, so it must be present before the view
     * is built.
     */
    private var contact: Contact? = null
    private var adapter: ContactActivityAdapter? = null
    /**
     * Subscription that feeds the adapter; it is disposed before being replaced and again in
     * onDestroyView.
     */
    private var activityDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            contact = Gson().fromJson(getString("contact"), Contact::class.java)
        }
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_contact_activity, container, false)

        // Play clicks go through playClicked below, which builds the playlist; pause goes straight
        // to the player.
        adapter = ContactActivityAdapter(
                context = requireContext(),
                playerStateObservable = playerUseCase.getMediaPlayerObservable(),
                playClicked = { item -> playClicked(item) },
                pauseClicked = { playerUseCase.pause() }
        )
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // A span count of 1 makes the grid a single column.
        view.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(requireContext(), 1)

        // With no phones nothing is subscribed, so the list and the empty view keep their layout
        // defaults.
        if (!contact!!.phones.isNullOrEmpty()) {
            val list: MutableList<Observable<List<Message>>> = ArrayList()

            for (phone in contact!!.phones!!)
                list.add(smsUseCase.getMessagesObservable(phone.phone))

            // Disposing first keeps an earlier subscription from also writing into the adapter.
            activityDisposable?.dispose()
            // zip emits only after every source has emitted, pairing their n-th values; the
            // messages value joins every phone's message list into one.
            activityDisposable = Observable.zip(
                    Observable.zip<List<Message>, List<Message>>(list) { lists ->
                        lists.flatMap { @Suppress("UNCHECKED_CAST") (it as List<Message>) }
                    },
                    callsUseCase.getCallsObservable(),
                    servicesUseCase.getRecordsEnabledObservable()
            ) { messages: List<Message>, calls: ArrayList<Call>, isRecord: Boolean ->

                val updatedMessages = messages
                        .filter { m -> m.msg.isNotEmpty() }
                        .map { m ->
                            ActivityItem().apply { this.message = m }
                        }

                // Only calls made with one of this contact's numbers
                val updatedCalls = calls
                        .filter() { contact!!.phones!!.map { i -> i.phone }.contains(it.number) }
                        .map { call ->
                            if (!isRecord)
                                // Clearing url when recording is off leaves this call out of the
                                // playlist, because playClicked keeps only calls with a non-empty
                                // url.
                                call.url = null

                            ActivityItem().apply { this.call = call }
                        }

                (updatedMessages + updatedCalls).sortedByDescending { it.dateTime }

            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe (
                { items ->
                    adapter!!.items = items
                    // The whole list is replaced, so every row is redrawn.
                    adapter!!.notifyDataSetChanged()

                    // The empty view shows only when the filtered messages and calls together give
                    // zero items.
                    view.findViewById<TextView>(R.id.empty)
                            .visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                },
                {}
            )
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        activityDisposable?.dispose()
        // Nulling the field keeps a disposed subscription from being disposed again on the next
        // view.
        activityDisposable = null
    }

    private fun playClicked(item: Call) {
        // Reads the items that are currently displayed, so the playlist matches the list on
        // screen.
        val adapter = requireView().findViewById<RecyclerView>(R.id.list).adapter as ContactActivityAdapter
        val items = adapter.items!!
                .filter { i -> i.call != null && i.call!!.url != null && i.call!!.url!!.isNotEmpty() }
                .map { i -> i.call!! }
        // Both formatters use UTC, so the parsed midnight is not moved to a neighbouring day by
        // the device time zone.
        val date = SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(item.date)
        val dateStr = SimpleDateFormat("d MMM").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(date)
        // The clicked call's id picks the start within the playlist, and the label is the day and
        // short month, then the call's time.
        playerUseCase.play(item.id, dateStr + ", " + item.time, items)
    }
}
