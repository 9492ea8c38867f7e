/*
 * Shows an onboarding wizard with three option checkboxes and Start and Skip buttons. Any checkbox
 * change re-runs checkOptions, which enables Start only while at least one box is checked. Start
 * and Skip each report an event to YandexMetrica, store a wizard type in the injected
 * FeatureDiscoveryUseCase and navigate to mainFragment. Injection happens in onCreate, so the use
 * case is set before any click handler can run.
 */
package ru.evrobex.virtualnumbers.featureDiscovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R

class FeatureDiscoveryFragment : Fragment() {

    @Inject
    lateinit var featureDiscoveryUseCase: FeatureDiscoveryUseCase

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) : FeatureDiscoveryFragment {
            val fragment = FeatureDiscoveryFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as App).applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feature_discovery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener ignores isChecked and re-reads all three boxes, so the result does not
        // depend on which box changed.
        view.findViewById<CheckBox>(R.id.check_services).setOnCheckedChangeListener { _, isChecked ->
            checkOptions()
        }

        view.findViewById<CheckBox>(R.id.check_cals_sms).setOnCheckedChangeListener { _, isChecked ->
            checkOptions()
        }

        view.findViewById<CheckBox>(R.id.check_platforms).setOnCheckedChangeListener { _, isChecked ->
            checkOptions()
        }

        view.findViewById<Button>(R.id.start).setOnClickListener {
            // Checked in priority order: calls/SMS first, then platforms, then the rest.
            if (requireView().findViewById<CheckBox>(R.id.check_cals_sms).isChecked) {
                YandexMetrica.reportEvent("wizard_smsandcalls")
                featureDiscoveryUseCase.setWizardType(FeatureDiscoveryUseCase.FEATURE_CALLS_SMS)
            } else if (requireView().findViewById<CheckBox>(R.id.check_platforms).isChecked) {
                YandexMetrica.reportEvent("wizard_number_for_site")
                featureDiscoveryUseCase.setWizardType(FeatureDiscoveryUseCase.FEATURE_CALLS_SMS)
            } else {
                YandexMetrica.reportEvent("wizard_get_sms")
                // FEATURE_SERVICES is reached when only check_services is checked.
                featureDiscoveryUseCase.setWizardType(FeatureDiscoveryUseCase.FEATURE_SERVICES)
            }
            // Start and Skip both lead to the same destination through this view's NavController.
            Navigation.findNavController(requireView()).navigate(R.id.mainFragment)
        }
        view.findViewById<Button>(R.id.skip_wizard).setOnClickListener {
            YandexMetrica.reportEvent("wizard_skip")
            // Skipping stores FEATURE_NONE, distinct from FEATURE_CALLS_SMS and FEATURE_SERVICES
            // chosen through Start.
            featureDiscoveryUseCase.setWizardType(FeatureDiscoveryUseCase.FEATURE_NONE)
            Navigation.findNavController(requireView()).navigate(R.id.mainFragment)
        }
    }

    /**
     * This runs only from the checkbox listeners, so until a box changes, Start keeps the enabled
     * state it was inflated with.
     */
    private fun checkOptions() {
        with (requireView().findViewById<Button>(R.id.start)){
            isEnabled = requireView().findViewById<CheckBox>(R.id.check_services).isChecked
                    || requireView().findViewById<CheckBox>(R.id.check_cals_sms).isChecked
                    || requireView().findViewById<CheckBox>(R.id.check_platforms).isChecked
        }
    }
}
