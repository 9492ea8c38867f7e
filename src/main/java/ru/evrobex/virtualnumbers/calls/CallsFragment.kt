/*
 * Shows the account's call history as a paged list, with a docked player for call recordings. In
 * onCreate the fragment takes its use cases from the App component. In onViewCreated it builds a
 * CallsAdapter followed by a LoadingAdapter2 in one ConcatAdapter and subscribes to the loading
 * streams. refresh() combines calls, contacts and the records-enabled flag into annotated copies
 * that the adapter filters for display. Row buttons and swipes go to calling, messaging, messenger
 * apps, blocking or playback; playback starts the player, and setupPlayer mirrors its state into
 * the panel. Every subscription is kept in a Disposable field and released in onDestroyView.
 */
package ru.evrobex.virtualnumbers.calls

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.metrica.YandexMetrica

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

import javax.inject.Inject

import kotlin.math.min

import ru.evrobex.lib.calls.CallsUseCase
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.lib.records.PlayerUseCase
import ru.evrobex.lib.service.ServicesUseCase
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallSwipeCallback
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.LoadingAdapter2
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.featureDiscovery.featureDiscovery
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService
import ru.evrobex.lib.calls.Call

class CallsFragment : Fragment() {
    @Inject
    lateinit var callsUseCase: CallsUseCase

    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    @Inject
    lateinit var playerUseCase: PlayerUseCase

    @Inject
    lateinit var servicesUseCase: ServicesUseCase

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    @Inject
    lateinit var settings: SettingsUseCase

    @Inject
    lateinit var voipUseCase: VoipUseCase

    @Inject
    lateinit var featureDiscoveryUseCase: FeatureDiscoveryUseCase

    private lateinit var callsAdapter: CallsAdapter
    private lateinit var textCartItemCount: TextView
    private var disposableCalls: Disposable? = null
    private var loadingDisposable: Disposable? = null
    private var playerDisposable: Disposable? = null
    private var contactsCallsDisposable: Disposable? = null
    private var currentPlayingId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CallsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called, so the filter badge and menu
        // would not appear.
        setHasOptionsMenu(true)
        // Injection needs the application object to be App and must run here, before onCreateView
        // or onViewCreated touches any @Inject field; otherwise those lateinit fields throw on
        // first access.
        requireContext()
            .applicationContext
            .let {
                (it as App)
                    .applicationComponent
            }
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calls, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Clearing both flags before showing the hint makes it a one-time prompt: the next
        // onResume finds getShowCall() false and skips it.
        if (featureDiscoveryUseCase.getShowCall()) {

            featureDiscoveryUseCase.setShowCall(false)
            featureDiscoveryUseCase.setShowCalls(false)

            featureDiscovery(
                getString(R.string.call2),
                getString(R.string.press_to_call),
                requireActivity(),
                { YandexMetrica.reportEvent("wizard_test_call_calls") },
                requireView().findViewById(R.id.call)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pauses only when the player reports a non-empty current id, so leaving the screen
            // stops audible playback. Any exception from the player is swallowed so it cannot
            // break the lifecycle callback.
            playerUseCase.getCurrentPlayingId()?.takeIf { it.isNotEmpty() }?.let { _ ->
                playerUseCase.pause()
            }
        }
        catch (e : Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The player panel starts hidden and only appears once setupPlayer's subscription delivers
        // a player state.
        requireView().findViewById<LinearLayout>(R.id.player).visibility = View.GONE

        // The two function references are how rows report swipes and action taps back into this
        // fragment.
        callsAdapter = CallsAdapter(
            requireContext(),
            settings,
            this::callItemSwiped,
            this::actionClicked
        )

        // The results are delivered through the main-thread scheduler, so the first setItems runs
        // after this method returns, when the ConcatAdapter is already attached.
        refresh()

        val loadingAdapter2 = LoadingAdapter2(requireContext())
        disposableCalls?.dispose()
        disposableCalls = callsUseCase
            .getItemLoadingObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The loading row is shown only while more calls are loading and the combined
                // adapter already holds more than one item. For example, with 20 items the delayed
                // post scrolls to position 19 once the new row is laid out.
                if (it) {
                    if ((requireView().findViewById<RecyclerView>(R.id.calls).adapter?.itemCount
                            ?: 0) > 1
                    ) {
                        loadingAdapter2.loadState = LoadState.Loading
                        requireView().findViewById<RecyclerView>(R.id.calls).postDelayed(
                            {
                                requireView().findViewById<RecyclerView>(R.id.calls).scrollToPosition(
                                    requireView().findViewById<RecyclerView>(R.id.calls).adapter!!
                                        .itemCount - 1
                                )
                            },
                            1
                        )
                        return@subscribe
                    }
                }
                // A false signal, or a list too short to scroll, hides the loading row by
                // resetting it to NotLoading.
                loadingAdapter2.loadState = LoadState.NotLoading(false)

            }

        loadingDisposable?.dispose()
        loadingDisposable = callsUseCase
            .getLoadingObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The pull-to-refresh spinner mirrors the use case's loading flag in both
                // directions, so it also spins during loads this screen did not start.
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = it
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Errors are cleared before the reset reload, and refresh(reset = true) asks the calls
            // observable to start over.
            errorUseCase.clearErrors()
            refresh(reset = true)
        }

        requireView().findViewById<RecyclerView>(R.id.calls).adapter = ConcatAdapter(
            callsAdapter,
            loadingAdapter2
        )

        requireView().findViewById<RecyclerView>(R.id.calls).layoutManager = LinearLayoutManager(
            requireContext()
        )

        //reached end of scroll
        requireView().findViewById<RecyclerView>(R.id.calls).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom edge. Checking
                // SCROLL_STATE_IDLE limits requests to one per stop rather than one per scroll
                // event.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    callsUseCase.getMoreCalls()
                }
            }
        })

        // Swipe gestures on rows are handled by CallSwipeCallback, which is given the same adapter
        // that renders the rows.
        val swipeHandler = CallSwipeCallback(requireContext(), callsAdapter)
        ItemTouchHelper(swipeHandler)
            .attachToRecyclerView(requireView().findViewById(R.id.calls))

        requireView().findViewById<FloatingActionButton>(R.id.call).setOnClickListener {
            YandexMetrica.reportEvent("tap_dialer_calls")
            Navigation.findNavController(requireView()).navigate(R.id.action_calls_to_padFragment)
        }
    }

    /**
     * Each call replaces the previous combined subscription. combineLatest waits until all three
     * sources have emitted, then rebuilds the list whenever any one of them emits again, for
     * example when contacts change while the calls stay the same.
     */
    private fun refresh(reset: Boolean = false) {
        contactsCallsDisposable?.dispose()
        contactsCallsDisposable = Observable.combineLatest(
            callsUseCase.getCallsObservable(reset),
            contactsUseCase.getContactsObservable(),
            servicesUseCase.getRecordsEnabledObservable(),
            { calls, contacts, recordsEnabled ->
                // Filled on copies: the records flag may come after the calls, and must find their urls
                ArrayList(calls.map { Call(it.id, it.aon, it.date, it.number, it.time, it.state, it.incoming, it.url, it.duration, it.startDateTime).apply { tags = it.tags } })
                    .fillContacts(contacts, recordsEnabled)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callsAdapter.setItems(
                        it,
                        Settings.filter!!
                    )
                    // The empty-state text follows the adapter's item count after filtering, and
                    // the error branch applies the same rule so the view stays consistent when
                    // loading fails.
                    requireView().findViewById<TextView>(R.id.empty).isVisible =
                        callsAdapter.itemCount == 0
                },
                {
                    this.toString()
                    requireView().findViewById<TextView>(R.id.empty).isVisible =
                        callsAdapter.itemCount == 0
                }
            )
    }

    private fun actionClicked(item: CallItem, action: CallItem.Action) {
        when (action) {
            CallItem.Action.Play -> playClicked(item)
            CallItem.Action.Call -> callClicked(item)
            CallItem.Action.Sms -> smsClicked(item)
            CallItem.Action.Telegram -> telegramClicked(item)
            CallItem.Action.Whatsapp -> whatsAppClicked(item)
            CallItem.Action.Block -> blockClicked(item)
        }
    }

    private fun blockClicked(item: CallItem) {
        // This shows a confirmation dialog. Only the confirm action blocks the number; cancel does
        // nothing. Success and failure messages both go through errorUseCase.submitError as
        // user-facing text.
        showBuyService(
            requireActivity(),
            "${getString(R.string.shure_block)} ${item.call!!.number!!.toPrettyNumber()}?",
            getString(R.string.confirm),
            {
                contactsUseCase.blockNumber(item.call!!.number!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        errorUseCase.submitError(getString(R.string.number_block_success))
                    }, {
                        errorUseCase.submitError(getString(R.string.cant_block_number))
                    })
            },
            {}
        )
    }

    private fun whatsAppClicked(item: CallItem) {
        try {
            val number = item.call!!.number
            // An smsto URI limited to the WhatsApp package opens a chat with the number. If that
            // app is missing, startActivity throws and the catch shows an explanatory dialog
            // instead.
            val intent = Intent(Intent.ACTION_SENDTO, "smsto:$number?body=".toUri())
            intent.`package` = "com.whatsapp"
            startActivity(intent)
        } catch (e: Exception) {
            (requireActivity() as MainActivity).showError(
                getString(R.string.whatsapp_not_installed),
                getString(R.string.understand),
                {}
            )
        }
    }

    private fun telegramClicked(item: CallItem) {
        try {
            val number = item.call!!.number
            // Telegram is opened through its tg scheme. When no app handles that scheme,
            // startActivity throws and the same error dialog path is used.
            val url = "tg://msg?to=${number}"
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            startActivity(intent)
        } catch (e: Exception) {
            (requireActivity() as MainActivity).showError(
                getString(R.string.telegram_not_installed),
                getString(R.string.understand),
                {}
            )
        }
    }

    private fun smsClicked(item: CallItem) {
        // The messages screen receives the raw number as its conversation key. The title is
        // item.name through toPrettyNumber, or the formatted number when there is no name.
        Bundle().apply {
            putString("interlocutor_number", item.call!!.number)
            putString(
                "title", item.name?.toPrettyNumber() ?: item.call?.number?.toPrettyNumber()
            )
        }.let {
            Navigation
                .findNavController(requireView()).navigate(R.id.messagesFragment, it)
        }
    }

    private fun callClicked(item: CallItem) {
        (requireActivity() as MainActivity).call(item.call!!.number!!)
    }

    /**
     * This mutates and returns the same list. When recordings are disabled every url is cleared,
     * so rows cannot offer playback. A call gets the first contact whose phone list contains its
     * number exactly. Contacts with null phones never match, and a call with no match gets a null
     * contact.
     */
    private fun ArrayList<Call>.fillContacts(
        contacts: List<Contact>,
        recordsEnabled: Boolean
    ): ArrayList<Call> {
        forEach { call ->
            if (!recordsEnabled)
                call.url = null
            call.contact = contacts.find { it.phones?.map { phone -> phone.phone }?.contains(call.number) == true }
        }
        return this
    }

    private fun setupPlayer() {
        playerDisposable?.dispose()
        // Each call first disposes the previous subscription, so repeated taps on Play do not
        // stack handlers that update the panel twice.
        playerDisposable = playerUseCase
            .getMediaPlayerObservable()
            .observeOn(AndroidSchedulers.mainThread())
             .subscribe {
                // Every emitted state makes the panel visible again, which is why the close button
                // disposes this subscription before hiding the panel.
                requireView().findViewById<LinearLayout>(R.id.player).visibility = View.VISIBLE
                // The animated setProgress overload exists only from API 24, so on older devices
                // the seek bar position is not updated here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    requireView().findViewById<SeekBar>(R.id.seekbar)
                        .setProgress(it.progress, true)
                }
                requireView().findViewById<ImageButton>(R.id.pause).visibility =
                    if (it.playing) View.VISIBLE else View.GONE
                requireView().findViewById<ImageButton>(R.id.bwd).isEnabled = it.hasPrev
                requireView().findViewById<ImageButton>(R.id.fwd).isEnabled = it.hasNext
                requireView().findViewById<ImageButton>(R.id.play).visibility =
                    if (it.playing) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.dateTime).text = it.title
                requireView().findViewById<TextView>(R.id.timer).text = it.seconds.toString()
            }

        // Listeners are reassigned on every setupPlayer call, and each assignment replaces the
        // previous one on that button.
        requireView().findViewById<ImageButton>(R.id.pause).setOnClickListener {
            playerUseCase.pause()
        }
        requireView().findViewById<ImageButton>(R.id.play).setOnClickListener {
            playerUseCase.unpause()
        }
        requireView().findViewById<ImageButton>(R.id.pause).setOnClickListener {
            playerUseCase.pause()
        }
        requireView().findViewById<ImageButton>(R.id.bwd).setOnClickListener {
            playerUseCase.playPrev()
        }
        requireView().findViewById<ImageButton>(R.id.fwd).setOnClickListener {
            playerUseCase.playNext()
        }
        // Disposing before stopping keeps a final emission from the player from making the panel
        // visible again after it is hidden.
        requireView().findViewById<ImageButton>(R.id.close).setOnClickListener {
            playerDisposable?.dispose()
            playerUseCase.stop()

            requireView().findViewById<LinearLayout>(R.id.player).visibility = View.GONE
        }
    }

    private fun playClicked(item: CallItem) {
        // The stored day is parsed and reformatted in UTC on both sides, so the device time zone
        // cannot shift it. The result is the day without a leading zero and a short month name in
        // the default locale.
        val dateTimeParsed = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(item.call!!.date)

        val dateTime =
            SimpleDateFormat("d MMM").apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(dateTimeParsed)

        // The playlist contains every loaded row whose call has a non-empty recording url, in
        // adapter order, so next and previous follow the list on screen.
        val calls = callsAdapter._items
            .filter { it.call?.url?.isNotEmpty() == true }
            .map { it.call!! }

        // Playback starts at the tapped call's id. The title joins the formatted day and the
        // call's time, separated by a comma.
        playerUseCase.play(
            item.call!!.id,
            "$dateTime, ${item.call!!.time}",
            calls
        )

        setupPlayer()
    }

    fun callItemSwiped(item: CallItem, direction: Int) {
        val number = item.call!!.number!!
        // A swipe toward END places a call. Any other direction opens the messages screen with the
        // same arguments that smsClicked builds.
        if (direction == ItemTouchHelper.END) {
            YandexMetrica.reportEvent("call_swipe_calls")
            (requireActivity() as MainActivity).call(number)
        } else {
            YandexMetrica.reportEvent("sms_swipe_calls")
            Bundle().apply {
                putString("interlocutor_number", item.call!!.number)
                putString(
                    "title",
                    item.name?.toPrettyNumber()
                        ?: item.call?.number?.toPrettyNumber()
                )
            }.let {
                Navigation
                    .findNavController(requireView())
                    .navigate(R.id.messagesFragment, it)
            }
        }
    }

    /**
     * Each subscription calls requireView(), which throws once the view is gone. All four are
     * therefore disposed and nulled here, and the next onViewCreated starts from empty fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposableCalls?.dispose()
        disposableCalls = null

        loadingDisposable?.dispose()
        loadingDisposable = null

        contactsCallsDisposable?.dispose()
        contactsCallsDisposable = null

        playerDisposable?.dispose()
        playerDisposable = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calls_menu, menu)
        // The filter entry uses a custom action view, so its taps arrive through the view's click
        // listener below rather than through onOptionsItemSelected.
        val menuItem = menu.findItem(R.id.filter)
        val actionView = menuItem.actionView
        textCartItemCount = actionView.findViewById(
            R.id.cart_badge
        )
        
        // textCartItemCount must be assigned before setupBadge reads it; calling setupBadge
        // earlier would throw on the uninitialized lateinit field.
        setupBadge()

        actionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Navigation.findNavController(requireView()).navigate(R.id.action_calls_to_filterFragment)
            }
        })
    }

    private fun setupBadge() {
        val filterCount = getFilterCount()
        if (filterCount == 0) {
            if (textCartItemCount.visibility != View.GONE) {
                textCartItemCount.visibility = View.GONE
            }
        } else {
            // The badge is capped at two digits, so a count of 120 shows as "99". The visibility
            // checks skip assignments that would not change anything.
            textCartItemCount.text = min(filterCount, 99).toString()
            if (textCartItemCount.visibility != View.VISIBLE) {
                textCartItemCount.visibility = View.VISIBLE
            }
        }
    }

    private fun getFilterCount(): Int {
        // The badge number is the count of filter parameters that Settings.filter reports as
        // changed.
        return Settings.filter!!.getChangedParams()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the call-options item is handled here; any other item goes to the default handling,
        // which returns false when nothing claims it.
        if (item.itemId == R.id.call_options) {
            Navigation.findNavController(requireView()).navigate(R.id.action_calls_to_callOptionsSetupFragment)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
