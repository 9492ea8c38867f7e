/*
 * Builds the list of account operations from two sources: a JSON copy cached in the database, and
 * five billing-record queries to the API, one per service code. Both sources run on IO threads and
 * push into one BehaviorSubject, which every call returns at once. A lock on that subject and a
 * per-call networkDone flag stop a late cache read from replacing a list that already came from
 * the network. Network records are filtered, mapped to Operation by XdrMapper, cached in the
 * database and then emitted.
 */
package ru.evrobex.data.api.finances

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.evrobex.data.api.IApi
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.finances.IIncomeSpendingRepository
import ru.evrobex.lib.finances.Operation

class IncomeSpendingRepository(val db: IDb,
                               val api: IApi) : IIncomeSpendingRepository {

    /**
     * Service codes sent as the query filter and compared by XdrMapper to choose labels.
     */
    companion object {
        const val I_SERVICE_SINGLE = "1"
        const val I_SERVICE_INCOMING = "2"
        const val I_SERVICE_SPENDING = "3"
        const val I_SERVICE_SMS = "10"
        const val I_SERVICE_SUBSCRIPTION = "4"
    }

    /**
     * Shared across calls; a BehaviorSubject replays its latest list to each new subscriber.
     */
    val subj = BehaviorSubject.create<ArrayList<Operation>>()

    override fun getIncomeSpindingObservable(): Observable<ArrayList<Operation>> {
        // Written and read only while holding the subj lock, so a cache list that arrives after
        // the network list is dropped.
        var networkDone = false

        // Cache path: reads the JSON stored under the Operations class name and emits it only if
        // network data has not arrived yet.
        Observable.create<Any> {
            try {
                Gson().fromJson(
                        db.getData(Operations::class.java.name),
                        Operations::class.java).items
                        .filter { it.charged_amount.toDoubleOrNull() != 0.0 }
                        .map { XdrMapper.map(it) }.also {
                            synchronized(subj) {
                                if (!networkDone) subj.onNext(ArrayList(it))
                            }
                        }
            } catch (e: Exception) {
                // If nothing is stored or parsing fails, the exception is swallowed and this path
                // emits nothing.
                toString()
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe()


        // Network path: five queries share the same range, from a fixed start to the current local
        // time, and differ only in service code.
        Observable.create<Any> {
            try {
                val i1_params = XdrsRequest(
                        Params("2016-01-01 00:00:00",
                                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                I_SERVICE_SINGLE))

                val i1 = api.request(i1_params, XdrsResponse::class.java)

                val i2_params = XdrsRequest(
                        Params("2016-01-01 00:00:00",
                                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                I_SERVICE_INCOMING))

                val i2 = api.request(i2_params, XdrsResponse::class.java)

                val i3_params = XdrsRequest(
                        Params("2016-01-01 00:00:00",
                                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                I_SERVICE_SPENDING))

                val i3 = api.request(i3_params, XdrsResponse::class.java)

                val i4_params = XdrsRequest(
                        Params("2016-01-01 00:00:00",
                                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                I_SERVICE_SMS))

                val i4 = api.request(i4_params, XdrsResponse::class.java)

                val i5_params = XdrsRequest(
                        Params("2016-01-01 00:00:00",
                                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                I_SERVICE_SUBSCRIPTION))

                val i5 = api.request(i5_params, XdrsResponse::class.java)


                // zip succeeds only when all five succeed, and joins the lists in the order
                // single, incoming, spending, SMS, subscription. Any failure runs the error
                // branch, and onErrorReturn keeps the error from reaching the bare subscribe.
                Single.zip(i1, i2, i3, i4, i5, Function5<XdrsResponse,
                        XdrsResponse, XdrsResponse, XdrsResponse,
                        XdrsResponse, ArrayList<Xdr>>
                { i_single, i_incoming, i_spending, i_sms, i_subscription ->
                    ArrayList<Xdr>(i_single.result).also {
                        it.addAll(i_incoming.result)
                        it.addAll(i_spending.result)
                        it.addAll(i_sms.result)
                        it.addAll(i_subscription.result)
                    }
                }).doOnSuccess {
                    // `it` inside also is the unfiltered Xdr list, so the database stores
                    // zero-charge records too, and the cache path filters them again.
                    ArrayList(it
                            .filter { it.charged_amount.toDoubleOrNull() != 0.0 }
                            .map { XdrMapper.map(it) })
                            .also { toSubj ->
                                db.putData(Operations(it))
                                synchronized(subj) {
                                    // The flag is set together with the emission under one lock,
                                    // so the cache path sees either neither or both.
                                    networkDone = true
                                    subj.onNext(toSubj)
                                }
                            }
                }.doOnError {
                    // On any failure subscribers receive an empty list only when no list was
                    // shown yet.
                    if (!subj.hasValue()) subj.onNext(ArrayList())
                }.onErrorReturn { arrayListOf<Xdr>() }
                        .subscribeOn(Schedulers.io())
                        .subscribe()

            } catch (e: Exception){

            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe()

        // The subject is returned before any list exists; results arrive later from the IO
        // threads.
        return subj
    }
}
