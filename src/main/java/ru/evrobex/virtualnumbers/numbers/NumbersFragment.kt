/*
 * Shows the user's numbers as a one-column list, kept current by pairing the use case's numbers
 * stream with its current aon value. onCreate injects the use case, which onCreateView then reads
 * to build the adapter and the info banner. onViewCreated loads once and watches this back-stack
 * entry's saved state, and onResume reloads after that flag is set. Tapping an item sends it as
 * JSON to the detail screen. A single subscription is held in disposable and replaced on every
 * reload.
 */
package ru.evrobex.virtualnumbers.numbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_numbers.view.*

import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.NumbersAdapter

class NumbersFragment : Fragment() {
    private var adapter: NumbersAdapter? = null
    private var disposable: Disposable? = null
    @Inject
    lateinit var numbersUseCase: NumbersUseCase
    /**
     * Set by the saved-state observer and read in onResume to decide whether to reload.
     */
    private var shouldUpdate = false

    companion object {
        /**
         * Key that another screen writes into this fragment's back-stack entry's savedStateHandle
         * to ask for a refresh.
         */
        const val PARAM_SHOULD_UPDATE = "should_update"

        /**
         * Factory method for a new instance of this fragment.
         * The parameters are not used.
         *
         * @return A new instance of fragment NumbersFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NumbersFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as App
        // Injection must happen here, before onCreateView, because the lateinit numbersUseCase is
        // read while building the view.
        application.applicationComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_numbers, container, false)
        // The first callback opens the tapped number's details; the second passes the chosen
        // number to setAon.
        adapter = NumbersAdapter(requireContext(), {
            goToDetails(it)
        }, {
            numbersUseCase.setAon(it)
        })
        v.numbers.adapter = adapter
        // A span count of 1 makes the grid lay out as a single column.
        v.numbers.layoutManager = GridLayoutManager(requireContext(), 1)
        v.add_number.setOnClickListener {
            YandexMetrica.reportEvent("add_number_mynumbers")
            Navigation.findNavController(v).navigate(R.id.buyNumberStep1Fragment)
        }
        // The banner is shown only while showAonInfo is true; closing it writes false through the
        // use case, so it stays hidden.
        v.numbers_info.visibility = if (!numbersUseCase.showAonInfo) View.GONE else View.VISIBLE
        v.close_info.setOnClickListener {
            numbersUseCase.showAonInfo = false
            v.numbers_info.visibility = View.GONE
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs on every view creation, whether or not the refresh flag was ever
        // set.
        updateNumbers()
        Navigation.findNavController(view)
                .currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Boolean>(PARAM_SHOULD_UPDATE)
                ?.also { it.removeObservers(Navigation.findNavController(view).currentBackStackEntry!!) }
                ?.observe(Navigation.findNavController(view).currentBackStackEntry!!) {
                    shouldUpdate = true
                }
    }

    private fun goToDetails(item: Number) {
        val args = Bundle()
        // The detail screen gets the whole Number as JSON under "number" and its formatted number
        // as "title".
        args.putString("number", Gson().toJson(item))
        args.putString("title", item.number.toPrettyNumber())
        Navigation.findNavController(requireView()).navigate(
            R.id.action_numbersFragment_to_numberDetailFragment, args)
    }

    fun updateNumbers() {
        // Disposing the previous subscription keeps repeated calls, such as retries, from stacking
        // subscriptions.
        disposable?.dispose()
        // combineLatest emits only after both streams have emitted once, then on each change of
        // either, pairing the latest list with the latest aon value.
        disposable = Observable.combineLatest<ArrayList<Number>, String, Pair<ArrayList<Number>, String>>(
                numbersUseCase.numbersObservable,
                numbersUseCase.currentAonObservalbe,
                BiFunction { n, c -> Pair(n, c) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // adapter is assigned in onCreateView, so results are expected only after the
                    // view has been built.
                    adapter!!.setItems(it.first, it.second)
                }, {
                    (requireActivity() as MainActivity).showError(
                            "Не удалось обновить номера",
                            "Повторить",
                            {
                                // Retry simply calls updateNumbers again, which disposes the
                                // failed subscription before subscribing anew.
                                updateNumbers()
                            })
                })
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after a later screen has set PARAM_SHOULD_UPDATE; otherwise the live
        // subscription keeps the list current.
        if (shouldUpdate) {
            updateNumbers()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        // Clearing the field makes a later dispose call on it a no-op.
        disposable = null
    }
}
