/*
 * Fetches call history page by page from the remote API, attaches a matching alias to each call,
 * stores the calls in the Room cache and republishes the whole cached list. getCallsObservable
 * sets the offset back to 0 and loads the first page through getCalls, while getMoreCalls uses the
 * number of cached rows as the next offset. Every fetch emits into the shared subj, so all
 * subscribers see the same list. Two loading subjects report whether a first-page load or a
 * next-page load is running. getCallCostSingle is a separate chain of three requests that ends in
 * a per-minute price.
 */
package ru.evrobex.data.api.calls

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.PlusofonRequest
import ru.evrobex.data.api.calls.rates.CurrentTariffResponse
import ru.evrobex.data.api.calls.rates.RatesParams
import ru.evrobex.data.api.calls.rates.RatesRequest
import ru.evrobex.data.api.calls.rates.RatesResponse
import ru.evrobex.data.api.calls.rates.UpdateTariffRequest
import ru.evrobex.data.api.calls.rates.UpdateTariffResponse
import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.ITagRepository
import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.calls.ICallsRepository
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.numbers.Alias
import ru.evrobex.lib.numbers.IAliasRepository
import ru.evrobex.lib.utils.toPureNumber

class CallsRepository(
    val db: IDb,
    val tagsRepository: ITagRepository,
    val api: IApi,
    val aliasRepository: IAliasRepository,
    val errorUseCase: ErrorUseCase,
    val callMapper: CallMapper,
    val roomDb: RoomDb
) : ICallsRepository {

    /**
     * True while a first-page request runs; it becomes false when the zipped result arrives or the
     * request fails. Because it starts at false, a new subscriber sees the idle state at once.
     */
    private val _loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Set to true by getMoreCalls and back to false when a non-reset page arrives or any request
     * fails.
     */
    private val _itemLoadingSubject = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * The map wraps the shared subj, so pages that getMoreCalls pushes later also reach this
     * subscriber sorted.
     */
    override fun getCallsObservable(reset: Boolean): Observable<ArrayList<Call>> {
        _currentOffset = 0
        _loadingSubject.onNext(true)

        return getCalls(reset)
            // getAll reads the rows in storage order, where a page fetched again (REPLACE) goes
            // after the older pages, so the calls are put newest first here.
            .map { calls -> ArrayList(calls.sortedByDescending { it.startDateTime }) }
    }

    /**
     * Holds the latest full cached list, and any new subscriber gets that list immediately.
     */
    val subj = BehaviorSubject.create<ArrayList<Call>>()

    private val nowMinusMonth
        get() = LocalDateTime.now(ZoneOffset.UTC).minusDays(3).plusHours(3)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private val currentMinusMonth
        get() = formatter.format(LocalDateTime.now(ZoneOffset.UTC).minusMonths(1).plusHours(3))

    /**
     * Starts the request as a side effect and returns subj, not the request itself. Zip waits for
     * both the call page and the alias list before it maps anything.
     */
    private fun getCalls(reset: Boolean = false): Observable<ArrayList<Call>> {
        Single
            .zip(
                api.request(
                    GetCallsRequestOffsetLimit(_currentOffset, LIMIT),
                    GetCallsResponse::class.java
                ).observeOn(Schedulers.io()),
                aliasRepository.getAliasesObservable().observeOn(Schedulers.io()),
                BiFunction<GetCallsResponse, ArrayList<Alias>, List<Call>> { response, aliases ->
                    _loadingSubject.onNext(false)
                    // The cache is cleared only after a successful response, so a failed reset
                    // keeps the old rows.
                    if (reset) {
                        roomDb.callDao().clearAll()
                    } else {
                        _itemLoadingSubject.onNext(false)
                    }
                    response.result
                        .map { dto ->
                            // An alias belongs to the call if its number matches any of the call's numbers
                            val alias = aliases.find {
                                val destaliasNumber = it.number.toPureNumber()
                                destaliasNumber == dto.CLI?.toPureNumber() ||
                                        destaliasNumber == dto.CLD?.toPureNumber() ||
                                        destaliasNumber == dto.incoming_number?.toPureNumber()
                            }?.alias ?: ""

                            callMapper.map(
                                callDto = dto,
                                alias = alias
                            )
                        }
                        .also {
                            // After the insert the whole table is read back, so the result holds
                            // every cached call. For example, a second page of 100 inserted after
                            // 100 cached rows emits 200 calls.
                            roomDb.callDao().insertAll(it.map {
                                return@map callMapper.mapEntity(it)
                            })
                        }
                        .let {
                            return@let roomDb.callDao().getAll().map {
                                return@map callMapper.map(it)
                            }
                        }
                }
            )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    subj.onNext(ArrayList(it))
                }, {
                    // Nothing is emitted on failure, so subscribers keep the previous list and
                    // only see the message.
                    _loadingSubject.onNext(false)
                    _itemLoadingSubject.onNext(false)
                    errorUseCase.submitError("Не удалось получить список звонков")
                }
            )

        return subj
    }

    /**
     * Runs three dependent requests: the tariff update, then the current tariff, then the rates
     * for dst. tariffId and discount come from the first entries with those part_number values. If
     * either entry is absent, first() throws and the error reaches the emitter. On success the
     * result is formatted as a price per minute in rubles.
     */
    override fun getCallCostSingle(dst: String) = Single.create<String> { emitter ->
        api.request(UpdateTariffRequest(), UpdateTariffResponse::class.java)
            .subscribeOn(Schedulers.io())
            .flatMap { updateTariff ->
                api.request(PlusofonRequest("tariff/current"), CurrentTariffResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .flatMap { currTariff ->
                        try {
                            val tariffId =
                                currTariff.result.filter { it.part_number == "tariffId" }.first().product_qty
                            val discount =
                                currTariff.result.filter { it.part_number == "discount" }.first().product_qty

                            api.request(
                                RatesRequest(RatesParams(tariffId, discount, dst)),
                                RatesResponse::class.java
                            ).subscribeOn(Schedulers.io())
                        } catch (ex: Exception) {
                            throw ex
                        }
                    }
            }
            .subscribe({ callCost ->
                try {
                    checkNotNull(callCost)
                    emitter.onSuccess(
                        "${callCost.result.price_n} ₽/мин."
                    )
                } catch (ex: Exception) {
                    emitter.onError(ex)
                }
            }, {
                emitter.onError(it)
            })
    }

    /**
     * Shared by getCallsObservable and getMoreCalls, and read when getCalls builds its request.
     */
    var _currentOffset = 0L

    override fun getMoreCalls() {
        _itemLoadingSubject.onNext(true)

        Completable.create {
            // The offset equals the number of cached rows, so with 100 rows the next request asks
            // for offset 100 and limit 100. getCalls runs only after this count is set.
            _currentOffset = roomDb.callDao().getCount()

            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe {
                getCalls(false)
            }
    }

    override fun getItemLoadingObservable(): Observable<Boolean> {
        return _itemLoadingSubject
    }

    override fun getLoadingObservable(): Observable<Boolean> {
        return _loadingSubject
    }

    /**
     * Emits the cached calls on the io scheduler before any network result arrives. If the read
     * throws, no list is emitted here.
     */
    init {
        // Publish the cached calls from the local database
        Completable.create {
            try {
                subj.onNext(
                    roomDb.callDao().getAll().map {
                        return@map callMapper.map(
                            call = it
                        )
                    }.toCollection(ArrayList())
                )
            } catch (ex: Exception) {
                toString()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    companion object {
        /**
         * Page size sent with every call-list request.
         */
        const val LIMIT = 100
    }
}
