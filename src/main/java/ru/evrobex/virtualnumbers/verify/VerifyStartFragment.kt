/*
 * Start screen of verification with three buttons: one begins the loginEsia flow, one moves to the
 * passport photo step, and one calls goFaq inherited from VerifyFragmentBase. loginEsia asks
 * loginUseCase.esiaSingle for a code on the io scheduler and, back on the main thread, either
 * shows a retry error when the code is empty or opens a web address carrying that code through an
 * ACTION_VIEW intent. loginUseCase is injected in onCreate, before the view wires its listeners.
 */
package ru.evrobex.virtualnumbers.verify

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.VerifyFragmentBase

class VerifyStartFragment : VerifyFragmentBase() {

    companion object {
        @JvmStatic
        fun newInstance() = VerifyStartFragment()
    }

    @Inject
    lateinit var loginUseCase: LoginUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_verify_start, container, false)
        // Each tap starts a separate, independent request.
        v.findViewById<MaterialButton>(R.id.gosuslugi).setOnClickListener { loginEsia() }
        v.findViewById<Button>(R.id.start).setOnClickListener {
            // Uses the raw action id that VerifyStartFragmentDirections also wraps.
            Navigation.findNavController(v).navigate(R.id.action_verifyStartFragment_to_passportPhotoFragment)
        }
        v.findViewById<Button>(R.id.questions).setOnClickListener {
            goFaq()
        }
        return v
    }

    fun loginEsia() {
        loginUseCase.esiaSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { "" }
            .doOnSuccess {
                // The fragment may be detached when the result arrives, and requireActivity()
                // would throw then.
                if (!isAdded) return@doOnSuccess
                if (it.isNullOrEmpty()) {
                    (requireActivity() as MainActivity)
                        .showError("Нет соединения с сервером",
                            "Повторить") { loginEsia() }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The received code becomes the value of the code query parameter.
                    intent.data = Uri.parse("https://oauth.example/hook/esia-auth?code=$it")
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            .subscribe()
    }
}
