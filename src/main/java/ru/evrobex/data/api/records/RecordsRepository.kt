package ru.evrobex.data.api.records

import android.content.Context
import android.util.Base64

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import ru.evrobex.lib.records.IRecordsRepository

class RecordsRepository constructor(val context: Context): IRecordsRepository
{
    // Rewrites the Cache-Control header so that responses are served from the cache for a long time.
    private val REWRITE_CACHE_CONTROL_INTERCEPTOR = object : Interceptor
    {
        override fun intercept(chain: Interceptor.Chain): Response
        {
            val originalResponse = chain.proceed(chain.request())
            // 2800 days
            val maxAge = 60 * 60 * 24 * 2800
            return originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=$maxAge").build()
        }
    }

    override fun getCallSingle(url: String): Single<String>
    {
        // The Base64 of the url names the local file, so each url maps to one stored file.
        val urlBase64 = Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        // The check, download and write all run on the io scheduler once subscribed.
        return Single.create<String> { el ->
            val se = fileExists(context, "$urlBase64.mp3")

            // an already downloaded record is returned without a request
            if (!se.isNullOrEmpty())
            {
                el.onSuccess(se)
            }
            else
            {
                val httpClient = OkHttpClient.Builder()
                httpClient.networkInterceptors().add(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                val cacheDir = File(context.cacheDir, "responses")
                val client = httpClient.build()
                val request = Request.Builder().url(url).build()
                val response = client.newCall(request).execute()
                val body = response.body()

                if (!response.isSuccessful || body==null)
                    // An error status or a missing body fails the Single and no file is written.
                    el.onError(IllegalStateException("Response doesn't contain a file"))
                else
                {
                    // Writes to app-private storage and moves the finished file under that name,
                    // so later calls find it through fileExists.
                    context.openFileOutput("$urlBase64.mp3.part", Context.MODE_PRIVATE).use {
                        BinaryFileWriter(it).write(body.byteStream())
                    }
                    if (!context.getFileStreamPath("$urlBase64.mp3.part").renameTo(context.getFileStreamPath("$urlBase64.mp3")))
                        el.onError(IllegalStateException("Record file could not be stored"))
                    else
                        el.onSuccess(context.getFileStreamPath("$urlBase64.mp3").absolutePath)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    fun fileExists(context: Context, filename: String?): String?
    {
        val file = context.getFileStreamPath(filename)
        // Returns null when the file is absent, otherwise its absolute path.
        return if (file == null || !file.exists()) null else file.absolutePath
    }
}
