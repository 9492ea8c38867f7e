/*
 * Signs the user in and fetches account data. The token comes from a login server that uses its
 * own Retrofit and OkHttp client, and the other calls go through the shared IApi. getToken builds
 * a Retrofit service on each call and maps HTTP results and error bodies into a Single. The
 * remaining calls map API replies into domain values, mostly on Schedulers.io. The push-token
 * upload retries itself on failure.
 */
package ru.evrobex.data.api.login

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.apache.commons.lang.StringEscapeUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.aboutMe.AboutMeMapper
import ru.evrobex.data.api.aboutMe.GetAboutMeRequest
import ru.evrobex.data.api.aboutMe.GetAboutMeResponse
import ru.evrobex.data.api.login.esia.GetEsiaRequest
import ru.evrobex.data.api.login.esia.GetEsiaResponse
import ru.evrobex.data.api.sip.GetMobappSipRequest
import ru.evrobex.data.api.sip.GetMobappSipResponse
import ru.evrobex.data.api.sip.SipUserMapper
import ru.evrobex.data.api.token.AddPushTokenRequest
import ru.evrobex.data.api.token.AddPushTokenResponse
import ru.evrobex.data.api.token.Param
import ru.evrobex.data.api.verification.MobappVerifiedRequest
import ru.evrobex.data.api.verification.MobappVerifiedResponse
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.log.LogUseCase
import ru.evrobex.lib.login.AboutMe
import ru.evrobex.lib.login.ILoginRepository
import ru.evrobex.lib.login.SipUser

internal class LoginRepository(val settings: ISettingsProvider, val api: IApi, val log: LogUseCase): ILoginRepository {
	/**
	 * Token calls can wait up to 120 seconds for a reply to be read before failing.
	 */
	val httpClientBuilder = OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS)
	/**
	 * Each HTTP log line is passed to the app's LogUseCase.
	 */
	val logger = HttpLoggingInterceptor.Logger { log.add(it) }
	val logging = HttpLoggingInterceptor(logger)
	val httpClient: OkHttpClient

	/**
	 * The level and interceptor must be set before build(), since the built client keeps the
	 * interceptors it had at that point.
	 */
	init {
		logging.level = HttpLoggingInterceptor.Level.BASIC
		httpClientBuilder.addInterceptor(logging)
		httpClient = httpClientBuilder.build()
	}

	override fun getToken(phone: String, pin: String): Single<String> {
		// The base URL is read from settings on every call, so a changed loginServer or
		// newClientId takes effect on the next token request.
		return  Single.create<String> { subscriber ->
			Retrofit.Builder()
					.baseUrl(settings.loginServer)
					.addConverterFactory(GsonConverterFactory.create())
					.client(httpClient)
					.build().create(IOAuth::class.java)
					.getToken(GetTokenRequest(phone, pin, settings.newClientId))
					.enqueue(object : Callback<GetTokenResponse> {
						override fun onFailure(call: Call<GetTokenResponse>, t: Throwable) {
							// Any transport failure is replaced by one fixed Russian message, so
							// the original cause is not passed to the subscriber.
							subscriber.onError(Throwable("Нет соединения с сервером"))
						}

						override fun onResponse(call: Call<GetTokenResponse>, response: Response<GetTokenResponse>) {
							val response1 = response.body()
							// For any status other than 200, the error body is unescaped with Java
							// escape rules and then parsed as the lib ErrorResult, and its error
							// is handed to the subscriber.
							if (response.code() != 200) {
								val body = response.errorBody()
								try {
									val s = StringEscapeUtils.unescapeJava(body!!.string())
									val result = Gson().fromJson(s, ru.evrobex.lib.login.ErrorResult::class.java)
									subscriber.onError(Throwable(result.result.error))
								} catch (e: Exception) {
									// Covers a missing error body and JSON that does not match,
									// giving a generic message instead.
									subscriber.onError(Throwable("Возникла ошибка"))
								}
							} else if (response.code() == 200) {
								// Emits the access token from the reply's result.
								subscriber.onSuccess(response.body()?.result?.accessToken!!)
							}
						}

					})
		}
	}

	override fun getEsiaSingle(): Single<String> {
		// The reply's result code becomes the emitted string.
		return api.request(GetEsiaRequest(), GetEsiaResponse::class.java)
				.map { t -> t.result!!.code }
	}

	override fun getAboutMeSingle(): Single<AboutMe> {
		// AboutMeMapper turns the raw reply into AboutMe; the request is subscribed on the io
		// scheduler.
		return api.request(GetAboutMeRequest(), GetAboutMeResponse::class.java)
				.map(AboutMeMapper::map)
				.subscribeOn(Schedulers.io())
	}

	override fun getSipUserSingle(customerId: String): Single<SipUser> {
		// The customerId from the caller is passed to SipUserMapper together with the reply.
		return api.request(GetMobappSipRequest(), GetMobappSipResponse::class.java)
				.map { t -> SipUserMapper.map(t, customerId) }
				.subscribeOn(Schedulers.io())
	}

	/**
	 * Присылает на сервер токен пуш-уведомлений.
	 * Если отправка не удалась, через 5 секунд производится переотправка
	 */
	override fun sendToken(token: String) {
		// Both subscription and callbacks run on io threads; the returned Disposable is not kept,
		// so callers cannot cancel the upload.
		api.request(AddPushTokenRequest(Param(token)), AddPushTokenResponse::class.java)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.doOnSuccess { response ->
					if(response.result!= null && response.result.toInt() == 1)
						// Success counts only when result is non-null and converts to 1; anything
						// else is thrown, which sends the chain to the error handler.
						return@doOnSuccess
					else
						throw Throwable()
				}
				.subscribe({ }, { e ->
					Thread.sleep(5000)
					// After the pause, a new request is built by calling sendToken again. This
					// repeats with no attempt limit until the server confirms.
					sendToken(token)
				})
	}

	override fun getVerifiedObservable(): Single<Boolean> {
		// Emits true only when the result status equals "verify_ok"; a null result or any other
		// status gives false.
		return api.request(MobappVerifiedRequest(), MobappVerifiedResponse::class.java)
				.map { t -> t.result?.status == "verify_ok" }
				.subscribeOn(Schedulers.io())
	}
}
