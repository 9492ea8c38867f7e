/*
 * Shows the paged list of SMS dialogs, a header with the number currently used for SMS, and a
 * button that starts a new message. In onViewCreated the contacts stream hands contacts to the
 * adapter, then switches to a paging stream from the dialogs repository, maps each item with
 * DialogMapper and submits it on the main thread. Dialog-update and sent-SMS events refresh the
 * adapter and schedule a scroll to the top. Each Rx subscription has its own Disposable field and
 * is released in onDestroyView. The load-state listener is attached in onResume and removed in
 * onPause, so it switches the empty placeholder only while the fragment is resumed.
 */
package ru.evrobex.virtualnumbers.sms

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.paging.CombinedLoadStates
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.map
import androidx.paging.rxjava2.PagingRx
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vdurmont.emoji.EmojiParser
import com.yandex.metrica.YandexMetrica
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import ru.evrobex.data.api.sms.dialogs.DialogMapper
import ru.evrobex.data.api.sms.dialogs.DialogsRepository
import ru.evrobex.data.api.sms.dialogs.IDialogSource
import ru.evrobex.data.api.sms.messages.MessagesRepository
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.DialogsLoadStateAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.PagedDialogsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class DialogsFragment : Fragment() {

    @Inject
    lateinit var numbersUseCase: NumbersUseCase
    @Inject
    lateinit var contactsUseCase: ContactsUseCase
    @ExperimentalPagingApi
    @Inject
    lateinit var dialogsRepository: DialogsRepository
    @Inject
    lateinit var dialogSource: IDialogSource
    @Inject
    lateinit var smsUseCase: SmsUseCase
    @ExperimentalPagingApi
    @Inject
    lateinit var messagesRepository: MessagesRepository

    /**
     * Holds the contacts-to-paging chain started in onViewCreated; the fields below each hold one
     * other subscription, so each one can be cancelled on its own.
     */
    private var disposable: Disposable? = null
    private var currentAonForSmsDisposable: Disposable? = null
    private var numbersDisposable: Disposable? = null
    private var updateDialogDisposable: Disposable? = null
    private var scrollToLastDisposable: Disposable? = null
    private var smsSentDisposable: Disposable? = null

    /**
     * Assigned in onViewCreated; the load-state listener and the lifecycle callbacks below all
     * read it, so none of them may run before the view exists.
     */
    private lateinit var adapter: PagedDialogsAdapter

    // Shows the empty placeholder when loading has finished without any dialogs
    private val changeRefreshing: (CombinedLoadStates) -> Unit = {
        if (it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached) {
            // A count of zero means "no dialogs" only once refresh is idle and append has reached
            // the end. For example, with itemCount 0 while append is still loading, the condition
            // fails and the else branch keeps the list visible. Every branch stops the swipe
            // spinner.
            if (adapter.itemCount < 1) {
                requireView().findViewById<RecyclerView>(R.id.dialogs)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
            } else {
                requireView().findViewById<RecyclerView>(R.id.dialogs)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.empty)?.visibility = View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.dialogs)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
        }
    }

    /**
     * Field injection runs here, before onViewCreated, which reads every injected use case and
     * repository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialogs, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row clicks with a null number are ignored. Otherwise the raw number travels as
        // interlocutor_number and the formatted one as the screen title.
        adapter = PagedDialogsAdapter(requireContext(), { number, title ->
            number?.let {
                val bundle = Bundle()
                bundle.putString("interlocutor_number", it)
                bundle.putString("title", title.toPrettyNumber())
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_dialogsFragment_to_messagesFragment, bundle)
            }
        })
        // A span count of 1 lays the dialogs out as a single column.
        val manager = GridLayoutManager(requireContext(), 1)
        requireView().findViewById<RecyclerView>(R.id.dialogs).layoutManager = manager
        // The footer shows the append load state, and its retry action re-runs the failed load
        // through the paging adapter.
        requireView().findViewById<RecyclerView>(R.id.dialogs).adapter =
            adapter.withLoadStateFooter(DialogsLoadStateAdapter(requireContext()) { adapter.retry() })
        // Each contacts emission is stored on the adapter before a paging stream is started from
        // it. The chain subscribes on the io scheduler, but submitData is called on the main
        // thread.
        disposable = contactsUseCase.getContactsObservable()
            .flatMap {
                adapter.contacts = it
                PagingRx.getObservable(dialogsRepository.getDataSource())
                    .map { it.map { DialogMapper.map(it) } }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d("Paging", "Submit paging data")
                // Passing the fragment lifecycle ties the collection of this PagingData to that
                // lifecycle.
                adapter.submitData(lifecycle, it)
            }
        // A manual refresh only reloads the adapter; changeRefreshing clears the spinner once the
        // new load state arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            adapter.refresh()
        }
        // Unlike a row click, this navigation passes only a title and no interlocutor_number, so
        // the messages screen opens with no interlocutor set.
        requireView().findViewById<FloatingActionButton>(R.id.new_message).setOnClickListener {
            YandexMetrica.reportEvent("add_new_sms")
            Navigation.findNavController(requireView()).navigate(
                R.id.action_dialogsFragment_to_messagesFragment,
                bundleOf("title" to requireContext().getString(R.string.new_message))
            )
        }
        // Must run after inflation, because it writes into the header views.
        initChangeAon()
        // Any earlier subscription is disposed first, so a second onViewCreated does not leave two
        // listeners refreshing the list.
        updateDialogDisposable?.dispose()
        updateDialogDisposable = smsUseCase.getUpdateDialogObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.refresh()
                scrollToLastWithDelay()
            }
        smsSentDisposable?.dispose()
        // After a send, the interlocutor's dialog is updated, the list is reloaded and a scroll to
        // the top is scheduled, in that order.
        smsSentDisposable = messagesRepository.getSendSmsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                smsUseCase.updateDialog(it.interlocutoNumber)
                adapter.refresh()
                scrollToLastWithDelay()
                Completable.timer(4, TimeUnit.SECONDS).subscribe {
                }
            }
    }

    /**
     * Each call cancels the pending timer, so a burst of calls ends in a single scroll. For
     * example, calls at 0 s and 0.5 s scroll once, at 1.5 s. The default delay is 1 second, and
     * the target position is 0.
     */
    private fun scrollToLastWithDelay(delay: Long = 1) {
        scrollToLastDisposable?.dispose()
        scrollToLastDisposable =
            Completable.timer(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                requireView().findViewById<RecyclerView>(R.id.dialogs)
                    .smoothScrollToPosition(0)
            }
    }

    /**
     * The header starts in the "buy" state and switches to the "change" state whenever the
     * current-number stream emits. If it never emits, the buy prompt stays.
     */
    private fun initChangeAon() {
        initChangeAonBuy()
        currentAonForSmsDisposable = numbersUseCase.getCurrentAonForSmsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                initChangeAonExist(it)
            }
    }

    /**
     * Clears the alias and makes the button open the purchase prompt, whose confirm action
     * navigates to the first buy-number step.
     */
    private fun initChangeAonBuy() {
        requireView().findViewById<TextView>(R.id.aon).text =
            requireContext().getString(R.string.number_not_exist)
        requireView().findViewById<TextView>(R.id.alias).text = ""
        requireView().findViewById<Button>(R.id.change_aon).text = getString(R.string.buy)
        requireView().findViewById<Button>(R.id.change_aon).setOnClickListener {
            showBuyService(
                requireActivity(),
                requireContext().getString(R.string.no_numbers),
                requireContext().getString(R.string.buy_number),
                {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.buyNumberStep1Fragment)
                }, {

                }
            )
        }
    }

    /**
     * A null alias shows as empty text, and emoji aliases are converted to Unicode before display.
     */
    private fun initChangeAonExist(number: Number) {
        requireView().findViewById<TextView>(R.id.aon).text = number.number.toPrettyNumber()
        requireView().findViewById<TextView>(R.id.alias).text = EmojiParser.parseToUnicode(number.alias ?: "")
        requireView().findViewById<Button>(R.id.change_aon).text = getString(R.string.change)
        requireView().findViewById<Button>(R.id.change_aon).setOnClickListener {
            // The dialog is shown first, so its custom layout is installed before the spinner and
            // button are looked up.
            val dialog = AlertDialog.Builder(requireContext())
                .setView(R.layout.layout_change_aon)
                .create()
            dialog.show()
            val spinner = dialog.findViewById<Spinner>(R.id.aons)
            val button = dialog.findViewById<Button>(R.id.confirm)
            // Tapping the button again drops any list query still running for an earlier dialog.
            numbersDisposable?.dispose()
            // zipWith pairs the numbers list with the current number. Only mobile numbers are
            // offered, and cur is -1 when the current number is not among them.
            numbersDisposable = numbersUseCase.getNumbersObservable()
                .zipWith(numbersUseCase.getCurrentAonForSmsObservable()) { numbers, aon ->
                    Pair(numbers.filter { it.number.isMobileNumber() }, aon)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair ->
                    val cur = pair.first.indexOfFirst { it.number == pair.second.number }
                    // Each label is the alias if there is one, otherwise the formatted number, so
                    // spinner positions match the indices of the filtered list.
                    spinner!!.adapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item,
                    pair.first.map { EmojiParser.parseToUnicode((it.alias ?: it.number.toPrettyNumber()).toString()) })
                    spinner.setSelection(cur)
                    button!!.setOnClickListener {
                        YandexMetrica.reportEvent("change_number_sms")
                        // The selected position indexes the same filtered list the labels were
                        // built from, so it maps back to the chosen Number.
                        numbersUseCase.setCurrentAonForSms(pair.first[spinner.selectedItemPosition])
                        dialog.cancel()
                    }
                }, {
                    toString()
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the listener is registered at most once per resume.
        adapter.addLoadStateListener(changeRefreshing)
    }

    override fun onPause() {
        super.onPause()
        adapter.removeLoadStateListener(changeRefreshing)
    }

    /**
     * Every subscription is disposed and nulled before the view is released, so no callback
     * reaches requireView after the view is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        currentAonForSmsDisposable?.dispose()
        currentAonForSmsDisposable = null
        numbersDisposable?.dispose()
        numbersDisposable = null
        updateDialogDisposable?.dispose()
        updateDialogDisposable = null
        scrollToLastDisposable?.dispose()
        scrollToLastDisposable = null
        smsSentDisposable?.dispose()
        smsSentDisposable = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DialogsFragment()
    }
}
