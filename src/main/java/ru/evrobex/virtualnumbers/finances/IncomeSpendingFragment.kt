/*
 * The fragment takes its use cases from the application component in onCreate, builds the
 * RecyclerView and adapter once the view exists, then load subscribes to the repository's
 * operations stream. Each emission is sorted, mapped to adapter items and applied on the main
 * thread, which also switches the progress and empty views. An error shows a shared message with a
 * retry that runs load again, and onDestroyView ends the subscription. The list is read from the
 * use case's repository directly, not from its monthSpend total.
 */
package ru.evrobex.virtualnumbers.finances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.finances.IncomeSpendingUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances.IncomeSpendingAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances.OperationsMapper

/**
 * History of the account's operations (charges and payments), newest first, grouped under date
 * headers by IncomeSpendingAdapter.
 */
class IncomeSpendingFragment : Fragment() {

    @Inject
    lateinit var incomeSpendingUseCase: IncomeSpendingUseCase

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    private var disposable: Disposable? = null

    /**
     * Injection happens here, before onCreateView and onViewCreated, so both lateinit fields are
     * set when load first reads them; reading them earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_income_spending, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = IncomeSpendingAdapter(requireContext())
        val operations = view.findViewById<RecyclerView>(R.id.operations)
        operations.layoutManager = LinearLayoutManager(requireContext())
        operations.adapter = adapter
        // The adapter is made per view and passed into load, so a retry fills the same adapter the
        // RecyclerView already shows.
        load(adapter)
    }

    /**
     * Sorting and mapping run before observeOn, on the thread the repository emits on; only the
     * callbacks run on the main thread. Operations at 10:00 and 12:00 come out with 12:00 first.
     */
    private fun load(adapter: IncomeSpendingAdapter) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Ends any earlier subscription first, so a retry never leaves two streams writing into
        // one adapter.
        disposable?.dispose()
        // The repository emits the cached list first, then the fetched one (empty on failure).
        disposable = incomeSpendingUseCase.repository.getIncomeSpindingObservable()
            .map { operations -> ArrayList(operations.sortedByDescending { it.time }.map { OperationsMapper.map(it) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                adapter.items = items
                // Each emission replaces the whole list; the empty label follows the latest one,
                // so a cached list followed by an empty one ends with the label shown.
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.empty).visibility =
                    if (items.isEmpty()) View.VISIBLE else View.GONE
            }, {
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                // An error ends the subscription, so the list stays as last shown until the user
                // taps retry, which reloads into the same adapter.
                errorUseCase.submitError(getString(R.string.cant_load_operations), getString(R.string.repeat)) {
                    load(adapter)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callbacks call requireView, which throws once the view is gone.
        disposable?.dispose()
        // Clearing the field drops the ended subscription, so the next load has nothing old to
        // dispose.
        disposable = null
    }
}
