/*
 * Loads numbers for sale page by page, with one loader per tier. Calling a tier's observable
 * method builds a fresh loader at offset 0 and returns its stream. The matching More method then
 * fetches the next page into that stream. It must be called after the observable method, or the
 * lateinit field throws. Subscribers should attach before the first More call, because the subject
 * does not replay earlier pages.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SearchNumbersUseCase(val repository: ISearchNumbersRepository) {
    private lateinit var bronzeObservable: NumbersObservable
    private lateinit var silverObservable: NumbersObservable
    private lateinit var goldObservable: NumbersObservable
    private lateinit var simpleObservable: NumbersObservable
    private lateinit var platinumObservable: NumbersObservable

    companion object {
        /**
         * Tier codes sent to the repository as the number type; LIMIT is the page size.
         */
        const val BRONZE = 5
        const val SILVER = 1
        const val GOLD = 2
        const val SIMPLE = 0
        const val PLATINUM = 3

        const val LIMIT = 30
    }

    fun getBronzeNumbersObservable(regionType: String, cityCode: String, mask: String): Observable<ArrayList<NumberToBuy>> {
        // Replaces any earlier loader for this tier, so paging restarts at offset 0 and old
        // subscribers keep the old stream.
        bronzeObservable = NumbersObservable(BRONZE, repository, regionType, cityCode, mask)
        return bronzeObservable.observable
    }

    fun getSilverNumbersObservable(regionType: String, cityCode: String, mask: String): Observable<ArrayList<NumberToBuy>> {
        silverObservable = NumbersObservable(SILVER, repository, regionType, cityCode, mask)
        return silverObservable.observable
    }

    fun getGoldNumbersObservable(regionType: String, cityCode: String, mask: String): Observable<ArrayList<NumberToBuy>> {
        goldObservable = NumbersObservable(GOLD, repository, regionType, cityCode, mask)
        return goldObservable.observable
    }

    fun getSimpleNumbersObservable(regionType: String, cityCode: String, mask: String): Observable<ArrayList<NumberToBuy>> {
        simpleObservable = NumbersObservable(SIMPLE, repository, regionType, cityCode, mask)
        return simpleObservable.observable
    }

    fun getPlatinumNumbersObservable(regionType: String, cityCode: String, mask: String): Observable<ArrayList<NumberToBuy>> {
        platinumObservable = NumbersObservable(PLATINUM, repository, regionType, cityCode, mask)
        return platinumObservable.observable
    }

    fun getBronzeNumbersMore() {
        bronzeObservable.getNumbersMore()
    }

    fun getSilverNumbersMore() {
        silverObservable.getNumbersMore()
    }

    fun getGoldNumbersMore() {
        goldObservable.getNumbersMore()
    }

    fun getSimpleNumbersMore() {
        simpleObservable.getNumbersMore()
    }

    fun getPlatinumNumbersMore() {
        platinumObservable.getNumbersMore()
    }

    class NumbersObservable(val numberType: Int, val repository: ISearchNumbersRepository, val regionType: String, val cityCode: String, val mask: String) {
        private var subject: PublishSubject<ArrayList<NumberToBuy>> = PublishSubject.create()
        var offset = 0
        var limit = LIMIT

        val observable: Observable<ArrayList<NumberToBuy>> get() = subject

        fun getNumbersMore() {
            repository.getSearchNumbersObservable(regionType, cityCode, mask, numberType, offset, limit).subscribe({
                subject.onNext(it)
                // A short page ends the stream, while a full one moves the offset on. With pages
                // of 30, 30 and 12, requests use offsets 0, 30 and 60, and the stream completes
                // after the third.
                if (it.size < limit) {
                    subject.onComplete()
                } else {
                    offset += limit
                }
            }, {
                // Any load failure reaches subscribers as CantLoadNumberException, which
                // terminates the subject.
                subject.onError(CantLoadNumberException())
            })
        }
    }
}
