/*
 * Edits a call-list filter on a screen of its own, working on the `filter` object taken from
 * Settings. Aliases and tags load through RxJava into two list adapters, whose selection callbacks
 * write back into `filter`. Checkboxes, radio groups and a date-range picker update the same
 * object. Most edits call countChanged, which refreshes both reset labels with
 * filter.getChangedParams(). Apply assigns `filter` to Settings.filter and pops the back stack;
 * either reset label swaps in a fresh Filter() and rebuilds every control from it.
 */
package ru.evrobex.virtualnumbers.calls

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import ru.evrobex.lib.LoadTagsUseCase
import ru.evrobex.lib.Tag
import ru.evrobex.lib.numbers.Alias
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentListView
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.Filter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.FilterAliasAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.FilterTagsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

class FilterFragment : Fragment() {
    /**
     * Read once when the fragment instance is constructed, so the `!!` throws right then if
     * Settings.filter is null. Reset replaces this reference, and apply stores whatever it holds
     * at that moment.
     */
    var filter = Settings.filter!!
    private lateinit var aliasesAdapter: FilterAliasAdapter
    private lateinit var tagsAdapter: FilterTagsAdapter
    @Inject lateinit var numberUseCase: NumbersUseCase
    /**
     * Kept so that onDestroy can dispose the alias subscription; the tag subscription below is
     * kept for the same reason.
     */
    private var disposableAliases: Disposable? = null
    @Inject lateinit var tagsUseCase: LoadTagsUseCase
    private var disposableTags: Disposable? = null

    /**
     * Worked out again on every read, so the start moves with the clock. Read at 10:00 on a
     * Friday, it gives 10:00 on the previous Friday. month and year work the same way.
     */
    val week: LocalDateTime
        get() = LocalDateTime.now().minusWeeks(1)

    val month: LocalDateTime
        get() = LocalDateTime.now().minusMonths(1)

    val year: LocalDateTime
        get() = LocalDateTime.now().minusYears(1)

    private var filterChanged = false

    /**
     * The pattern uses the default locale, so the month name is spelled out in the device
     * language, with a two-digit day and a four-digit year.
     */
    fun dateString(dateTime: LocalDateTime): String {
        return dateTime.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity().application as App).applicationComponent.inject(this)
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        aliasesAdapter = FilterAliasAdapter(context) {
            aliasesChanged(it)
        }
        view.findViewById<WrapContentListView>(R.id.aliases).adapter = aliasesAdapter

        tagsAdapter = FilterTagsAdapter(context) {
            tagsChanged(it)
        }
        view.findViewById<WrapContentListView>(R.id.tags).adapter = tagsAdapter
        // Builds the controls before countChanged, so the labels already show the state that was
        // just applied.
        setupAll(view)
        countChanged(requireView())
        // Reset: a new Filter() replaces the edited one, and every control is rebuilt from it.
        // count_top below does the same.
        view.findViewById<TextView>(R.id.count).setOnClickListener {
            filter = Filter()
            setupAll(view)
            countChanged(view)
        }
        view.findViewById<TextView>(R.id.count_top).setOnClickListener {
            filter = Filter()
            setupAll(view)
            countChanged(view)
        }
        // Only this path and a reset assign a new value; the close button just pops the back
        // stack.
        view.findViewById<MaterialButton>(R.id.apply).setOnClickListener {
            YandexMetrica.reportEvent("add_filters")
            Settings.filter = filter
            Navigation.findNavController(view).popBackStack()
        }
        view.findViewById<ImageButton>(R.id.close).setOnClickListener {
            closeClick(it)
        }
    }

    /**
     * Each call starts new alias and tag subscriptions and installs every listener again.
     */
    private fun setupAll(view: View) {
        getAliases(view)
        loadTags(view)
        setupPeriods(view)
        setupOrder(view)
        setupDirection(view)
    }

    /**
     * Listeners go on before the initial isChecked values are set. So a stored value that differs
     * from the layout's default fires a listener, which sends a metrics event and calls
     * countChanged.
     */
    private fun setupDirection(view: View) {
        view.findViewById<CheckBox>(R.id.incoming).setOnCheckedChangeListener { checkBox, isChecked  ->
            YandexMetrica.reportEvent("choose_filter_incoming_calls")
            filter.incoming = isChecked
            countChanged(view)
        }
        view.findViewById<CheckBox>(R.id.outgoing).setOnCheckedChangeListener { checkBox, isChecked  ->
            YandexMetrica.reportEvent("choose_filter_outgoing_calls")
            filter.outgoing = isChecked
            countChanged(view)
        }
        view.findViewById<CheckBox>(R.id.incoming).isChecked = filter.incoming
        view.findViewById<CheckBox>(R.id.outgoing).isChecked = filter.outgoing
    }

    /**
     * Here the saved choice is checked before the listener is attached, so setting up does not
     * write to filter.newFirst.
     */
    private fun setupOrder(view: View) {
        if (filter.newFirst) {
            view.findViewById<RadioGroup>(R.id.order).check(view.findViewById<RadioButton>(R.id.new_first).id)
        } else {
            view.findViewById<RadioGroup>(R.id.order).check(view.findViewById<RadioButton>(R.id.last_first).id)
        }
        view.findViewById<RadioGroup>(R.id.order).setOnCheckedChangeListener { group, checkedId ->
            filter.newFirst = checkedId == view.findViewById<RadioButton>(R.id.new_first).id
            countChanged(view)
        }
    }

    /**
     * The listener is attached before check(), so checking a preset runs setPeriod. A week, month
     * or year range is then worked out again from the current time, not taken from the stored
     * dates.
     */
    private fun setupPeriods(view: View) {
        view.findViewById<EditText>(R.id.period).setOnClickListener {
            calendarClick(view)
        }
        view.findViewById<RadioGroup>(R.id.periods).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == view.findViewById<RadioButton>(R.id.week).id) {
                setPeriod(week, periods = Filter.Periods.week)
            } else if (checkedId == view.findViewById<RadioButton>(R.id.month).id) {
                setPeriod(month, periods = Filter.Periods.month)
            } else if (checkedId == view.findViewById<RadioButton>(R.id.year).id) {
                setPeriod(year, periods = Filter.Periods.year)
            } else {
                setPeriod(periods = Filter.Periods.all)
            }
            countChanged(requireView())
        }
        view.findViewById<RadioGroup>(R.id.periods).check(when (filter.selectedPeriod) {
            Filter.Periods.week -> view.findViewById<RadioButton>(R.id.week).id
            Filter.Periods.month -> view.findViewById<RadioButton>(R.id.month).id
            Filter.Periods.year -> view.findViewById<RadioButton>(R.id.year).id
            Filter.Periods.all -> view.findViewById<RadioButton>(R.id.all_time).id
            else -> 0
        })
        // Applies the current range and period again, which also rewrites the period text when
        // check() did not fire the listener.
        setPeriod(filter.dateFrom, filter.dateTo, filter.selectedPeriod)
    }

    /**
     * The defaults stand for "all time". The end date is stored through nowToMax and shown through
     * maxToNow. The week preset passes only fromDate, so toDate stays MAX, the stored end is MAX,
     * and the text shows a week ago up to today.
     */
    private fun setPeriod(
        fromDate: LocalDateTime = Filter.DATE_MIN,
        toDate: LocalDateTime = LocalDateTime.MAX,
        periods: Filter.Periods = Filter.Periods.all
    ) {
        filter.dateFrom = fromDate
        filter.dateTo = nowToMax(toDate)
        filter.selectedPeriod = periods
        // Only the unconverted arguments are tested. A picked range that ends today is stored as
        // MAX but still shows two dates, not the all-time label.
        if (fromDate == Filter.DATE_MIN && toDate == LocalDateTime.MAX) {
            requireView().findViewById<EditText>(R.id.period).setText(getString(R.string.all_time))
        } else {
            requireView().findViewById<EditText>(R.id.period)
                .setText("${fromDate.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))} - " + "${
                    maxToNow(filter.dateTo).format(
                        DateTimeFormatter.ofPattern("dd MMMM yyyy")
                    )
                }")
        }
    }

    // An end date falling on today is stored as an open-ended range
    private fun nowToMax(toDate: LocalDateTime): LocalDateTime {
        if (toDate.toLocalDate() == LocalDate.now())
            return LocalDateTime.MAX
        else return toDate
    }

    /**
     * Turns the open end back into the current time for display and for the picker.
     * LocalDateTime.MAX cannot be turned into epoch milliseconds without overflowing a long.
     */
    private fun maxToNow(toDate: LocalDateTime): LocalDateTime {
        if (toDate == LocalDateTime.MAX)
            return LocalDateTime.now()
        else return toDate
    }

    /**
     * Results arrive on the main thread. Each emission refills the adapter with the current
     * filter's selection and collapses the list.
     */
    private fun loadTags(view: View) {
        disposableTags = tagsUseCase.loadTags().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tagsAdapter.setItems(it, filter)
                setTagsExpanded(false, tagsAdapter, view)
            }, {
                Log.e("FilterFragment", "Failed to load tags", it)
            })
        requireView().findViewById<CheckBox>(R.id.expand2).setOnCheckedChangeListener { checkBox, isChecked ->
            setTagsExpanded(isChecked, tagsAdapter, view)
        }
    }

    /**
     * The adapter passes its whole current selection, which replaces the stored array instead of
     * being merged with it.
     */
    private fun tagsChanged(tags: List<Tag>) {
        filter.tags = tags.toTypedArray()
        countChanged(requireView())
    }

    /**
     * Enables apply on every change. Both labels get the same text, for example "<reset string>
     * (2)" when getChangedParams() returns 2.
     */
    private fun countChanged(view: View) {
        view.findViewById<MaterialButton>(R.id.apply).isEnabled = true
        view.findViewById<TextView>(R.id.count).text = "${getString(R.string.reset_filters)} (" + filter.getChangedParams() + ")"
        view.findViewById<TextView>(R.id.count_top).text = "${getString(R.string.reset_filters)} (" + filter.getChangedParams() + ")"
    }

    /**
     * The alias source is subscribed on the io scheduler, and results are observed on the main
     * thread.
     */
    private fun getAliases(view: View) {
        disposableAliases = numberUseCase.getAliasesObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                aliasesAdapter.setItems(it, filter)
                setAliasesExpanded(false, aliasesAdapter, view)
            }, {
                Log.e("FilterFragment", "Failed to load aliases", it)
            })
        view.findViewById<CheckBox>(R.id.expand).setOnCheckedChangeListener { checkBox, isChecked ->
            setAliasesExpanded(isChecked, aliasesAdapter, view)
        }
    }

    private fun aliasesChanged(aliases: List<Alias>) {
        YandexMetrica.reportEvent("choose_filter_alias")
        filter.aliases = aliases.toTypedArray()
        countChanged(requireView())
    }

    /**
     * The toggle row appears only above three aliases, and the whole alias section is hidden when
     * there are one or none. When collapsed, the label shows how many are hidden: with 5 aliases
     * it reads "еще 2".
     */
    private fun setAliasesExpanded(b: Boolean, aliasesAdapter: BaseAdapter, view: View) {
        view.findViewById<LinearLayout>(R.id.expand_part).visibility = if (aliasesAdapter.count > 3) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.alias_part).visibility = if (aliasesAdapter.count <= 1) View.GONE else View.VISIBLE
        if (b) {
            view.findViewById<TextView>(R.id.expand_text).text = ""
            view.findViewById<WrapContentListView>(R.id.aliases).expand()
        } else {
            view.findViewById<TextView>(R.id.expand_text).text = "еще ${aliasesAdapter.count - 3}"
            view.findViewById<WrapContentListView>(R.id.aliases).collapse()
        }
    }

    /**
     * Unlike the alias section, the tag section stays visible at any count; only the toggle and
     * its label are hidden at three tags or fewer.
     */
    private fun setTagsExpanded(b: Boolean, tagsAdapter: BaseAdapter, view: View) {
        view.findViewById<CheckBox>(R.id.expand2).visibility = if (tagsAdapter.count > 3) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.expand_text2).visibility = if (tagsAdapter.count > 3) View.VISIBLE else View.GONE
        if (b) {
            view.findViewById<TextView>(R.id.expand_text2).text = ""
            view.findViewById<WrapContentListView>(R.id.tags).expand()
        } else {
            view.findViewById<TextView>(R.id.expand_text2).text = "еще ${tagsAdapter.count - 3}"
            view.findViewById<WrapContentListView>(R.id.tags).collapse()
        }
    }

    /**
     * Disposing stops any pending emissions from reaching the adapters after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposableAliases != null)
            disposableAliases!!.dispose()
        if (disposableTags != null)
            disposableTags!!.dispose()
    }

    /**
     * Leaves without assigning Settings.filter and without a metrics event. The parameter is not
     * used; navigation comes from requireView().
     */
    fun closeClick(view: View) {
        Navigation.findNavController(requireView()).popBackStack()
    }

    /**
     * Preselects the current range, using maxToNow because an open end cannot be turned into
     * milliseconds. The `!!` throws if dateFrom is null.
     */
    fun calendarClick(view: View) {
        val timeFrom = filter.dateFrom
        val materialCalendarBuilder = MaterialDatePicker.Builder.dateRangePicker()
        materialCalendarBuilder.setTitleText("Выбрать период")
            .setSelection(
                Pair<Long, Long>(
                    timeFrom!!.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    maxToNow(filter.dateTo).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                )
            )
        val materialDatePicker = materialCalendarBuilder.build()
        // The chosen millis are read in the system zone and saved with Periods.none. An end date
        // falling on today becomes open-ended through nowToMax.
        materialDatePicker.addOnPositiveButtonClickListener {
            setPeriod(
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(it.first),
                    ZoneId.systemDefault()
                ),
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(it.second),
                    ZoneId.systemDefault()
                ), Filter.Periods.none)
        }
        // The picker's own toString() serves as the fragment tag.
        materialDatePicker.show(requireActivity().supportFragmentManager, materialDatePicker.toString())
    }
}
