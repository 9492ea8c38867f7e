/*
 * Sends a request object to the server and turns the reply into the caller's class. The object is
 * serialized by Gson and posted as the JSON body to the root path of the settings' server address,
 * with a Bearer token header. requestSync blocks on the call. request wraps the queued call in a
 * Single on the io scheduler and logs each request, response and failure both to LogUseCase and to
 * Logcat. Every call builds a fresh OkHttpClient and Retrofit, so no connection state is shared
 * between requests.
 */
package ru.evrobex.data.api

import android.util.Log

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.log.LogUseCase

class Api(val settings: ISettingsProvider?, val log: LogUseCase) : IApi {

    @Throws(IOException::class)
    override fun <T> requestSync(param: PlusofonRequest, javaClass: Class<T>): T {
        // Settings, token and server address must all be non-null; the double-bang throws
        // NullPointerException before any network work starts.
        val accessToken = settings!!.accessToken!!
        val json = Gson().toJson(param)
        val r = request(json, accessToken, settings.serverAddress!!).execute()
        // Retrofit leaves body() null for non-2xx replies, so an HTTP error code surfaces here as
        // NullPointerException rather than IOException.
        val resultJson = r.body()!!.string()
        return Gson().fromJson(resultJson, javaClass)
    }

    override fun <T : Any?> request(param: PlusofonRequest, javaClass: Class<T>): Single<T> {
        // Nothing is sent until subscription; each subscriber triggers its own network call.
        return Single.create<T> { emitter ->
            val accessToken = settings!!.accessToken!!
            val json = Gson().toJson(param)

            log.add(json)
            Log.d("Request", json)
            val r = request(json, accessToken, settings.serverAddress!!)
            r.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    log.add(t.message ?: t.toString())
                    // The original throwable only reaches the log; subscribers always get a new
                    // Error with the same fixed message.
                    emitter.onError(java.lang.Error("Невозможно загрузить данные"))
                }

                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    try {
                        // A missing body, a JSON syntax error or an empty body all end in onError.
                        // Gson returns null for empty input, and the double-bang below then
                        // throws.
                        val json = response.body()!!.string()
                        val parsedObject = Gson().fromJson(json, javaClass)
                        log.add(json)
                        Log.d("Response", json)
                        emitter.onSuccess(parsedObject!!)
                    }
                    catch (e: Exception) {
                        log.add(e.message ?: e.toString())
                        emitter.onError(e)
                    }
                }
            })
        }.subscribeOn(Schedulers.io())
    }

    fun request(json: String, accessToken: String, serverAddress: String): Call<ResponseBody> {
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, json)
        // The 120-second read timeout allows slow server replies; the interceptor stamps the token
        // on every request this client sends.
        val client = OkHttpClient.Builder()
                .addInterceptor(OAuthInterceptor("Bearer", accessToken))
                .readTimeout(120, TimeUnit.SECONDS)
                .build()
        val r = Retrofit.Builder()
                .client(client)
                .baseUrl(serverAddress)
                .build()
                .create(IApiRetrofit::class.java)
        return r.request(body)
    }

    /**
     * Builds the header value as type, a space, then token, for example "Bearer abc123".
     */
    class OAuthInterceptor internal constructor(private val tokenType: String,
                                                private val accessToken: String) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request()
                    .newBuilder()
                    .header("Authorization", tokenType + " " + accessToken)
                    .build())
            return response
        }

    }

    /**
     * Empty body, so calling it has no effect on queued or running requests.
     */
    override fun finishAllRequests() {
    }
}
