/*
 * Shows the virtual phone numbers for sale for one region, code, type and digit mask. The numbers
 * are split into bronze, silver, gold, simple and platinum tiers, each in its own two-column list.
 * onCreate reads the search parameters from the arguments and gets the use cases injected.
 * onCreateView builds one adapter and one mapped search stream per tier, and each subscriber fills
 * its list and reveals its section; a zip of the five streams records which tiers have results,
 * while a merge hides the progress bar or turns an error into a message that navigates up. The
 * radio group switches between single-tier and all-tier views using those flags, and tapping a
 * number navigates to buyNumberStep4Fragment with JSON arguments.
 */
package ru.evrobex.virtualnumbers.numbers

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.lib.numbers.SearchNumbersUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentRecyclerView
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.BuyNumberAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.BuyNumberItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.IItemClickListener
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.ILoadMoreListener

/**
 * A simple [Fragment] subclass.
 * Use the [ChooseNumberFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChooseNumberFragment : Fragment() {
    /**
     * Search parameters copied from the arguments in onCreate. type, code and mask are unwrapped
     * with !! while the view is built, and all five are unwrapped in onItemClick, so a missing
     * argument throws at those points.
     */
    private var city:String? = null
    private var code:String? = null
    private var type:String? = null
    private var searchType:String? = null
    private var mask:String? = null
    /**
     * One handle per subscription made in onCreateView. Each is disposed before being reassigned
     * and again in onDestroy, so building the view a second time doesn't leave the older
     * subscription running.
     */
    private var bronzeDisposable: Disposable? = null
    private var silverDisposable: Disposable? = null
    private var simpleDisposable: Disposable? = null
    private var goldDisposable: Disposable? = null
    private var platinumDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    private var notFoundDisposable: Disposable? = null
    /**
     * Per-tier streams of mapped items, assigned by the init methods. They must be set before the
     * zip and the merge in onCreateView read them.
     */
    private lateinit var bronzeObservable:Observable<List<BuyNumberItem>>
    private lateinit var silverObservable:Observable<List<BuyNumberItem>>
    private lateinit var goldObservable:Observable<List<BuyNumberItem>>
    private lateinit var simpleObservable:Observable<List<BuyNumberItem>>
    private lateinit var platinumObservable:Observable<List<BuyNumberItem>>
    /**
     * Whether each tier's first list was non-empty, written only by the zip combiner. Until every
     * tier has emitted at least once, all five stay false, so a tier filter chosen before then
     * shows the not-found block.
     */
    private var hasBronze:Boolean = false
    private var hasSilver:Boolean = false
    private var hasGold:Boolean = false
    private var hasPlatinum:Boolean = false
    private var hasSimple:Boolean = false

    /**
     * Field injection fills both use cases in onCreate, before onCreateView subscribes to the
     * search streams or reports errors.
     */
    @Inject
    lateinit var searhNumbersUseCase: SearchNumbersUseCase

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    companion object {
        /**
         * Builds the display item for one number. The number text is +7 followed by the city code
         * and the phone number, e.g. city_code 495 and phone_number 1234567 give +74951234567. The
         * mask is passed along, and the boolean flag starts as false.
         */
        fun map(item:NumberToBuy, mask:String):BuyNumberItem {
            return BuyNumberItem(
                "+7" + item.city_code + item.phone_number,
                mask,
                false,
                item
            )
        }
        /**
         * Argument keys written by newInstance and read back in onCreate; both sides must use the
         * same constants.
         */
        const val CITY = "city"
        const val CODE = "code"
        const val TYPE = "type"
        const val SEARCH_TYPE = "search_type"
        const val MASK = "mask"
        /**
         * Puts all five search parameters into the arguments bundle, which the framework keeps
         * when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(city:String, code:String, type:String, searchType:String, mask:String) =
            ChooseNumberFragment().apply {
                arguments = Bundle().apply {
                    putString(CITY, city)
                    putString(CODE, code)
                    putString(TYPE, type)
                    putString(SEARCH_TYPE, searchType)
                    putString(MASK, mask)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields stay null and the later !! unwraps throw. Injection runs
        // after this step, so the use cases are ready before onCreateView.
        arguments?.let {
            mask = it.getString(MASK)
            searchType = it.getString(SEARCH_TYPE)
            city = it.getString(CITY)
            code = it.getString(CODE)
            type = it.getString(TYPE)
        }
        (requireContext().applicationContext as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater!!.inflate(R.layout.fragment_choose_number, container, false)

        // Strips the wildcard stars so only the fixed digits are shown, e.g. mask **77** gives 77.
        // A mask made only of stars leaves an empty string, which falls back to the fixed label.
        var maskTitle = mask!!.replace("*", "")
        if(maskTitle.isEmpty()){
            maskTitle = "Любые"
        }

        view.findViewById<TextView>(R.id.parameters).setText("Регион: ${city} ${code}\nЦифры: ${maskTitle}")

        // Every section starts hidden, and each tier's own subscriber reveals its section once it
        // receives a non-empty list while the chosen filter includes that tier.
        view.findViewById<LinearLayout>(R.id.bronzeSection).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.silverSection).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.goldSection).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.simpleSection).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.platinumSection).visibility = View.GONE

        // These five calls must run before the zip and merge below, because they assign the
        // lateinit observables those read. Each call also attaches its adapter and subscribes on
        // its own.
        initBronzeNumbers(view)
        initSilverNumbers(view)
        initGoldNumbers(view)
        initSimpleNumbers(view)
        initPlatinumNumbers(view)

        // The not-found block starts hidden. It is shown only by the zip combiner when the first
        // lists of all five tiers are empty, or later by the filter methods.
        view.findViewById<LinearLayout>(R.id.notFound).visibility = View.GONE
        notFoundDisposable?.dispose()
        // zip waits until every tier stream has emitted and combines their first lists, so the has
        // flags reflect one emission from each tier. Nothing uses the combiner's return value, and
        // both subscriber callbacks are empty.
        notFoundDisposable = Observable.zip(bronzeObservable, silverObservable, goldObservable, simpleObservable, platinumObservable){b, s, g, s1, p ->
            hasBronze = b.size != 0
            hasSilver = s.size != 0
            hasGold = g.size != 0
            hasSimple = s1.size != 0
            hasPlatinum = p.size != 0
            // The not-found block is shown only when every tier came back empty; a single
            // non-empty tier keeps it hidden.
            if(!hasBronze && !hasSilver && !hasGold && !hasSimple && !hasPlatinum){
                view.findViewById<LinearLayout>(R.id.notFound).visibility = View.VISIBLE
            }
            notFoundDisposable?.dispose()
            Observable.create<Any> { }
        }.subscribe({}, {})


        progressDisposable?.dispose()
        // mergeArray forwards the first list from whichever tier emits first. The progress bar is
        // then hidden and the merge disposed, so later emissions don't reach this subscriber.
        progressDisposable = Observable.mergeArray(
                bronzeObservable,
                silverObservable,
                goldObservable,
                simpleObservable,
                platinumObservable)
                .subscribe({
                    view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    progressDisposable?.dispose()
                }, {
                    // An error from any tier ends the merge. The error use case gets the error
                    // message, or the network error string when the message is null, plus the
                    // button label, and its callback navigates up from this screen.
                    errorUseCase.submitError(it.message?: getString(R.string.network_error), getString(R.string.understand))
                    {
                        Navigation.findNavController(requireView()).navigateUp()
                    }
                })

        // The listener reads group.checkedRadioButtonId rather than the checkedId argument. Each
        // branch compares it with a radio button's id, which equals its R.id constant. Any other
        // id, including -1 when no button is checked, shows every tier that has results.
        view.findViewById<RadioGroup>(R.id.types).setOnCheckedChangeListener { group, checkedId ->
            when(group.checkedRadioButtonId){
                view.findViewById<RadioButton>(R.id.bronze).id -> {
                    showBronze()
                }
                view.findViewById<RadioButton>(R.id.silver).id -> {
                    showSilver()
                }
                view.findViewById<RadioButton>(R.id.simple).id -> {
                    showSimple()
                }
                view.findViewById<RadioButton>(R.id.platinum).id -> {
                    showPlatinum()
                }
                view.findViewById<RadioButton>(R.id.gold).id -> {
                    showGold()
                }
                else -> {
                    showAll()
                }
            }
        }

        // Builds the not-found message as the not-found string, a space and the parameters string;
        // only the trailing parameters text is clickable.
        val spanText = getContext()?.getString(R.string.numbers_to_buy_is_not_found) + " " + getContext()?.getString(R.string.parameters)

        val spannable =
                SpannableStringBuilder(spanText)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Navigation.findNavController(view).popBackStack()
            }
        }

        // The span starts parameters.length characters before the end, e.g. a 9-character
        // parameters string in a 30-character message covers indexes 21 to 30. Clicking it pops
        // the back stack to the previous screen.
        spannable.setSpan(
                clickableSpan,
                spannable.length - getContext()?.getString(R.string.parameters)?.length!!,
                spannable.length,
                0
        )

        view.findViewById<TextView>(R.id.notFoundText).setText(spannable)
        // LinkMovementMethod is needed for the TextView to pass taps on to the ClickableSpan.
        view.findViewById<TextView>(R.id.notFoundText).setMovementMethod(LinkMovementMethod.getInstance())


        return view
    }

    /**
     * Reports the analytics event and clears all five sections. It then shows the gold section if
     * the zip saw gold results, and the not-found block otherwise. The platinum, simple, silver
     * and bronze methods below follow the same steps with their own event, flag and section.
     */
    private fun showGold() {
        YandexMetrica.reportEvent("choose_gold_number")
        hideAll()
        if(hasGold){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.goldSection)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.VISIBLE
        }
    }

    private fun showPlatinum() {
        YandexMetrica.reportEvent("choose_platinum_number")
        hideAll()
        if(hasPlatinum){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.platinumSection)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.VISIBLE
        }
    }

    private fun showSimple() {
        YandexMetrica.reportEvent("choose_simple_number")
        hideAll()
        if(hasSimple){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.simpleSection)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.VISIBLE
        }
    }

    private fun showSilver() {
        YandexMetrica.reportEvent("choose_silver_number")
        hideAll()
        if(hasSilver){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.silverSection)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.VISIBLE
        }
    }

    fun showBronze() {
        YandexMetrica.reportEvent("choose_bronze_number")
        hideAll()

        if(hasBronze){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.bronzeSection)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides only the five tier sections; the caller sets the not-found block.
     */
    private fun hideAll() {
        view?.findViewById<LinearLayout>(R.id.bronzeSection)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.silverSection)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.goldSection)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.simpleSection)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.platinumSection)?.visibility = View.GONE
    }

    /**
     * Unlike the single-tier methods, this one doesn't call hideAll first. It hides the not-found
     * block only when some tier has results, so with all five flags false it leaves the current
     * visibility unchanged.
     */
    fun showAll() {
        YandexMetrica.reportEvent("choose_all_number")

        if(hasBronze) {
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.bronzeSection)?.visibility = View.VISIBLE
        }
        if(hasSilver){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.silverSection)?.visibility = View.VISIBLE
        }
        if(hasGold){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.goldSection)?.visibility = View.VISIBLE
        }
        if(hasSimple){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.simpleSection)?.visibility = View.VISIBLE
        }
        if(hasPlatinum){
            view?.findViewById<LinearLayout>(R.id.notFound)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.platinumSection)?.visibility = View.VISIBLE
        }
    }

    /**
     * Tells a tier subscriber whether its section may appear under the current filter. It is true
     * when that tier's button is checked, or when the checked id is none of the five tier buttons,
     * as with no selection. E.g. with silver checked, tierId bronze gives false and the bronze
     * section stays hidden.
     */
    private fun isTierShown(view: View, tierId: Int): Boolean {
        val checkedId = view.findViewById<RadioGroup>(R.id.types).checkedRadioButtonId
        return checkedId == tierId || checkedId !in listOf(R.id.bronze, R.id.silver, R.id.gold, R.id.simple, R.id.platinum)
    }

    /**
     * Sets up the bronze list: a two-column grid that reports it can't scroll vertically, and an
     * adapter whose load-more callback asks the use case for more bronze numbers and whose taps go
     * to onItemClick. The mapped bronze stream is then subscribed so each emitted list reaches
     * that adapter.
     */
    private fun initBronzeNumbers(view: View){
        view.findViewById<WrapContentRecyclerView>(R.id.bronzeRecyclerView).layoutManager = object : GridLayoutManager(requireContext(), 2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = BuyNumberAdapter(requireContext(), object : ILoadMoreListener{
            override fun onMore() {
                searhNumbersUseCase.getBronzeNumbersMore()
            }
        }, object : IItemClickListener{
            override fun onClick(item: BuyNumberItem) {
                onItemClick(item)
            }
        })


        view.findViewById<WrapContentRecyclerView>(R.id.bronzeRecyclerView).adapter = adapter

        // The use case's stream is unwrapped with !!. Each emitted list of NumberToBuy is then
        // turned into BuyNumberItems through the companion map, and the mask is read again at
        // every emission.
        bronzeObservable = searhNumbersUseCase.getBronzeNumbersObservable(type!!, code!!, mask!!)!!
                .map{
                    it.map{
                        map(it, mask!!)
                    }
                }

        bronzeDisposable?.dispose()
        bronzeDisposable = bronzeObservable.subscribe({
            // Reveals the section for a non-empty list only if the filter allows bronze; an empty
            // list neither shows nor hides it.
            if(it.size > 0 && isTierShown(view, R.id.bronze)){
                view.findViewById<LinearLayout>(R.id.bronzeSection).visibility = View.VISIBLE
            }
            // Each emission is copied into a new ArrayList before being handed to the adapter.
            adapter.addItems(ArrayList(it))
            // This subscriber hides the progress bar on every bronze emission, while the merge
            // does so only for the first emission of any tier.
            view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }, {})

        // Called after the subscription is in place; it is the same call the load-more listener
        // makes.
        searhNumbersUseCase.getBronzeNumbersMore()
    }

    /**
     * Serialises the tapped number and the five search parameters to JSON under the keys number
     * and search_params, then navigates to buyNumberStep4Fragment. A null parameter throws on !!
     * before any navigation happens.
     */
    private fun onItemClick(item:BuyNumberItem){
        val args = Bundle()
        args.putString("number", Gson().toJson(item.numberToBuy))
        args.putString("search_params", Gson().toJson(BuyError.SearchParams(city!!, code!!, type!!, searchType!!, mask!!)))
        Navigation.findNavController(requireView()).navigate(R.id.buyNumberStep4Fragment, args)
    }

    /**
     * Same setup as initBronzeNumbers for the silver tier, except that the subscriber passes the
     * items to the adapter before revealing the section, and it leaves the progress bar to the
     * merge.
     */
    private fun initSilverNumbers(view: View){
        view.findViewById<WrapContentRecyclerView>(R.id.silverRecyclerView).layoutManager = object : GridLayoutManager(requireContext(), 2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = BuyNumberAdapter(requireContext(), object : ILoadMoreListener{
            override fun onMore() {
                searhNumbersUseCase.getSilverNumbersMore()
            }
        }, object : IItemClickListener{
            override fun onClick(item: BuyNumberItem) {
                onItemClick(item)
            }
        })


        view.findViewById<WrapContentRecyclerView>(R.id.silverRecyclerView).adapter = adapter

        silverObservable = searhNumbersUseCase.getSilverNumbersObservable(type!!, code!!, mask!!)!!
                .map{
                    it.map{
                        map(it, mask!!)
                    }
                }
        silverDisposable?.dispose()
        silverDisposable = silverObservable.subscribe({
            adapter.addItems(ArrayList(it))
            if(it.size > 0 && isTierShown(view, R.id.silver)){
                view.findViewById<LinearLayout>(R.id.silverSection).visibility = View.VISIBLE
            }
        }, {})

        searhNumbersUseCase.getSilverNumbersMore()
    }

    /**
     * Same setup as initSilverNumbers for the gold tier, with gold's load-more call, stream,
     * section and filter id.
     */
    private fun initGoldNumbers(view: View){
        view.findViewById<WrapContentRecyclerView>(R.id.goldRecyclerView).layoutManager = object : GridLayoutManager(requireContext(), 2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = BuyNumberAdapter(requireContext(), object : ILoadMoreListener{
            override fun onMore() {
                searhNumbersUseCase.getGoldNumbersMore()
            }
        }, object : IItemClickListener{
            override fun onClick(item: BuyNumberItem) {
                onItemClick(item)
            }
        })


        view.findViewById<WrapContentRecyclerView>(R.id.goldRecyclerView).adapter = adapter

        goldObservable = searhNumbersUseCase.getGoldNumbersObservable(type!!, code!!, mask!!)!!
                .map{
                    it.map{
                        map(it, mask!!)
                    }
                }
        goldDisposable?.dispose()
        goldDisposable = goldObservable.subscribe({
            adapter.addItems(ArrayList(it))
            if(it.size > 0 && isTierShown(view, R.id.gold)){
                view.findViewById<LinearLayout>(R.id.goldSection).visibility = View.VISIBLE
            }
        }, {})

        searhNumbersUseCase.getGoldNumbersMore()
    }

    /**
     * Same setup as initSilverNumbers for the simple tier, with simple's load-more call, stream,
     * section and filter id.
     */
    private fun initSimpleNumbers(view: View){
        view.findViewById<WrapContentRecyclerView>(R.id.simpleRecyclerView).layoutManager = object : GridLayoutManager(requireContext(), 2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = BuyNumberAdapter(requireContext(), object : ILoadMoreListener{
            override fun onMore() {
                searhNumbersUseCase.getSimpleNumbersMore()
            }
        }, object : IItemClickListener{
            override fun onClick(item: BuyNumberItem) {
                onItemClick(item)
            }
        })


        view.findViewById<WrapContentRecyclerView>(R.id.simpleRecyclerView).adapter = adapter

        simpleObservable = searhNumbersUseCase.getSimpleNumbersObservable(type!!, code!!, mask!!)!!
                .map{
                    it.map{
                        map(it, mask!!)
                    }
                }
        simpleDisposable?.dispose()
        simpleDisposable = simpleObservable.subscribe({
            adapter.addItems(ArrayList(it))
            if(it.size > 0 && isTierShown(view, R.id.simple)){
                view.findViewById<LinearLayout>(R.id.simpleSection).visibility = View.VISIBLE
            }
        }, {})

        searhNumbersUseCase.getSimpleNumbersMore()
    }

    /**
     * Same setup as initSilverNumbers for the platinum tier, with platinum's load-more call,
     * stream, section and filter id.
     */
    private fun initPlatinumNumbers(view: View){
        view.findViewById<WrapContentRecyclerView>(R.id.platinumRecyclerView).layoutManager = object : GridLayoutManager(requireContext(), 2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = BuyNumberAdapter(requireContext(), object : ILoadMoreListener{
            override fun onMore() {
                searhNumbersUseCase.getPlatinumNumbersMore()
            }
        }, object : IItemClickListener{
            override fun onClick(item: BuyNumberItem) {
                onItemClick(item)
            }
        })


        view.findViewById<WrapContentRecyclerView>(R.id.platinumRecyclerView).adapter = adapter

        platinumObservable = searhNumbersUseCase.getPlatinumNumbersObservable(type!!, code!!, mask!!)!!
                .map{
                    it.map{
                        map(it, mask!!)
                    }
                }
        platinumDisposable?.dispose()
        platinumDisposable = platinumObservable.subscribe({
            adapter.addItems(ArrayList(it))
            if(it.size > 0 && isTierShown(view, R.id.platinum)){
                view.findViewById<LinearLayout>(R.id.platinumSection).visibility = View.VISIBLE
            }
        }, {})

        searhNumbersUseCase.getPlatinumNumbersMore()
    }

    /**
     * Disposes the five tier subscriptions, the merge and the zip. The zip disposal is repeated here in case
     * the combiner never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        bronzeDisposable?.dispose()
        silverDisposable?.dispose()
        simpleDisposable?.dispose()
        goldDisposable?.dispose()
        platinumDisposable?.dispose()
        notFoundDisposable?.dispose()
        progressDisposable?.dispose()
    }
}
