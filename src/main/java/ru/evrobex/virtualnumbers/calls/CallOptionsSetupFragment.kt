/*
 * Lets the user pick which action icons are turned on for calls, using a screen of toggle
 * checkboxes and a Save button. In onCreateView the fragment first gets its settings provider
 * injected, then copies each stored flag into a private field, shows it on its checkbox and
 * attaches a listener that updates the field and reports an analytics event. The fields act as a
 * draft: nothing is written back until Save, which copies all ten fields into the settings
 * provider and pops the navigation back stack.
 */
package ru.evrobex.virtualnumbers.calls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.IconButtonCheckbox

class CallOptionsSetupFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CallOptionsSetupFragment()
    }

    @Inject
    lateinit var settings: ISettingsProvider

    /**
     * These fields hold the edited values between loading and saving; toggling a checkbox changes
     * only the field, not the stored setting.
     */
    private var blockIconCallsEnabled: Boolean = false
    private var transcribationIconCallsEnabled: Boolean = false
    private var profileIconCallsEnabled: Boolean = false
    private var notificationIconCallsEnabled: Boolean = false
    private var listenIconCallsEnabled: Boolean = false
    private var whatsappIconCallsEnabled: Boolean = false
    private var telegramIconCallsEnabled: Boolean = false
    private var smsIconCallsEnabled: Boolean = false
    private var callIconCallsEnabled: Boolean = false
    private var tagIconCallsEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireContext().applicationContext as App).applicationComponent.inject(this)

        // Inside run, this is the inflated root view, so findViewById searches this layout and the
        // block's result is the view returned to the framework.
        return inflater.inflate(R.layout.fragment_call_options_setting, container, false).run {

            // The !! requires the provider to return a non-null value for this flag; a null here
            // throws NullPointerException while the view is created.
            callIconCallsEnabled = settings.callIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.call_checkbox).setChecked(callIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.call_checkbox).setCheckedChangedListener { btn, isChecked ->
                callIconCallsEnabled = isChecked
                // This event is sent only when the box is turned on, while the listeners below
                // send their event on every change, including turning off.
                if(isChecked)YandexMetrica.reportEvent("add_action_call_calls")
                // The lambda's last expression is its result, so the listener returns null.
                null
            }

            smsIconCallsEnabled = settings.smsIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.sms_checkbox).setChecked(smsIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.sms_checkbox).setCheckedChangedListener { btn, isChecked ->
                smsIconCallsEnabled = isChecked
                YandexMetrica.reportEvent("add_action_sms_calls")
                null
            }

            telegramIconCallsEnabled = settings.telegramIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.telegram_checkbox).setChecked(telegramIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.telegram_checkbox).setCheckedChangedListener { btn, isChecked ->
                telegramIconCallsEnabled = isChecked
                YandexMetrica.reportEvent("add_action_telegram_calls")
                null
            }

            whatsappIconCallsEnabled = settings.whatsappIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.whatsapp_checkbox).setChecked(whatsappIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.whatsapp_checkbox).setCheckedChangedListener { btn, isChecked ->
                whatsappIconCallsEnabled = isChecked
                YandexMetrica.reportEvent("add_action_whatsapp_calls")
                null
            }

            listenIconCallsEnabled = settings.listenIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.listen_checkbox).setChecked(listenIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.listen_checkbox).setCheckedChangedListener { btn, isChecked ->
                listenIconCallsEnabled = isChecked
                YandexMetrica.reportEvent("add_action_listen_calls")
                null
            }

            profileIconCallsEnabled = settings.profileIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.profile_checkbox).setChecked(profileIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.profile_checkbox).setCheckedChangedListener { btn, isChecked ->
                profileIconCallsEnabled = isChecked
                YandexMetrica.reportEvent("add_action_profile_calls")
                null
            }

            // These three flags have no checkbox on this screen, so a null stored value defaults
            // to false instead of throwing. Save writes them back unchanged, which turns a stored
            // null into false.
            transcribationIconCallsEnabled = settings.transcribationIconCallsEnabled ?: false
            notificationIconCallsEnabled = settings.notificationIconCallsEnabled ?: false
            tagIconCallsEnabled = settings.tagIconCallsEnabled ?: false

            blockIconCallsEnabled = settings.blockIconCallsEnabled!!
            findViewById<IconButtonCheckbox>(R.id.block_checkbox).setChecked(blockIconCallsEnabled)
            findViewById<IconButtonCheckbox>(R.id.block_checkbox).setCheckedChangedListener { btn, isChecked ->
                blockIconCallsEnabled = isChecked
                YandexMetrica.reportEvent("add_action_block_calls")
                null
            }

            // This is the only place the draft values reach settings; leaving the screen any other
            // way drops the changes.
            findViewById<Button>(R.id.save).setOnClickListener {

                settings.blockIconCallsEnabled = blockIconCallsEnabled
                settings.transcribationIconCallsEnabled = transcribationIconCallsEnabled
                settings.profileIconCallsEnabled = profileIconCallsEnabled
                settings.notificationIconCallsEnabled = notificationIconCallsEnabled
                settings.listenIconCallsEnabled = listenIconCallsEnabled
                settings.whatsappIconCallsEnabled = whatsappIconCallsEnabled
                settings.telegramIconCallsEnabled = telegramIconCallsEnabled
                settings.smsIconCallsEnabled = smsIconCallsEnabled
                settings.callIconCallsEnabled = callIconCallsEnabled
                settings.tagIconCallsEnabled = tagIconCallsEnabled

                // The controller is found from the clicked root view, so this needs the view to be
                // attached to a navigation host, which it is once it can be clicked.
                Navigation.findNavController(this).popBackStack()
            }

            this
        }
    }
}
