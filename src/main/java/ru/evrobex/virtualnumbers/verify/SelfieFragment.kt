/*
 * A selfie step built on CameraFragmentBase that supplies a camera id, the selfie layout and a
 * save step, then wires the FAQ and next buttons onto the view the base class returns. Bytes
 * passed to saveBitmap go to verificationUseCase together with this app's external pictures
 * directory. Pressing next starts verificationUseCase.upload() and immediately navigates to the
 * progress screen without waiting for any result. getFileBase64 is a standalone helper that is not
 * called from the code shown here.
 */
package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.navigation.Navigation
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.CameraFragmentBase

class SelfieFragment : CameraFragmentBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun getCameraId(): Int {
        // A fixed id that is handed back to the base class.
        return 1
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(
            R.layout.fragment_selfie,
            container, false
        )
    }

    override fun saveBitmap(bytes: ByteArray): Single<Boolean> {
        return verificationUseCase.saveSelfieSingle(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath,
            bytes
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! expects the base class to always return a view here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        view.findViewById<Button>(R.id.camera_faq).setOnClickListener {
            Navigation.findNavController(requireView())
                .navigate(R.id.verificationFaqFragment)
        }
        view.findViewById<Button>(R.id.next_button).setOnClickListener {
            send()
        }
        // The progress indicator starts hidden on this screen.
        view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        return view
    }

    private fun send() {
        // upload() is started, but its outcome is not observed here, so navigation proceeds at
        // once.
        uploadFile()
        Navigation.findNavController(requireView())
            .navigate(R.id.action_selfieFragment_to_verifyProgressFragment)
    }

    fun getFileBase64(fileName: String): String {
        val file = File(fileName)
        // The buffer is sized from the file length, so the whole file is read into a single array.
        val size = file.length().toInt()
        val bytes = ByteArray(size)
        val buf = BufferedInputStream(FileInputStream(file))
        buf.read(bytes, 0, bytes.size)
        buf.close()
        // Base64.DEFAULT adds line breaks, roughly every 76 output characters, so a 3-byte file
        // gives four characters plus a newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun uploadFile() {
        verificationUseCase.upload()
    }

    fun uploadSelfie() {
    }

    fun uploadPassport(fileName: String) {
    }

    fun uploadRegistration() {
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelfieFragment().apply {

            }
    }
}
