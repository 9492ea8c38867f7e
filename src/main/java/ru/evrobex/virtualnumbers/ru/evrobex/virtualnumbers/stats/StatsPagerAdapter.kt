/*
 * Splits a list of calls into per-period statistics and serves one chart page per period to a view
 * pager. Each page position maps to a day, week, month or year counted back from today, so the
 * last page covers the current period; with a fixed period there is a single page for that range.
 * getItem builds a date range, getItems keeps the calls dated inside it, groups them by aon and
 * turns each group into a StatsItem with counts, a percentage, a color and an emoji. Emoji choices
 * live in the companion object, so every adapter instance shares them for the life of the process.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.chrono.ChronoLocalDate
import java.time.chrono.ChronoLocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale
import ru.evrobex.lib.calls.Call
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.getEmoji as findEmoji
import ru.evrobex.virtualnumbers.stats.RoundGraphPageFragment
import ru.evrobex.virtualnumbers.stats.StatsFragment

/**
 * When period is non-null, getItem uses it whatever periodType is, and getCount returns one page.
 */
class StatsPagerAdapter(fragmentManager: FragmentManager, val period: Pair<LocalDateTime, LocalDateTime>?) : FragmentStatePagerAdapter(fragmentManager) {

    companion object {
        /**
         * Position count - 1 is the current unit and each lower position is one unit further back,
         * so position 997 in Day mode is two days ago.
         */
        const val PAGE_COUNT = 1000
        const val SINGLE_PAGE_COUNT = 1

        /**
         * Filled by getEmoji with one pair per distinct aon, including the empty aon used for
         * calls without one, and searched linearly.
         */
        val emojisForAon = arrayListOf<Pair<String, String>>()

        /**
         * Fallback emojis handed out at random; each is removed once assigned, so no two aons get
         * the same pool emoji, and once the pool is empty new aons get an empty string.
         */
        val emojiPool = arrayListOf(
            "⌚",
            "📱",
            "💻",
            "🖲",
            "\uD83D\uDD79",
            "\uD83D\uDCBD",
            "\uD83D\uDCFC",
            "☎",
            "\uD83D\uDCDE",
            "\uD83D\uDCFA",
            "\uD83D\uDCFB",
            "\uD83D\uDCDF",
            "\uD83D\uDCE0",
            "⏱",
            "⌛",
            "\uD83D\uDD70",
            "\u23F2",
            "\uD83D\uDD0B",
            "\uD83D\uDD0C",
            "\uD83D\uDCA1",
            "\uD83D\uDD26",
            "\uD83D\uDD6F",
            "\uD83E\uDDEF",
            "\uD83D\uDEE2",
            "\uD83D\uDCB8",
            "\uD83D\uDC8E",
            "⚖",
            "\uD83E\uDDF0",
            "\uD83E\uDDF2",
            "\uD83E\uDDE8",
            "\uD83E\uDDFF",
            "\uD83D\uDC88",
            "\uD83D\uDD2D",
            "\uD83D\uDD2C",
            "\uD83E\uDE7A",
            "\uD83D\uDC8A",
            "\uD83D\uDEAA",
            "\uD83E\uDE91",
            "\uD83D\uDECB",
            "\uD83D\uDDDD",
            "\uD83C\uDF81",
            "\uD83D\uDDBC",
            "✉",
            "\uD83D\uDCEA",
            "\uD83D\uDDD1",
            "\uD83D\uDCD6",
            "\uD83D\uDD13",
            "\uD83D\uDD8C",
            "\uD83D\uDCD0"
        )

    }

    enum class StatsGroupType {
        Day,
        Week,
        Month,
        Year,
        Period
    }

    /**
     * Notifying the pager makes it request pages again with ranges for the new grouping.
     */
    var periodType = StatsGroupType.Day
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only when getItem builds a page; assigning a new list triggers no refresh by itself.
     */
    var calls = ArrayList<Call>()

    //На каждой странице отображаем диаграмму и легенду для нее
    override fun getItem(position: Int): Fragment {
        val items = if (period == null) {
            getItems(position)
        } else {
            getItems(period.first, period.second.toLocalDate())
        }
        return RoundGraphPageFragment.newInstance(position, items)
    }


    /*
    * Возвращает элементы статистики для страницы в заданной позиции
    * в зависимости от типа группировки
     */
    fun getItems(position: Int): List<StatsItem> {
        // For Day and Year the start keeps the current time of day, but the filter compares dates
        // only.
        var startPeriod: ChronoLocalDateTime<*>
        var endPeriod: ChronoLocalDate

        //Ключ для группировки звонков определяется в getAlias

        when (periodType) {
            // The week runs from the locale's first day through six days later, clipped to today
            // for the current week.
            StatsGroupType.Week -> {
                startPeriod = getWeekFromPosition(position)
                endPeriod = getWeekFromPosition(position).toLocalDate()
                endPeriod = getWeekEnd(endPeriod)
            }
            StatsGroupType.Month -> {
                startPeriod = getMonthFromPosition(position)
                endPeriod = getMonthEndFromPosition(position).toLocalDate()
            }
            StatsGroupType.Year -> {
                // The year that ends where the next page's year starts, now for the last page.
                startPeriod = getYearFromPosition(position)
                // With 1000 pages, position 999 covers one year ago through today and position 998
                // covers two years ago through one year ago.
                endPeriod = getYearFromPosition(position + 1).toLocalDate()
            }
            StatsGroupType.Period -> {
                // Uses the fixed period and ignores position.
                startPeriod = period!!.first
                endPeriod = period!!.second.toLocalDate()
            }
            else -> {
                startPeriod = getDayFromPosition(position)
                endPeriod = getDayFromPosition(position).toLocalDate()
            }
        }

        return getItems(startPeriod, endPeriod)
    }

    /**
     * Both bounds are inclusive and compared as dates, so a call dated on endPeriod is counted.
     */
    private fun getItems(startPeriod: ChronoLocalDateTime<*>, endPeriod: ChronoLocalDate): List<StatsItem> {
        //Сначала фильтруем звонки по дате
        val filteredCalls = calls.filter { getLocalDate(it.date).toLocalDate() >= startPeriod.toLocalDate() && getLocalDate(it.date).toLocalDate() <= endPeriod }
        //Группируем звонки по alias
        val groupedAliases = filteredCalls.groupBy { getAlias(it) }
        // Incoming and outgoing calls count as calls and missed ones as missing; calls in any
        // other state are counted in neither, and both counts are stored as strings.
        val statsItems = groupedAliases.map {
            val emoji = getEmoji(it.key)
            val color = StatsFragment.colorForAon(it.key)

            StatsItem(
                it.key,
                emoji,
                it.value.count { it.state == Call.State.incoming || it.state == Call.State.outgoing }.toString(),
                it.value.count { it.state == Call.State.missed }.toString(),
                color
            )
        }
        // Groups whose calls all had other states get no row, though an emoji was already assigned
        // to them above.
        val filteredItems = statsItems.filter { it.calls.toInt() > 0 || it.missing.toInt() > 0 }
        val sumCalls = filteredItems.sumOf { it.calls.toInt() }
        // Percent is each group's share of answered and outgoing calls, truncated: counts 3 and 1
        // give 75 and 25, three groups of 1 give 33 each, and a group with only missed calls gets
        // 0; the zero check covers pages holding only missed calls.
        filteredItems.forEach {
            it.percent = if (sumCalls == 0) {
                0
            } else {
                (100 * (it.calls.toFloat() / sumCalls)).toInt()
            }
        }
        return filteredItems
    }

    /**
     * Looks in the shared cache first, then asks findEmoji for the aon, then draws from the pool;
     * the result is cached even when empty, so an aon keeps whatever it got first.
     */
    private fun getEmoji(name: String): String {
        //Проверяем, есть ли уже этот alias в каталоге эмодзи
        val existingEmoji = emojisForAon.firstOrNull { it.first == name }

        //Если нет - ищем в каталоге
        if (existingEmoji == null) {
            //Если у alias в каталоге не оказалось emoji, то присваиваем ему emoji из случайного пула
            var emoji = name.findEmoji()
            if (emoji == null || emoji.isEmpty()) {
                emoji = ""
                if (emojiPool.isNotEmpty()) {
                    val random = java.util.Random()
                    val index = random.nextInt(emojiPool.size)
                    emoji = emojiPool[index]
                    emojiPool.removeAt(index)
                }
            }
            emojisForAon.add(Pair<String, String>(name, emoji))
            return emoji
        } else {
            return existingEmoji.second
        }
    }

    private fun getAlias(it: Call): String {
        // Calls with a null aon are grouped together under the empty string.
        return it.aon ?: ""
    }

    private fun getDayFromPosition(it: Int): ChronoLocalDateTime<*> {
        // Position count - 1 gives now; each lower position subtracts one more day.
        return LocalDateTime.now().minusDays((count - it- 1).toLong())
    }

    private fun getWeekFromPosition(it: Int): ChronoLocalDateTime<*> {
        // With the RU locale weeks start on Monday; setting the day of week to 1 moves back to
        // that week's Monday, and atStartOfDay drops the time.
        val firstDayOfWeek = WeekFields.of(Locale.forLanguageTag("RU")).dayOfWeek()
        return LocalDateTime.now().minusWeeks((count - it- 1).toLong()).with(firstDayOfWeek, 1).toLocalDate().atStartOfDay()
    }

    private fun getMonthFromPosition(it: Int): ChronoLocalDateTime<*> {
        // Taking day 1 before subtracting months avoids clamping, so from 31 March one month back
        // is 1 February rather than 28 February.
        val first = LocalDateTime.now().toLocalDate().withDayOfMonth(1)
        return first.minusMonths((count - it- 1).toLong()).atStartOfDay()
    }

    private fun getMonthEndFromPosition(it: Int): ChronoLocalDateTime<*> {
        val first = LocalDateTime.now().toLocalDate().withDayOfMonth(1).minusMonths((count - it - 1).toLong())
        // lengthOfMonth gives 29 for a leap February, so the end is always the month's last date.
        return first.withDayOfMonth(first.lengthOfMonth()).atStartOfDay()
    }

    private fun getYearFromPosition(it: Int): ChronoLocalDateTime<*> {
        // Subtracts count - it, one more than the other helpers, so passing position + 1 for the
        // last page gives now and the current page ends today.
        return LocalDateTime.now().minusYears((count - it).toLong())
    }


    fun getLocalDate(date: String): LocalDateTime {
        // Only date-only strings in yyyy-MM-dd are accepted; any other format throws
        // DateTimeParseException, which escapes the filter in getItems.
        val localDate: LocalDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val localDateTime = localDate.atStartOfDay()
        return localDateTime
    }

    //В зависимости от периода статистики возвращает количество страниц для ViewPager
    override fun getCount(): Int {
        return if (period == null) {
            PAGE_COUNT
        } else {
            SINGLE_PAGE_COUNT
        }
    }

    /*
    * Возвращает период в текстовом представлении для данной позиции в ViewPager
     */
    fun getPeriod(position: Int): String {
        // Each label describes the same range getItems uses for that type, formatted with the
        // default locale.
        if (periodType == StatsGroupType.Week) {
            val firstDayOfWeek = getWeekFromPosition(position)
            val secondDayOfWeek = getWeekEnd(firstDayOfWeek.toLocalDate())
            return firstDayOfWeek.format(DateTimeFormatter.ofPattern("EEE, dd MMMM yyyy")) + " - " + secondDayOfWeek.format(DateTimeFormatter.ofPattern("EEE, dd MMMM yyyy"))
        } else if (periodType == StatsGroupType.Day) {
            return getDayFromPosition(position).format(DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy"))
        } else if (periodType == StatsGroupType.Month) {
            // Only month and year are shown, so formatting the month's end gives the same text as
            // its start.
            return getMonthEndFromPosition(position).format(DateTimeFormatter.ofPattern("MMM yyyy"))
        } else if (periodType == StatsGroupType.Period) {
            return period!!.first.format(DateTimeFormatter.ofPattern("dd MMMM yyyy")) + " - " + period!!.second.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        } else if (periodType == StatsGroupType.Year) {
            // The range getItems counts for the Year page.
            return getYearFromPosition(position).format(DateTimeFormatter.ofPattern("dd MMMM yyyy")) + " - " + getYearFromPosition(position + 1).format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        } else {
            return "not implemented"
        }
    }

    private fun getWeekEnd(firstDayOfWeek: ChronoLocalDate): ChronoLocalDate {
        // A week starting Monday the 3rd ends Sunday the 9th unless today is earlier, in which
        // case it ends today.
        var secondDayOfWeek = firstDayOfWeek.plus(6L, ChronoUnit.DAYS)
        if (secondDayOfWeek > LocalDateTime.now().toLocalDate()) {
            secondDayOfWeek = LocalDateTime.now().toLocalDate()
        }
        return secondDayOfWeek
    }

    fun hasNext(position: Int): Boolean {
        // With a fixed period count is 1, so both hasNext and hasPrev are false at position 0.
        return position < count - 1
    }

    fun hasPrev(position: Int): Boolean {
        return position > 0
    }

}
