/*
 * Shows the registration photo step of verification on top of CameraFragmentBase. It supplies the
 * layout, the camera id and how captured bytes are saved, through verificationUseCase under the
 * app's external pictures directory. onCreateView wires the FAQ button to the verification FAQ
 * screen and the next button to the selfie step, using the view built by the base class.
 */
package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.Navigation

import io.reactivex.Single

import kotlin.jvm.JvmStatic

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.CameraFragmentBase

class RegistrationPhotoFragment : CameraFragmentBase() {

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_registration_photo, container, false)
    }

    /**
     * Receives the captured bytes; the Boolean in the returned Single comes from
     * saveRegistrationPhotoSingle. The `!!` throws when getExternalFilesDir returns null because
     * shared storage is not available.
     */
    override fun saveBitmap(bytes: ByteArray): Single<Boolean> {
        return verificationUseCase.saveRegistrationPhotoSingle(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath,
            bytes
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Relies on the base view holding camera_faq and next_button buttons.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        view.findViewById<Button>(R.id.camera_faq).setOnClickListener {
            Navigation.findNavController(requireView()).navigate(R.id.verificationFaqFragment)
        }

        view.findViewById<Button>(R.id.next_button).setOnClickListener {
            Navigation.findNavController(view)
                .navigate(R.id.action_registrationPhotoFragment_to_selfieFragment)
        }
        return view
    }

    override fun getCameraId(): Int
        = 0

    companion object {
        @JvmStatic
        fun newInstance() = RegistrationPhotoFragment()
    }
}
