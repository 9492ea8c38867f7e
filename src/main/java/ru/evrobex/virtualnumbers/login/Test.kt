/*
 * Builds a Retrofit client for the login server with an RxJava call adapter and a Gson converter,
 * then enqueues a getPin request through IOAuth with an empty phone string. The response and
 * failure callbacks take no action.
 */
package ru.evrobex.virtualnumbers.login

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.evrobex.data.api.login.GetPinRequest
import ru.evrobex.data.api.login.GetPinResponse
import ru.evrobex.data.api.login.IOAuth
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

class Test {
    /**
     * The request is sent on each read of this property, because all the work happens inside its
     * getter.
     */
    val pinClick: Unit
        get() {
            // No OkHttp client is set, so Retrofit builds its default one for each read.
            val retrofit = Retrofit.Builder()
                .baseUrl(Settings.loginServer)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            // enqueue returns at once, and the call completes asynchronously.
            retrofit.create(IOAuth::class.java)
                .getPin(GetPinRequest(""))
                .enqueue(object : Callback<GetPinResponse> {
                    override fun onFailure(call: Call<GetPinResponse>, t: Throwable) {

                    }

                    override fun onResponse(
                        call: Call<GetPinResponse>,
                        response: Response<GetPinResponse>
                    ) {

                    }
                })
        }
}
