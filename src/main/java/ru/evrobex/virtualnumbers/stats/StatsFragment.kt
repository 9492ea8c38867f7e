/*
 * Shows call statistics for a rolling day, week, month or year, or for a date range the user
 * picks. Each emission of the calls observable assigns colors to new aons, stores the list and
 * rebuilds a StatsPagerAdapter for the ViewPager. Selecting a tab sets period, periodType and
 * currentPosition and then rebuilds the pager. Paging or the prev/next buttons change
 * currentPosition and call filter, which copies that page's items into the StatsAdapter list and
 * switches between the list and the empty view. Two header buttons flip per-column sort flags and
 * swap arrow icons, while the aon colors live in the companion object.
 */
package ru.evrobex.virtualnumbers.stats

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Random

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_stats.view.*

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.calls.CallsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats.StatsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats.StatsPagerAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats.StatsPagerAdapter.StatsGroupType

/**
 * Экран Статистика
 */
class StatsFragment : Fragment() {
    /**
     * Created once in onViewCreated; filter swaps its items instead of replacing the adapter.
     */
    private lateinit var statsAdapter: StatsAdapter

    /**
     * Replaced on every initAdapter call; filter and the page listener read it, so they can only
     * run after the first initAdapter, otherwise the lateinit access throws.
     */
    lateinit var pagerAdapter: StatsPagerAdapter

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Pager page that is shown and filtered. Rolling periods start on the last page, PAGE_COUNT -
     * 1, and selecting a tab resets it there; a picked range sets 0.
     */
    var currentPosition = StatsPagerAdapter.PAGE_COUNT - 1
    @Inject
    lateinit var callsUseCase: CallsUseCase


    /**
     * Handed to each newly built pager adapter; changed only by tab selection and setPeriod.
     */
    private var periodType = StatsGroupType.Day


    /**
     * Last list from the calls observable, given to every rebuilt pager adapter so a tab change
     * needs no new query.
     */
    private var calls: ArrayList<Call> = arrayListOf()
    /**
     * Disposed in onDestroyView so later emissions cannot call requireView on a destroyed view.
     */
    private var disposable: Disposable? = null



    /**
     * Written by tab selection and setPeriod, but passed to the pager adapter only for a picked
     * range; rolling tabs call initAdapter with no argument.
     */
    var period: Pair<LocalDateTime, LocalDateTime> =
        getDay() to LocalDateTime.now()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as App).applicationComponent.inject(this)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")

        }
        YandexMetrica.reportEvent("look_stat")
    }

    /**
     * Direction flag per column. A header click flips only its own flag; the other flag just
     * decides which inactive arrow that column shows.
     */
    var sortByCallsDesc = false
    var sortByMissingDesc = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stats, container, false)

        // Each click sorts by calls in the newly chosen direction and gives this header the active
        // arrow: up for descending, down for ascending.
        view.calls_sort.setOnClickListener {
            sortByCallsDesc = !sortByCallsDesc
            if (sortByCallsDesc) {
                statsAdapter.sortByCallsDesc()
                view.calls_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.small_arrow_up_active, requireContext().theme),
                    null
                )
            } else {
                statsAdapter.sortByCallsAsc()
                view.calls_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(
                        R.drawable.small_arrow_down_active,
                        requireContext().theme
                    ),
                    null
                )
            }
            // The missing column keeps its direction but gets an inactive icon, so only the last
            // clicked column looks active.
            if (sortByMissingDesc) {
                view.missing_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(
                        R.drawable.small_arrow_up_inactive,
                        requireContext().theme
                    ), null
                )
            } else {
                view.missing_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(R.drawable.small_arrow_down_inactive, requireContext().theme), null
                )
            }
        }




        // Mirror of the calls header: sorts by missing calls and marks the calls header inactive.
        view.missing_sort.setOnClickListener {
            sortByMissingDesc = !sortByMissingDesc
            if (sortByMissingDesc) {

                statsAdapter.sortByMissingDesc()
                view.missing_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(R.drawable.small_arrow_up_active, requireContext().theme),
                    null
                )
            } else {
                statsAdapter.sortByMissingAsc()
                view.missing_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(
                        R.drawable.small_arrow_down_active,
                        requireContext().theme
                    ),
                    null
                )
            }
            if (sortByCallsDesc) {
                view.calls_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(
                        R.drawable.small_arrow_up_inactive,
                        requireContext().theme
                    ),
                    null
                )
            } else {
                view.calls_sort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(R.drawable.small_arrow_down_inactive, requireContext().theme), null
                )
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    fun initAdapter(period: Pair<LocalDateTime, LocalDateTime>? = null) {
        // A new adapter is built on each call. The `as` cast throws if the fragment is not hosted
        // by MainActivity.
        pagerAdapter = StatsPagerAdapter((context as MainActivity).supportFragmentManager, period)
        pagerAdapter.calls = calls
        requireView().pager.adapter = pagerAdapter
        // false jumps to the page without a scroll animation.
        requireView().pager.setCurrentItem(currentPosition, false)
        pagerAdapter.periodType = periodType

        // Refreshes the list immediately rather than waiting for a page callback.
        filter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statsAdapter = StatsAdapter(requireContext())
        view.calls.adapter = statsAdapter



        // Emissions are handled on the main thread because the handler touches views.
        disposable = callsUseCase.getCallsObservable().observeOn(AndroidSchedulers.mainThread()).subscribe({ callsList ->
            requireView().pager.visibility = View.VISIBLE
            requireView().progress.visibility = View.GONE

            // Colors are assigned before the adapters are rebuilt for the new list.
            setAonsColors(callsList.map { it.aon!! })
            calls = callsList
            initAdapter()


        }, {
            // On error only the spinner is hidden; no adapter is set, so the pager stays empty.
            requireView().pager.visibility = View.VISIBLE
            requireView().progress.visibility = View.GONE

        })



        view.tab_period_type.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                currentPosition = StatsPagerAdapter.PAGE_COUNT - 1
                // Tabs are matched by comparing their text with string resources, so a tab whose
                // text matches none of them leaves period and periodType as they were before
                // initAdapter runs.
                if (tab!!.text == resources.getText(R.string.day)) {
                    period = getDay() to LocalDateTime.now()
                    periodType = StatsGroupType.Day
                }
                if (tab.text == resources.getText(R.string.week)) {
                    YandexMetrica.reportEvent("choose_week_stat")
                    period = getWeek() to LocalDateTime.now()
                    periodType = StatsGroupType.Week
                }
                if (tab.text == resources.getText(R.string.month)) {
                    YandexMetrica.reportEvent("choose_month_stat")
                    period = getMonth() to LocalDateTime.now()
                    periodType = StatsGroupType.Month
                }
                if (tab.text == resources.getText(R.string.year)) {
                    period = getYear() to LocalDateTime.now()
                    periodType = StatsGroupType.Year
                }
                // The period tab returns early; the pager is rebuilt only after the picker is
                // confirmed, through setPeriod.
                if (tab.text == resources.getText(R.string.period)) {
                    YandexMetrica.reportEvent("choose_period_month_stat")
                    calendarClick(tab.view)
                    return

                }



                initAdapter()

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reselecting the already active period tab reopens the picker, since onTabSelected
            // does not fire again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text == resources.getText(R.string.period)) {
                    calendarClick(tab.view)
                }
            }


        })

        view.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Page index at the start of a user drag, or -1 when no drag is in progress, so page
            // changes from the buttons or from setCurrentItem are not reported as swipes.
            private var dragStart = -1

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStart = view.pager.currentItem
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    dragStart = -1
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // onPageScrolled fires many times during a drag. The label, button states and list
                // filter are refreshed on each callback, not once per page.
                view.period_text.text = pagerAdapter.getPeriod(position)


                // Arrow buttons follow the adapter's bounds, which keeps the click handlers below
                // inside the page range.
                view.period_prev.isEnabled = pagerAdapter.hasPrev(position)
                view.period_next.isEnabled = pagerAdapter.hasNext(position)
                currentPosition = position
                filter()
            }

            override fun onPageSelected(position: Int) {
                // Only a page change made by the user's drag is reported here.
                if (dragStart >= 0 && position != dragStart) {
                    if (position < dragStart) {
                        YandexMetrica.reportEvent("list_period_stat_left")
                    } else {
                        YandexMetrica.reportEvent("list_period_stat_right")
                    }
                }
            }


        })


        // Programmatic page change; onPageScrolled then updates the label, the buttons and the
        // list.
        view.period_prev.setOnClickListener {
            YandexMetrica.reportEvent("list_period_stat_left")
            view.pager.currentItem = view.pager.currentItem - 1
        }

        view.period_next.setOnClickListener {
            YandexMetrica.reportEvent("list_period_stat_right")
            view.pager.currentItem = view.pager.currentItem + 1
        }


    }

    /**
     * Parses a year-month-day string to midnight of that day; other formats throw
     * DateTimeParseException.
     */
    fun getLocalDate(date: String): LocalDateTime {
        return LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay()
    }

    fun filter() {
        val items = pagerAdapter.getItems(currentPosition)
        // The ArrayList copy means that sorting or changing statsAdapter.items cannot reorder the
        // list getItems returned.
        statsAdapter.items = ArrayList(items)


        // Exactly one of the empty view and the list is visible.
        requireView().empty.visibility =
            if (statsAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        requireView().calls.visibility =
            if (statsAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE

        statsAdapter.sort()
    }


    /**
     * Rolling windows end now: called at 10:00, getDay returns 10:00 of the previous day, and
     * getWeek, getMonth and getYear step back one week, month or year from the same moment.
     */
    fun getDay(): LocalDateTime {
        return LocalDateTime.now().minusDays(1)
    }

    fun getWeek(): LocalDateTime {
        return LocalDateTime.now().minusWeeks(1)
    }

    fun getMonth(): LocalDateTime {
        return LocalDateTime.now().minusMonths(1)
    }

    fun getYear(): LocalDateTime {
        return LocalDateTime.now().minusYears(1)
    }

    companion object {
        /**
         * Pairs of aon and color in order of assignment; the position decides which colorPool
         * entry an aon gets.
         */
        var colors = arrayListOf<Pair<String, Int>>()

        /**
         * The first ten aons get these fixed colors in order; later ones get random colors.
         */
        val colorPool = arrayOf(
            Color.rgb(233, 86, 88),
            Color.rgb(91, 211, 96),
            Color.rgb(255, 203, 69),
            Color.rgb(135, 112, 255),
            Color.rgb(85, 134, 232),
            Color.rgb(84, 174, 229),
            Color.rgb(83, 226, 174),
            Color.rgb(84, 221, 120),
            Color.rgb(214, 219, 85),
            Color.rgb(216, 133, 84)
        )

        /**
         * Packs both strings under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StatsFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }


        /**
         * Returns 0, which is Color.TRANSPARENT, for an aon with no assigned color.
         */
        fun colorForAon(aon: String): Int {
            return colors.firstOrNull { it.first == aon }?.second ?: 0
        }

        fun setAonsColors(aons: List<String>) {

            // Colors are kept per process. Because `colors` lives in the companion object, later
            // call lists and new fragment instances reuse the mapping and only add new aons.
            if (aons.all { aon -> colors.any { it.first == aon } }) return

            val random = Random()
            val colorsToAdd = arrayListOf<Pair<String, Int>>()
            // Duplicates and known aons are skipped. With 3 known colors and new aons A and B, A
            // gets colorPool[3] and B gets colorPool[4].
            aons.distinct().filter { aon -> colors.none { it.first == aon } }.forEachIndexed { offset, aon ->
                val index = colors.size + offset
                // When the pool runs out, each channel is drawn from 0 to 213.
                val color = if (colorPool.size > index) colorPool[index] else Color.rgb(
                    random.nextInt(214),
                    random.nextInt(214),
                    random.nextInt(214)
                )
                colorsToAdd.add(aon to color)
            }
            colors.addAll(colorsToAdd)
        }
    }

    fun calendarClick(view: View) {

        val builder =
            MaterialDatePicker.Builder.dateRangePicker()
        builder.setTitleText("Выбрать период")
        val picker = builder.build()
        // The listener receives a pair of epoch milliseconds for the chosen start and end.
        picker.addOnPositiveButtonClickListener {
            // The picker reports epoch milliseconds at UTC midnight; they are read in UTC, and the
            // end is extended to the end of the last chosen day.
            val startDate:LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.first), ZoneOffset.UTC)
            // LocalTime.MAX is 23:59:59.999999999, so calls made at any time on the last day fall
            // inside the range.
            val endDate:LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.second), ZoneOffset.UTC).toLocalDate().atTime(LocalTime.MAX)
            setPeriod(startDate, endDate)
        }
        // Shown through the activity's fragment manager, with the picker's own toString as its
        // tag.
        picker.show(requireActivity().supportFragmentManager, picker.toString())

    }

    /**
     * Switches to the Period grouping on page 0 and rebuilds the pager with the explicit range;
     * initAdapter already runs filter, so the list is filtered twice.
     */
    private fun setPeriod(startLocalDateTime: LocalDateTime, endLocalDateTime: LocalDateTime) {
        period = startLocalDateTime to endLocalDateTime
        periodType = StatsGroupType.Period
        currentPosition = 0
        initAdapter(period)
        filter()
    }
}
