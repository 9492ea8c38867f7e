/*
 * Shows the user's blocked numbers and lets them unblock one after confirmation. onCreateView
 * injects the use cases, wires the adapter and pull-to-refresh, and starts the first load.
 * getBlockedNumbers replaces any running subscription and switches between the list and the
 * empty-state text. A row's delete tap comes back through deleteClicked, which unblocks the number
 * and reloads on success. Both subscriptions are ended in onDestroyView, so their callbacks, which
 * call requireView, do not run after the view is gone.
 */
package ru.evrobex.virtualnumbers.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evrobex.lib.block.BlockedNumber
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class BlockedNumbersFragment : Fragment() {

    private var adapter: BlockedNumbersAdapter? = null
    /**
     * The subscription of the current load, kept so that a new load or view destruction can cancel
     * it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the pending unblock requests of the current view.
     */
    private val unblockDisposables = CompositeDisposable()

    @Inject
    lateinit var contactsUseCase: ContactsUseCase
    @Inject
    lateinit var errorUseCase: ErrorUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity().application as App).applicationComponent.inject(this)

        val root = inflater.inflate(R.layout.fragment_blocked_numbers, container, false)
        // The empty-state text and the list both start hidden until the first result picks one of
        // them.
        root.findViewById<TextView>(R.id.no_blocked_numbers).visibility = View.GONE

        root.findViewById<RecyclerView>(R.id.list).visibility = View.GONE
        // A one-column grid, which lays the rows out like a vertical list.
        root.findViewById<RecyclerView>(R.id.list).layoutManager =
            GridLayoutManager(requireContext(), 1)
        adapter =
            BlockedNumbersAdapter(requireContext(), { phone -> deleteClicked(phone) })
        root.findViewById<RecyclerView>(R.id.list).adapter = adapter

        getBlockedNumbers()

        root.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
            .setOnRefreshListener {
                getBlockedNumbers()
            }


        return root
    }

    private fun getBlockedNumbers() {


        // Disposing the previous load first means a refresh, or a reload after unblocking, never
        // leaves two subscriptions delivering results.
        disposable?.dispose()
        disposable = null
        disposable =
            contactsUseCase.getBlockedNumbersObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { blockedNumbers: List<BlockedNumber> ->
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
                            false
                        // On an empty result the adapter keeps its previous items; only the
                        // visibility switch hides them.
                        if (blockedNumbers.isNotEmpty()) {
                            adapter!!.items = blockedNumbers
                            adapter!!.notifyDataSetChanged()
                            requireView().findViewById<TextView>(R.id.no_blocked_numbers).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.list).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.no_blocked_numbers).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.list).visibility =
                                View.GONE
                        }
                    },
                    { e: Throwable? ->
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
                            false
                        // An error only stops the spinner and reports a fixed message; whatever is
                        // shown stays as it was.
                        errorUseCase.submitError("Не удалось загрузить список заблокированных номеров")
                    })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        disposable = null
        // Unlike dispose, clear leaves the composite usable, so a recreated view can add new
        // unblock requests.
        unblockDisposables.clear()
    }

    private fun deleteClicked(phone: String) {
        showBuyService(
            requireActivity(),
            getString(R.string.shure_unblock) + " " + phone.toPrettyNumber(),
            getString(R.string.confirm), {
                // The unblock runs only from the lambda passed to showBuyService; the last lambda
                // does nothing.
                unblockDisposables.add(contactsUseCase.unblockNumber(phone)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        errorUseCase.submitError(getString(R.string.unblock_success))
                        // A success reloads the list so the unblocked number drops out of it.
                        getBlockedNumbers()
                    }, {
                        errorUseCase.submitError(getString(R.string.cant_unblock_number))
                    }))

            }, {})

    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) = BlockedNumbersFragment()
    }
}
