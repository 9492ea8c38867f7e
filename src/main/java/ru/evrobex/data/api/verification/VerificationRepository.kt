/*
 * Wraps three server operations as Rx streams. A lead update and a file upload each come back as a
 * Single<Boolean>, true only when the response result equals 1. An FAQ list is held in a lazily
 * created BehaviorSubject. Each getFaqObservable call starts a background load. It emits the
 * database copy first, then the list fetched from the settings URL, and stores that fetched list
 * back in the database.
 */
package ru.evrobex.data.api.verification

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.evrobex.data.api.IApi
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.verification.FaqItem
import ru.evrobex.lib.verification.IVerificationRepository

class VerificationRepository(
    val settings: ISettingsProvider, val db: IDb, val api: IApi
) : IVerificationRepository {


    /**
     * The Single never fails: a request error, a null result or any value other than 1 all become
     * false.
     */
    override fun getUpdateLeadSingle(): Single<Boolean> {
        return Single.create<Boolean> {
            api.request(UpdateLeadRequest(), UpdateLeadReponse::class.java)
                .subscribe({ reponse ->
                    try {
                        if (reponse.result == 1) {
                            it.onSuccess(true)
                        } else {
                            it.onSuccess(false)
                        }
                    } catch (e: Exception) {
                        it.onSuccess(false)
                    }

                }, { _ ->
                    it.onSuccess(false)
                })
        }


    }

    /**
     * Created on the first getFaqObservable call and shared by later calls, so a new subscriber
     * gets the latest list at once.
     */
    private var faqSubject: BehaviorSubject<ArrayList<FaqItem>>? = null


    override fun getFaqObservable(): Observable<ArrayList<FaqItem>> {

        if (faqSubject == null) {
            faqSubject = BehaviorSubject.create<ArrayList<FaqItem>>()
        }



        // Emit the cached FAQ first, then refresh it from the network
        Observable
            .create<ArrayList<FaqItem>> { emitter ->
                try{
                    // The cache is read under Faq's class name and parsed as a Faq wrapper; a
                    // missing or unparsable entry is skipped and nothing is emitted from it.
                    val name = Faq::class.java.name
                    val data = db.getData(name)
                    faqSubject!!.onNext(Gson().fromJson(data, Faq::class.java).items)
                }catch (e:Exception){}

                try {

                    // execute() below blocks the thread, so this depends on the
                    // subscribeOn(Schedulers.io()) further down.
                    val httpClient = OkHttpClient()
                    val request = Request.Builder()
                        .url(settings.faqUrl!!)
                        .build()

                    // A null body throws here and falls into the catch.
                    val body = httpClient.newCall(request).execute().body()!!

                    // The body is parsed as a bare JSON array of FaqItem; the anonymous TypeToken
                    // keeps the generic element type for Gson.
                    val result: ArrayList<FaqItem> = Gson().fromJson(
                        body.string(),
                        object : TypeToken<ArrayList<FaqItem>>() {}.type
                    )

                    faqSubject!!.onNext(result)
                    // If this write throws, the catch below keeps the fresh list already emitted.
                    db.putData(Faq(result))

                } catch (e: Exception) {
                    // Any fetch or parse failure emits an empty list only when no list was shown yet.
                    if (!faqSubject!!.hasValue()) {
                        faqSubject!!.onNext(ArrayList())
                    }
                }

            }
            .subscribeOn(Schedulers.io())
            .subscribe()

        // Returned at once; lists arrive later from the background load, and the subject never
        // completes.
        return faqSubject!!
    }


    /**
     * Maps results like getUpdateLeadSingle. An unrecognized file name such as "scan.png" makes
     * AddFileParam throw inside create, so the Single errors instead of giving false.
     */
    override fun getUploadFileSingle(file: String, fileName: String): Single<Boolean> {
        return Single
            .create<Boolean> {

                api
                    .request(AddFileRequest(file, fileName), AddFileResponse::class.java)
                    .subscribe({ response ->

                        try {
                            if (response.result == 1) {
                                it.onSuccess(true)
                            } else {
                                it.onSuccess(false)
                            }
                        } catch (e: Exception) {

                            it.onSuccess(false)
                        }

                    }, { _ ->
                        it.onSuccess(false)
                    })
            }
    }
    /**
     * Named wrapper so the FAQ list can be stored in the database and parsed back with Gson.
     */
    class Faq(val items: ArrayList<FaqItem>)

}
