/*
 * A support screen that loads FAQ entries from verificationUseCase into a FaqAdapter list and
 * offers email, Telegram and VK contact buttons. Optional report and subject strings arrive
 * through arguments, which newInstance fills. The FAQ load runs on the IO scheduler and delivers
 * its result on the main thread. An empty result shows a retry error through MainActivity, and the
 * retry runs the same load again. Contact actions that throw are reported through errorUseCase
 * instead of crashing.
 */
package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.verification.VerificationUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.intentEmail
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.intentMessageTelegram
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.openUrl
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.FaqAdapter

class VerificationFaqFragment : Fragment() {

    @Inject
    lateinit var verificationUseCase: VerificationUseCase

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    @Inject
    lateinit var settings: ISettingsProvider

    /**
     * Holds only the latest FAQ subscription, because each retry overwrites it. onDestroy disposes
     * that one.
     */
    private var disposable: Disposable? = null
    private var subject: String? = null
    /**
     * When this is null or empty, the email button falls back to a default subject that includes
     * the customer id.
     */
    private var report: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without arguments, report and subject stay null.
        arguments?.let {
            report = it.getString(PARAM_REPORT)
            subject = it.getString(PARAM_SUBJECT)
        }

        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_verify_faq, container, false)
        val adapter = FaqAdapter(requireContext())
        rootView.findViewById<ListView>(R.id.list).adapter = adapter

        // The load starts as soon as the view is built, and the list stays empty until results
        // arrive.
        getItems(rootView, adapter)

        rootView.findViewById<Button>(R.id.email).setOnClickListener {
            try {
                // This is true for null, where null != false, and for "", so only a non-empty
                // report is used as the email subject.
                if (report?.isEmpty() != false) {
                    intentEmail(
                            requireContext(),
                            "support@mail.example",
                            "Обращение, customer ${settings.customerId}"
                    )
                } else {
                    intentEmail(
                            requireContext(),
                            "support@mail.example",
                            report
                    )
                }
            } catch (e: Exception) {
                // Any exception from the intent helper, for example when no mail app is present,
                // becomes a user-visible error message.
                errorUseCase.submitError(getString(R.string.no_email_app))
            }
        }
        rootView.findViewById<Button>(R.id.telegram).setOnClickListener {
            try {
                intentMessageTelegram(
                        requireContext(),
                        "example_support_bot"
                )
            } catch (e: Exception) {
                errorUseCase.submitError(getString(R.string.telegram_not_installed))
            }
        }
        rootView.findViewById<Button>(R.id.vk).setOnClickListener {
            try {
                openUrl(
                        requireContext(),
                        "https://vk.com/example_community"
                )
            } catch (e: Exception) {
                errorUseCase.submitError(getString(R.string.no_vk_viewer))
            }
        }
        return rootView
    }

    internal fun getItems(view: View, adapter: FaqAdapter) {
        // The fetch runs on Schedulers.io(), and the result is handled on the main thread, where
        // the adapter may be touched.
        disposable = verificationUseCase.getFaqSingle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // An empty list counts as a failure. The cast requires the host activity to be
                    // MainActivity.
                    if (it.size == 0) {
                        (requireActivity() as MainActivity)
                            .showError(
                                "Возникла ошибка",
                                "Повторить")
                            {
                                // Retry calls getItems again with the same view and adapter, which
                                // replaces the stored disposable.
                                getItems(view, adapter)
                            }
                    } else {
                        // The adapter's items are swapped first, and notifyDataSetChanged then
                        // redraws the list.
                        adapter.items = it
                        adapter.notifyDataSetChanged()
                    }
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal happens in onDestroy rather than onDestroyView, so a pending load can still
        // complete while the view is gone.
        disposable!!.dispose()
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
         */
        const val PARAM_REPORT = "report"
        const val PARAM_SUBJECT = "subject"

        @JvmStatic
        fun newInstance(report: String, subject: String) =
                VerificationFaqFragment().apply {
                    arguments = Bundle().apply {
                        putString(PARAM_REPORT, report)
                        putString(PARAM_SUBJECT, subject)
                    }
                }
    }
}
