/*
 * Checks three pieces of library logic under Robolectric with no server: the phone-number string
 * helpers, the feedback prompt whose due time is kept in the shared Settings object, and the
 * paging of numbers for sale in SearchNumbersUseCase over a hand-written repository. Settings is a
 * process-wide object, so the feedback test sets timeToNextFeedback itself before each step
 * instead of relying on what an earlier test left behind. The paging test subscribes to a use case
 * stream first, then pulls further pages through the use case's "more" methods, while the
 * repository records every offset it is asked for.
 */
package ru.evrobex.lib

import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evrobex.lib.feedback.FeedbackUseCase
import ru.evrobex.lib.numbers.CantLoadNumberException
import ru.evrobex.lib.numbers.ISearchNumbersRepository
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.lib.numbers.SearchNumbersUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.to8Number
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import java.time.LocalDateTime

/** Rules of the lib use cases that the jobs rest on and that need no server. */
@RunWith(RobolectricTestRunner::class)
class LibRulesTest {

    @Test
    fun phoneNumbersAreNormalisedCheckedAndFormatted() {
        // The 8-prefixed and the +7-prefixed spellings must reduce to the same 11-digit string
        // starting with 7.
        assertEquals("79123456789", "8 (912) 345-67-89".toPureNumber())
        assertEquals("79123456789", "+7 (912) 345-67-89".toPureNumber())
        // to8Number goes the other way: "+7 912 345-67-89" must give the 11 digits with 8 in place
        // of the leading 7.
        assertEquals("89123456789", "+7 912 345-67-89".to8Number())
        // isMobileNumber must accept formatted input. The cases below show that a 495-code number
        // and a 10-digit string are both rejected.
        assertTrue("8 (912) 345-67-89".isMobileNumber())
        assertFalse("74951234567".isMobileNumber())
        assertFalse("7912345678".isMobileNumber())
        // toPrettyNumber must format a bare 11-digit number and must leave an already formatted
        // number unchanged.
        assertEquals("+7 (912) 345-67-89", "79123456789".toPrettyNumber())
        assertEquals("+7 (912) 345-67-89", "+7 (912) 345-67-89".toPrettyNumber())
    }

    @Test
    fun feedbackIsAskedOnceWhenItsTimeHasCome() {
        // Settings needs a context before its fields are read or written.
        Settings.init(ApplicationProvider.getApplicationContext())
        // With no due time stored, the first check answers false and schedules the first prompt
        // more than six days ahead.
        Settings.timeToNextFeedback = null
        assertFalse(FeedbackUseCase(Settings).shouldFeedback())
        assertTrue(Settings.timeToNextFeedback!!.isAfter(LocalDateTime.now().plusDays(6)))

        // A due time one minute in the past makes the prompt due.
        Settings.timeToNextFeedback = LocalDateTime.now().minusMinutes(1)
        val feedback = FeedbackUseCase(Settings)
        // The same instance answers true once and false right after, and the next due time moves
        // more than 13 days ahead.
        assertTrue(feedback.shouldFeedback())
        assertFalse(feedback.shouldFeedback())
        assertTrue(Settings.timeToNextFeedback!!.isAfter(LocalDateTime.now().plusDays(13)))
    }

    @Test
    fun numbersForSaleArePagedUntilAShortPageAndFailWithCantLoad() {
        // The offsets the repository was asked for, in call order.
        val asked = ArrayList<Int>()
        // Set to true later so that every repository call fails.
        var fail = false
        val repository = object : ISearchNumbersRepository {
            override fun getSearchNumbersObservable(regionType: String, cityCode: String, mask: String, type: Int, offset: Int, limit: Int): Single<ArrayList<NumberToBuy>> {
                asked.add(offset)
                if (fail) return Single.error(Exception())
                // The page at offset 0 is full (limit items) and every later page has 2 items, so
                // the second page is short.
                val size = if (offset == 0) limit else 2
                // Items are numbered by absolute position, offset + index, so items from different
                // pages never share a number.
                return Single.just(ArrayList((0 until size).map { NumberToBuy("495", "${offset + it}", "100", "0", ArrayList()) }))
            }
            // The String overload parses its arguments and delegates to the Int one, so both paths
            // record their offsets in the same list.
            override fun getSearchNumbersObservable(regionType: String, cityCode: String, mask: String, type: String, offset: String, limit: String) =
                getSearchNumbersObservable(regionType, cityCode, mask, type.toInt(), offset.toInt(), limit.toInt())
            override fun getSearchTestNumbersObservable(): Single<ArrayList<NumberToBuy>> = Single.just(ArrayList())
        }
        val useCase = SearchNumbersUseCase(repository)
        // Subscribe first: pages reach the test observer as the "more" calls below ask for them.
        val pages = useCase.getGoldNumbersObservable("1", "495", "").test()
        useCase.getGoldNumbersMore()
        useCase.getGoldNumbersMore()
        // Exactly two pages are emitted and the stream completes. The short second page ends the
        // paging, and only offsets 0 and LIMIT are requested.
        pages.assertValueCount(2).assertComplete()
        assertEquals(listOf(0, SearchNumbersUseCase.LIMIT), asked)

        // From here on every repository call fails with a plain Exception.
        fail = true
        val failed = useCase.getSilverNumbersObservable("1", "495", "").test()
        useCase.getSilverNumbersMore()
        // The use case delivers the failure as CantLoadNumberException, not as the repository's
        // raw exception.
        failed.assertError(CantLoadNumberException::class.java)
    }
}
