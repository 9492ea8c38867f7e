/*
 * Shows a switch for call records that mirrors and changes a flag held by ServicesUseCase. After
 * injection in onCreateView, a subscription to recordsEnabledObservable pushes each value onto the
 * switch on the main thread. The switch's listener sends user toggles back as enableRecords or
 * disableRecords, each with an analytics event. The subscription lives from onCreateView to
 * onDestroyView, and onResume may show a one-time feature hint pointing at the same switch.
 */
package ru.evrobex.virtualnumbers.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.lib.service.ServicesUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.featureDiscovery.featureDiscovery

class ServicesFragment : Fragment() {

    @Inject
    lateinit var servicesUseCase: ServicesUseCase

    @Inject
    lateinit var featureDiscoveryUseCase: FeatureDiscoveryUseCase

    /**
     * Held so the subscription can be dropped when the view goes away; it is null while no view
     * exists.
     */
    private var recordsDisposable : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_services, container, false)
        val application = requireActivity().application as App
        // Injection must come before the subscription below, which reads servicesUseCase.
        application.applicationComponent.inject(this)


        // Drops any earlier subscription, so a recreated view never has two subscriptions updating
        // the switch.
        recordsDisposable?.dispose()
        recordsDisposable = servicesUseCase.recordsEnabledObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Detach the listener so updating the switch doesn't report a user toggle
                    view.findViewById<SwitchMaterial>(R.id.records).setOnCheckedChangeListener(null)
                    view.findViewById<SwitchMaterial>(R.id.records).isChecked = it
                    // Re-attaches the listener after the programmatic change, so that only later
                    // user toggles reach the use case.
                    setupRecords()

                }, { })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the listener before the first emission arrives, so toggles made before then
        // still reach the use case.
        setupRecords();
    }

    private fun setupRecords() {
        requireView().findViewById<SwitchMaterial>(R.id.records).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                YandexMetrica.reportEvent("on_record")
                servicesUseCase.enableRecords()
            } else {
                YandexMetrica.reportEvent("off_record")
                servicesUseCase.disableRecords()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recordsDisposable?.dispose()
        recordsDisposable = null
    }

    override fun onResume() {
        super.onResume()
        if (featureDiscoveryUseCase.showRecords) {
            // The flag is cleared before the hint is shown, so the hint appears at most once even
            // if the fragment resumes again.
            featureDiscoveryUseCase.showRecords = false
            featureDiscovery(
                getString(R.string.call_records),
                getString(R.string.press_to_call_records),
                requireActivity(),
                accepted = {
                    YandexMetrica.reportEvent("wizard_record")
                },
                requireView().findViewById<SwitchMaterial>(R.id.records)
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ServicesFragment {
            return ServicesFragment()
        }
    }
}
