/*
 * Shows the passport photo step of verification on top of CameraFragmentBase. It gives the base
 * class its layout, its camera id and the way captured bytes are stored, which is through
 * verificationUseCase under the app's external pictures directory. onCreateView takes the view
 * built by the base class and wires the FAQ button to the verification FAQ screen and the next
 * button to the registration photo step.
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

class PassportPhotoFragment : CameraFragmentBase() {

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_passport_photo, container, false)
    }

    /**
     * Called with the captured image bytes; the Boolean in the Single comes from
     * savePassportPhotoSingle. getExternalFilesDir returns null when shared storage is not
     * available, and the `!!` then throws.
     */
    override fun saveBitmap(bytes: ByteArray): Single<Boolean> {
        return verificationUseCase.savePassportPhotoSingle(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath,
            bytes
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class must return a view here. The layout must contain camera_faq and
        // next_button.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        view.findViewById<Button>(R.id.camera_faq).setOnClickListener {
            Navigation.findNavController(requireView()).navigate(R.id.verificationFaqFragment)
        }

        view.findViewById<Button>(R.id.next_button).setOnClickListener {
            Navigation.findNavController(view)
                .navigate(R.id.action_passportPhotoFragment_to_registrationPhotoFragment)
        }

        return view
    }

    override fun getCameraId(): Int
        = 0

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PassportPhotoFragment {
            return PassportPhotoFragment()
        }
    }
}
