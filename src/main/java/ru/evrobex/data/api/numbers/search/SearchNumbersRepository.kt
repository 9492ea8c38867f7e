/*
 * Fetches numbers that can be bought from the API and wraps each call in an RxJava Single. Both
 * search methods build a request, subscribe to api.request with SearchNumbersResponse and turn the
 * response into emitter calls: an error goes to onError, and a result list, or an empty list, goes
 * to onSuccess. Work is subscribed on the io scheduler and observed on the Android main thread, so
 * subscribers can update the UI directly.
 */
package ru.evrobex.data.api.numbers.search

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import ru.evrobex.data.api.Error
import ru.evrobex.data.api.IApi
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.numbers.ISearchNumbersRepository
import ru.evrobex.lib.numbers.NumberToBuy

 class SearchNumbersRepository(val settings: ISettingsProvider, val api: IApi):ISearchNumbersRepository {
    /**
     * Converts the numeric type, offset and limit to strings and delegates to the string overload;
     * for example, offset 20 becomes "20".
     */
    override fun getSearchNumbersObservable(regionType:String,cityCode:String,mask:String,type:Int,offset:Int,limit:Int):Single<ArrayList<NumberToBuy>>{
       return getSearchNumbersObservable(regionType,cityCode,mask,type.toString(),offset.toString(),limit.toString())
    }
    override fun getSearchNumbersObservable(regionType:String,cityCode:String,mask:String,type:String,offset:String,limit:String):Single<ArrayList<NumberToBuy>> {
        // The arguments are passed in a different order from this method's signature: type comes
        // before mask to match the request constructor.
        val request = SearchNumbersRequest(regionType,cityCode,type,mask,offset,limit)

        // The API call runs only when the Single is subscribed, and each subscription sends a new
        // request.
        return Single.create<ArrayList<NumberToBuy>> { emitter ->

            api.request(request, SearchNumbersResponse::class.java)
                    .subscribe({ apiResponse ->
                        try {
                            when {
                                apiResponse.error!=null -> emitter.onError(apiResponse.error!!)
                            }
                        when {
                            // A null result list becomes an empty list, so subscribers receive a
                            // list rather than null.
                            apiResponse.result!=null -> emitter.onSuccess(apiResponse.result!!)
                            else->{
                                val ret = ArrayList<NumberToBuy>()
                                emitter.onSuccess(ret)
                            }
                            }

                        }catch (e:Exception){
                            // Exceptions raised while handling the response are wrapped in the
                            // API's Error type, and only the message is kept.
                            val er = Error()
                            er.message = e.message
                            emitter.onError(er)
                        }
                    }, { throwable -> emitter.onError(throwable) } )
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
   /**
    * Follows the same flow as the search above, but the request asks for reserved personal numbers
    * and takes no filter arguments.
    */
   override fun getSearchTestNumbersObservable():Single<ArrayList<NumberToBuy>>{
        val request = SearchTestNumbersRequest()
        return Single.create<ArrayList<NumberToBuy>> { emitter ->

            api.request(request, SearchNumbersResponse::class.java)
                    .subscribe({ apiResponse ->
                        try {
                            when {
                                apiResponse.error!=null -> emitter.onError(apiResponse.error!!)
                            }
                            when {
                                apiResponse.result!=null -> emitter.onSuccess(apiResponse.result!!)
                                else->{
                                    val ret = ArrayList<NumberToBuy>()
                                    emitter.onSuccess(ret)
                                }
                            }

                        }catch (e:Exception){
                            val er = Error()
                            er.message = e.message
                            emitter.onError(er)
                        }
                    }, { throwable -> emitter.onError(throwable) } )
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }
}
