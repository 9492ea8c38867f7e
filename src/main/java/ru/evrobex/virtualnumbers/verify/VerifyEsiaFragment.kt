/*
 * Runs the ESIA step of verification. A button asks loginUseCase for a code and, when one arrives,
 * opens it in an external app. While the fragment is resumed it watches
 * loginUseCase.verifiedObservable and moves to the main fragment once that emits true. The asked
 * flag records that the external login was opened, so each false emission swaps the login button
 * for a waiting message. Exit clears settings and both databases off the main thread, then
 * restarts the activity.
 */
package ru.evrobex.virtualnumbers.verify

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.navigation.Navigation

import com.google.android.material.button.MaterialButton
import com.yandex.metrica.YandexMetrica

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.doRestart
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.VerifyFragmentBase

class VerifyEsiaFragment : VerifyFragmentBase() {

    /**
     * Both subscriptions exist only between onResume, which creates them, and onPause, which
     * disposes them and sets them to null.
     */
    private var disposableTimer: Disposable? = null
    private var disposableVerify: Disposable? = null

    /**
     * This becomes true only in loginEsia after a code has been received. Nothing here saves it in
     * savedInstanceState, so a recreated fragment starts with false and shows the login button
     * again.
     */
    private var asked: Boolean = false

    @Inject
    lateinit var loginUseCase: LoginUseCase

    @Inject
    lateinit var db: IDb

    @Inject
    lateinit var roomDb: RoomDb

    @Inject
    lateinit var settingsUseCase: SettingsUseCase

    /**
     * The field is kept so that a second exit confirmation disposes the clearing chain that is
     * still pending before it starts a new one.
     */
    var clearDbDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_verify_esia, container, false)
        view.findViewById<MaterialButton>(R.id.gosuslugi).setOnClickListener {
            loginEsia()
        }
        view.findViewById<Button>(R.id.questions).setOnClickListener { goFaq() }
        view.findViewById<TextView>(R.id.exit).setOnClickListener {
            YandexMetrica.reportEvent("exit_esia")
            requireActivity().showBuyService(
                getString(R.string.shure_exit),
                getString(R.string.confirm),
                {

                    clearDbDisposable?.dispose()
                    // The clearing work runs on the io scheduler. delaySubscription and delay add
                    // one second each, so the restart comes about two seconds after the user
                    // confirms.
                    clearDbDisposable =
                        Completable.create { emitter ->
                            settingsUseCase.clearSettings()
                            db.clearAllTables()
                            roomDb.clearAllTables()
                            emitter.onComplete()

                        }
                            .delaySubscription(1, TimeUnit.SECONDS)
                            .delay(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                requireActivity().doRestart()
                            }, {
                                // A failed clear also restarts the app. It uses the nullable
                                // activity, so nothing happens if the fragment is already
                                // detached.
                                activity?.doRestart()
                            })

                }, {})
        }

        return view
    }

    /**
     * onErrorReturn turns a failed request into an empty string. A failure and an empty code
     * therefore take the same branch, which shows an error whose retry action calls loginEsia
     * again.
     */
    private fun loginEsia() {
        YandexMetrica.reportEvent("open_gosuslugi")

        loginUseCase.getEsiaSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { "" }
            .doOnSuccess {
                // The result is delivered later on the main thread, and the fragment may have been
                // detached by then. Without this check, requireActivity would throw.
                if (!isAdded) return@doOnSuccess
                if (it.isNullOrEmpty()) {
                    (requireActivity() as MainActivity).showError(
                        "Нет соединения с сервером",
                        "Повторить"
                    ) {
                        loginEsia()
                    }
                } else {
                    // This is set before the external app starts, so the verifiedObservable
                    // handler sees it when onResume runs on return and shows the waiting message.
                    asked = true
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://oauth.example/hook/esia-auth?code=${it}")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            }
            .subscribe()
    }

    override fun onResume() {
        super.onResume()

        disposableTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .timeInterval()
            .subscribe {
                loginUseCase.verifiedObservable
            }

        // Each emission is handled on the main thread. For example, with asked false, a false
        // emission hides waiting_verify and shows the login button; with asked true, it does the
        // reverse. An error ends the subscription with no change to the UI, and a new one is made
        // on the next onResume.
        disposableVerify = loginUseCase.verifiedObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_verifyEsiaFragment_to_mainFragment)
                    YandexMetrica.reportEvent("verified")
                } else {
                    requireView().findViewById<TextView>(R.id.waiting_verify).apply {
                        if (asked) visibility = View.VISIBLE
                        else visibility = View.GONE
                    }
                    requireView().findViewById<View>(R.id.gosuslugi).apply {
                        if (asked) visibility = View.GONE
                        else visibility = View.VISIBLE
                    }
                }
            }, {

            })

    }

    override fun onPause() {
        super.onPause()
        // Disposing here stops navigation and view updates while the fragment is paused.
        disposableVerify?.dispose()
        disposableVerify = null
        disposableTimer?.dispose()
        disposableTimer = null
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            VerifyEsiaFragment()
    }
}
