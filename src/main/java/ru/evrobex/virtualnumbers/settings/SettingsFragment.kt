/*
 * Binds two settings switches to stored flags: contact syncing on ContactsUseCase and SMS
 * notifications on SmsUseCase. The notifications switch writes its flag directly. Turning on
 * contact sync goes through a READ_CONTACTS permission check instead. If the permission is
 * missing, the flow continues asynchronously through the system permission request, its result
 * callback, or a dialog that can lead to the app's page in system settings. The sync flag is set
 * to true and syncing starts only once the permission is granted, and a cancelled dialog resets
 * the switch from the stored flag.
 */
package ru.evrobex.virtualnumbers.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class SettingsFragment : Fragment() {

    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    @Inject
    lateinit var smsUseCase: SmsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val application = requireActivity().application as App
        // Injection happens before inflation so the use cases are ready when onViewCreated reads
        // them.
        application.applicationComponent.inject(this)

        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The initial state comes from the stored flag and is set before the listener is attached,
        // so setting it reports no toggle.
        requireView().findViewById<SwitchMaterial>(R.id.sync_contacts).isChecked =
            contactsUseCase.syncEnabled
        requireView().findViewById<SwitchMaterial>(R.id.sync_contacts)
            .setOnCheckedChangeListener { _, isChecked ->

                if (isChecked) {
                    YandexMetrica.reportEvent("on_sync_contacts")
                    // The flag is not set here; it becomes true only when the permission check
                    // succeeds, either now or later in the permission callback.
                    checkPersmission()
                } else {
                    YandexMetrica.reportEvent("off_sync_contacts")
                    contactsUseCase.syncEnabled = false
                    stopSync()
                }
            }

        requireView().findViewById<SwitchMaterial>(R.id.notifications).isChecked =
            smsUseCase.notificationEnabled
        requireView().findViewById<SwitchMaterial>(R.id.notifications).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                YandexMetrica.reportEvent("on_notice_sms")
            }
            // Every change, on or off, is stored, but only switching on is reported to analytics.
            smsUseCase.notificationEnabled = isChecked
        }
    }

    private fun stopSync() {
        contactsUseCase.stopSync()
    }

    /**
     * Starts sync right away when the permission is already held. Otherwise getContactsPermission
     * has already started a request or dialog, and requestPermission or the dialog callbacks take
     * over.
     */
    fun checkPersmission() {
        if (getContactsPermission()) {
            contactsUseCase.syncEnabled = true
            contactsUseCase.startSync()
        }
    }


    /**
     * Registered as a property initializer so that it exists when the fragment is constructed,
     * because the Activity Result API requires registration before the fragment starts.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                contactsUseCase.syncEnabled = true
                contactsUseCase.startSync()
            } else {
                // On denial, a dialog is offered: confirming retries through
                // getContactsPermissionButton, and cancelling puts the switch back to the stored
                // flag.
                requireActivity().showBuyService(
                    requireContext().getString(R.string.allow_contacts),
                    "Перейти",
                    onSuccess = {
                        getContactsPermissionButton()
                    }, onCancel = {
                        requireView().findViewById<SwitchMaterial>(R.id.sync_contacts).isChecked =
                            contactsUseCase.syncEnabled
                    }
                )
            }
        }

    /**
     * Returns true only when READ_CONTACTS is already granted. Every other path starts a request
     * or a dialog and returns false.
     */
    private fun getContactsPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            // Without a rationale to show, the system request is launched directly; with one, the
            // app's own dialog is shown first.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                requestPermission.launch(android.Manifest.permission.READ_CONTACTS)

            } else {
                requireActivity().showBuyService(
                    requireContext().getString(R.string.allow_contacts),
                    requireContext().getString(
                        R.string.go
                    ),
                    onSuccess = {
                        getContactsPermissionButton()
                    }, onCancel = {
                        requireView().findViewById<SwitchMaterial>(R.id.sync_contacts).isChecked =
                            contactsUseCase.syncEnabled
                    }
                )
            }
            false
        }
    }

    internal fun getContactsPermissionButton() {
        // When a rationale is expected, the user is sent to this app's details page in system
        // settings, identified by a package URI; otherwise the system request is launched again.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri =
                Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            startActivity(intent)
        } else {
            requestPermission.launch(android.Manifest.permission.READ_CONTACTS)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the switch with the stored flag when the user returns, for example from system
        // settings. If the value changes here, the listener set in onViewCreated also fires.
        requireView().findViewById<SwitchMaterial>(R.id.sync_contacts).isChecked =
            contactsUseCase.syncEnabled
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
