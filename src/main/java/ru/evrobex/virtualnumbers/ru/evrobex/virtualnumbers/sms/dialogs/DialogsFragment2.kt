/*
 * Shows the list of SMS dialogs and a bar with the current sender number, and keeps both in step
 * with several reactive streams. onCreate injects the use cases and repository, then onViewCreated
 * builds the adapter and subscribes on the main thread to dialogs, contacts, dialog updates and
 * sent SMS. It also wires navigation to the messages screen. The sender bar starts in a "buy"
 * state and switches to the current number once one is emitted, from where a spinner dialog lets
 * the user pick another mobile number. Every subscription sits in a Disposable field and is
 * released in onDestroyView, because the callbacks reach the layout through requireView.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs

import android.os.Bundle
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

import ru.evrobex.data.api.sms.messages.MessagesRepository
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.sms.DialogsUseCase
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.featureDiscovery.featureDiscovery
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

/**
 * Fragment that holds the dialogs list, the sender bar and the new-message button, and owns one
 * Disposable per stream it listens to.
 */
class DialogsFragment2 : Fragment() {

  @Inject
  @ExperimentalPagingApi
  lateinit var messagesRepository: MessagesRepository

  @Inject
  lateinit var dialogsUseCase: DialogsUseCase

  @Inject
  lateinit var numbersUseCase: NumbersUseCase

  @Inject
  lateinit var contactsUseCase: ContactsUseCase

  @Inject
  lateinit var smsUseCase: SmsUseCase

  @Inject
  lateinit var errorUseCase: ErrorUseCase

  /**
   * Subscription that fills the adapter; it is disposed before each new subscribe so a recreated
   * view never has two feeding it.
   */
  private var dialogsDisposable: Disposable? = null

  private var disposable: Disposable? = null

  /**
   * Stream of the current sender number that drives the sender bar texts.
   */
  private var currentAonForSmsDisposable: Disposable? = null
  private var numbersDisposable: Disposable? = null
  /**
   * Listens for dialog updates and triggers a delayed scroll.
   */
  private var updateDialogDisposable: Disposable? = null
  private var scrollToLastDisposable: Disposable? = null
  private var smsSentDisposable: Disposable? = null


  private lateinit var adapter: DialogsAdapter

  @Inject
  lateinit var featureDiscoveryUseCase: FeatureDiscoveryUseCase

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (requireActivity().applicationContext as App).applicationComponent.inject(this)

  }

  // Shows the empty placeholder instead of the list once loading has finished with no dialogs
  private val changeRefreshing: (CombinedLoadStates) -> Unit = changeRefreshing@{
    if (it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount < 1) {
      requireView().findViewById<RecyclerView>(R.id.dialogs)
        ?.visibility = View.GONE
      (
          requireView().findViewById<TextView>(R.id.empty)
            ?: run {
          requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
            .isRefreshing = false
          return@changeRefreshing
        }
          ).visibility =
        View.VISIBLE
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        .isRefreshing = false
      return@changeRefreshing
    }
    requireView().findViewById<RecyclerView>(R.id.dialogs)
      ?.visibility = View.VISIBLE
    requireView().findViewById<TextView>(R.id.empty)
      ?.visibility = View.GONE
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
      .isRefreshing = false
    return@changeRefreshing
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_dialogs2, container, false)
  }

  @ExperimentalPagingApi
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Row clicks with a non-null number open the messages screen, passing the raw number as
    // interlocutor_number and its pretty-printed name as the title. A null number does nothing.
    adapter = DialogsAdapter(
      requireContext(),
      { number, numberName ->
        if (number != null) {
          val bundle = Bundle()
          bundle.putString("interlocutor_number", number)
          bundle.putString("title", numberName.toPrettyNumber())
          Navigation.findNavController(requireView())
            .navigate(R.id.action_dialogsFragment2_to_messagesFragment, bundle)
        }
      })
    // A span count of 1 lays the grid out as a single column.
    val layoutManager = GridLayoutManager(requireContext(), 1)
    requireView().findViewById<RecyclerView>(R.id.dialogs)
      .layoutManager = layoutManager
    requireView().findViewById<RecyclerView>(R.id.dialogs)
      .adapter =
      adapter.also { }
    // The fragment instance can outlive its view, so this method may run again; disposing first
    // keeps only one subscription alive.
    dialogsDisposable?.dispose()
    dialogsDisposable =
      dialogsUseCase.getDialogsObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Each emission replaces the whole list, shows the empty label only when the list is
          // empty, and stops the pull-to-refresh spinner.
          adapter.items = it
          requireView().findViewById<TextView>(R.id.empty).visibility = if (it.isEmpty()) {
            View.VISIBLE
          } else {
            View.GONE
          }
          requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
            .isRefreshing = false
        }

    // Contacts load on the io scheduler and are handed to the adapter on the main thread; errors
    // are swallowed.
    disposable = contactsUseCase.getContactsObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { contacts ->
          adapter.contacts = contacts
          // A full redraw is needed because rows already bound must pick up the new contact names.
          adapter.notifyDataSetChanged()
        },
        { }
      )
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
      dialogsUseCase.getDialogsObservable()
    }
    // Unlike a row click, this passes only a title and no interlocutor_number, so the messages
    // screen opens with no recipient.
    requireView().findViewById<FloatingActionButton>(R.id.new_message).setOnClickListener {
      // Reports an analytics event before navigating.
      YandexMetrica.reportEvent("add_new_sms")
      Navigation.findNavController(requireView())
        .navigate(
          R.id.action_dialogsFragment2_to_messagesFragment, bundleOf(
            "title" to requireContext().getString(R.string.new_message)
          )
        )
    }
    // Must run after the view exists, since it writes into the sender bar views.
    initChangeAon()
    updateDialogDisposable?.dispose()
    // After each dialog update, the list is requested again and scrolled to the top after a short
    // delay.
    updateDialogDisposable =
      smsUseCase.getUpdateDialogObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          dialogsUseCase.getDialogsObservable()
          scrollToLastWithDelay()
        }
    smsSentDisposable?.dispose()
    // Sent SMS are handled the same way as dialog updates.
    smsSentDisposable =
      messagesRepository.getSendSmsObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          dialogsUseCase.getDialogsObservable()
          scrollToLastWithDelay()
        }
  }

  /**
   * Each call cancels any pending timer, so a burst of calls gives one scroll. For example, calls
   * at 0 s and 0.5 s with the default 1-second delay give a single scroll to position 0 at 1.5 s.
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
   * Sets the bar to the "buy" state first; that state lasts only until the current-number stream
   * emits, after which initChangeAonExist takes over on each emission.
   */
  private fun initChangeAon() {
    initChangeAonBuy()
    currentAonForSmsDisposable =
      numbersUseCase.getCurrentAonForSmsObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            initChangeAonExist(it)
          }
        )
  }

  /**
   * State with no sender number: the button offers to buy one, and its confirm action opens the
   * first purchase step.
   */
  private fun initChangeAonBuy() {
    requireView().findViewById<TextView>(R.id.aon)
      .text = requireContext().getString(R.string.number_not_exist)
    requireView().findViewById<TextView>(R.id.alias)
      .text = ""
    requireView().findViewById<Button>(R.id.change_aon)
      .text = getString(R.string.buy)
    requireView().findViewById<Button>(R.id.change_aon)
      .setOnClickListener {
        showBuyService(
          requireActivity(),
          requireContext().getString(R.string.no_numbers),
          requireContext().getString(R.string.buy_number),
          {
            Navigation.findNavController(requireView())
              .navigate(R.id.buyNumberStep1Fragment)
          }, { }
        )
      }
  }

  /**
   * State with a sender number: shows it pretty-printed, with its alias after emoji shortcodes are
   * turned into Unicode, and makes the button open a picker dialog.
   */
  private fun initChangeAonExist(numberField: Number) {
    requireView().findViewById<TextView>(R.id.aon)
      .text = numberField.number.toPrettyNumber()
    requireView().findViewById<TextView>(R.id.alias)
      .text = EmojiParser.parseToUnicode(numberField.alias ?: "")
    requireView().findViewById<Button>(R.id.change_aon)
      .text = getString(R.string.change)
    requireView().findViewById<Button>(R.id.change_aon)
      .setOnClickListener {
        val dialog = AlertDialog.Builder(requireContext())
          .setView(R.layout.layout_change_aon)
          .create()
        // The dialog is shown before findViewById, because its content view is only inflated on
        // show and the lookups would return null before that.
        dialog.show()
        val aons = dialog.findViewById<Spinner>(R.id.aons)
        val agree = dialog.findViewById<Button>(R.id.confirm)
        // Each button press replaces the previous subscription, so repeated taps do not stack
        // listeners on the dialog.
        numbersDisposable?.dispose()
        // zipWith pairs each list of numbers with the current sender number. Only mobile numbers
        // are kept, so non-mobile numbers never appear in the picker.
        numbersDisposable =
          numbersUseCase.getNumbersObservable()
            .zipWith(numbersUseCase.getCurrentAonForSmsObservable(),
              { numbers, aon ->
                numbers.filter { it.number.isMobileNumber() } to aon
              }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              {
                val numbersField: List<Number> = it.first
                val aon = it.second
                // This is the position of the current sender among the filtered numbers; for
                // example, with filtered numbers A, B, C and current number B, the spinner
                // preselects index 1.
                val indexOfNumber = numbersField.indexOf(numbersField.find { localNumberField ->
                  localNumberField.number == aon.number
                })
                // Each label is the alias if one is set, otherwise the pretty-printed number, with
                // emoji shortcodes turned into Unicode.
                val dataAdapter = ArrayAdapter(
                  requireContext(), R.layout.simple_spinner_item,
                  numbersField.map { numberField1 ->
                    EmojiParser.parseToUnicode(
                      (numberField1.alias ?: numberField1.number.toPrettyNumber()).toString()
                    )
                  }
                )
                aons!!.adapter = dataAdapter
                aons.setSelection(indexOfNumber)
                agree!!.setOnClickListener {
                  YandexMetrica.reportEvent("change_number_sms")
                  // The selected position indexes the same filtered list that built the labels. If
                  // the list is empty or the position is out of range, an error is shown instead,
                  // with an action that opens the buy flow.
                  if (numbersField.isNotEmpty() && aons.selectedItemPosition < numbersField.size) {
                    numbersUseCase.setCurrentAonForSms(numbersField[aons.selectedItemPosition])
                  } else {
                    errorUseCase.submitError(
                      getString(R.string.add_at_least_one_number),
                      getString(R.string.understand)
                    ) {
                      Navigation.findNavController(requireView())
                        .navigate(R.id.buyNumberStep1Fragment)
                    }
                  }
                  // The dialog closes after confirm in both branches.
                  dialog.cancel()
                }
              },
              {
                toString()
              }
            )
      }
  }

  /**
   * The flags are cleared before the hint is shown, so the feature-discovery hint on the
   * new-message button appears only once.
   */
  override fun onResume() {
    super.onResume()
    if (featureDiscoveryUseCase.showSmsDialogs) {
      featureDiscoveryUseCase.showSms = false
      featureDiscoveryUseCase.showSmsDialogs = false
      featureDiscovery(
        requireContext().getString(R.string.sms),
        requireContext().getString(R.string.press_to_sms),
        requireActivity(),
        {
          YandexMetrica.reportEvent("wizard_test_sms_dialogs")
        },
        requireView().findViewById<FloatingActionButton>(R.id.new_message)
      )
    }
  }

  override fun onPause() {
    super.onPause()
  }

  /**
   * All subscriptions are disposed here because their callbacks call requireView, which throws
   * once the view is gone.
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
    dialogsDisposable?.dispose()
    super.onDestroyView()
  }

  companion object {
    /**
     * Creates a new instance of this fragment. The parameters are not used.
     *
     * @return A new instance of fragment DialogsFragment2.
     */
    @JvmStatic
    fun newInstance(param1: String, param2: String) =
      DialogsFragment2().apply {
      }
  }
}
