/*
 * Abstract fragment that shows a live camera preview, takes a frame from it, encodes the frame as
 * JPEG and passes the bytes to the subclass's saveBitmap, then switches between a camera state and
 * a review state. When the fragment resumes, it checks the camera permission and, if granted,
 * calls initSurface, which builds a fresh SurfaceView, opens the camera and attaches a
 * HolderCallback. onPause detaches that callback and releases the camera. The shot button gives
 * the current SurfaceView to ScreenshotHelper and handles the Bitmap it reports. Subclasses supply
 * the layout, the camera id and the storage step.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.verification.VerificationUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.HolderCallback
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.IScreenshotListener
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.ScreenshotHelper

abstract class CameraFragmentBase : VerifyFragmentBase() {

    /**
     * Must return a non-null view holding permissions_button, retake, next_button, shot, photo,
     * surface_container, camera_faq and overlay_container, because onCreateView asserts it and
     * every state method looks these ids up.
     */
    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View?
    abstract fun getCameraId(): Int
    /**
     * Receives quality-100 JPEG bytes; emitting true moves to the review state, while false or an
     * error shows the generic error dialog.
     */
    abstract fun saveBitmap(bytes: ByteArray): Single<Boolean>


    /**
     * Opened in initSurface and released in onPause; it is set back to null only when opening
     * fails.
     */
    private var camera: Camera? = null
    private var holderCallback: HolderCallback? = null
    private var sv: SurfaceView? = null
    private var holder: SurfaceHolder? = null
    /**
     * Becomes true after the launcher returns any result, so a never-asked state can be told apart
     * from a permanent denial.
     */
    private var permissionAnswered = false

    @Inject
    lateinit var verificationUseCase: VerificationUseCase
    @Inject
    lateinit var settings: ISettingsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the subclass returns null.
        val layout = inflateView(inflater, container)!!
        // The screen starts in the camera state with the permission, retake and next controls
        // hidden.
        layout.findViewById<Button>(R.id.permissions_button).visibility = View.GONE
        layout.findViewById<TextView>(R.id.retake).visibility = View.GONE
        layout.findViewById<Button>(R.id.next_button).visibility = View.GONE
        layout.findViewById<ImageButton>(R.id.shot).setOnClickListener { shotClick() }
        layout.findViewById<TextView>(R.id.retake).setOnClickListener { setStateCamera() }
        layout.findViewById<Button>(R.id.permissions_button)
            .setOnClickListener { getCameraPermissionButton() }
        return layout
    }

    private fun getCameraPermissionButton() {
        // Once a request was answered, no rationale due means a launched request can return at
        // once without a dialog, so the app details settings screen is opened instead.
        if (permissionAnswered && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                data = uri
                startActivity(this)
            }
        } else {
            requestPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun shotClick() {
        // sv stays null until initSurface has run, which only happens after the permission is
        // granted, so taps before that do nothing.
        if (sv == null) return

        ScreenshotHelper(sv!!, object : IScreenshotListener {
            override fun onResult(b: Bitmap) {
                // View updates are posted to the main thread whichever thread ScreenshotHelper
                // reports on.
                requireActivity().runOnUiThread {
                    requireView().findViewById<ImageView>(R.id.photo).setImageBitmap(b)

                    try {
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        Single.create<ByteArray> {
                            val stream = ByteArrayOutputStream()
                            // JPEG at quality 100 is encoded on the io scheduler, off the main
                            // thread.
                            b.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            val res = stream.toByteArray()
                            stream.close()
                            it.onSuccess(res)

                        }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn { ByteArray(0) }
                            .doOnSuccess {
                                    if (it.isNotEmpty()) {
                                        saveBitmap(it)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .onErrorReturn { false }
                                            .doOnSuccess {
                                                if (it)
                                                    setStateLookup()
                                                else
                                                    showError()
                                            }
                                            .subscribe({}, {})

                                    } else {
                                        showError()
                                    }
                                }
                            .subscribe({}, {})

                    } catch (ex: Exception) {

                        showError()
                    }

                }
            }

        }).capture()
    }

    private fun showError() {
        // The cast assumes the host activity is MainActivity and throws otherwise.
        var currentActivity = requireActivity() as MainActivity
        currentActivity.showError("Возникла ошибка", "Ок") {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // When the permission is missing, getCameraPermission has already launched a request or
        // shown the button, and a later grant starts the surface from the launcher callback.
        if (getCameraPermission()) {
            initSurface()
        }
    }


    override fun onPause() {
        super.onPause()
        // The callback is detached before the release so the HolderCallback built around this
        // camera stops getting surface events.
        if (holder != null && holderCallback != null)
            holder!!.removeCallback(holderCallback)
        camera?.release()
    }

    /**
     * Each call replaces the SurfaceView in surface_container and opens the camera given by
     * getCameraId.
     */
    fun initSurface() {
        val timeStart = System.currentTimeMillis()
        // The preview is set up on the main thread after an io-scheduler hop
        Single.create<Any> {
            it.onSuccess(Any())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    requireView().findViewById<Button>(R.id.permissions_button).visibility =
                        View.GONE
                    // The previous SurfaceView is removed so that repeated calls from onResume,
                    // the permission callback or the retry button don't stack views in the
                    // container.
                    sv?.let { requireView().findViewById<FrameLayout>(R.id.surface_container).removeView(it) }
                    sv = SurfaceView(requireContext())
                    sv!!.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    requireView().findViewById<FrameLayout>(R.id.surface_container).addView(sv)
                    // Camera.open throws if the camera is busy or missing; the catch below handles
                    // it.
                    camera = Camera.open(getCameraId())

                    val params = camera!!.parameters
                    val focusModes = params.supportedFocusModes
                    // Continuous-picture focus is set only when it is listed, because an
                    // unsupported mode would make the parameter update fail.
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                    // getParameters returns a copy, so the changes take effect only when they are
                    // written back.
                    camera!!.parameters = params


                    holder = sv!!.holder
                    holderCallback = HolderCallback(camera!!, requireActivity().windowManager)
                    holder!!.addCallback(holderCallback)
                    sv!!.isFocusableInTouchMode = true
                    sv!!.isFocusable = true
                    sv!!.requestFocus()

                } catch (ex: Exception) {
                    // The camera is released and cleared so that a retry starts from a clean
                    // state; the retry action calls initSurface again.
                    camera?.release()
                    camera = null
                    var currentActivity = requireActivity() as MainActivity
                    currentActivity.showError(
                        "Не удалось запустить камеру",
                        "Повторить"
                    ) { initSurface() }

                }
            }, {
            })


        Log.d("Camera load time", (System.currentTimeMillis() - timeStart).toString())
    }


    /**
     * Registered as a field initializer, because registerForActivityResult must run before the
     * fragment is created.
     */
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            permissionAnswered = true
            if (it) {
                initSurface()
            } else {
                requireView().findViewById<Button>(R.id.permissions_button).visibility =
                    View.VISIBLE
            }
        }


    private fun getCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else {
            // A rationale is due only after an earlier denial, so the request is launched again.
            // Otherwise, as on the very first visit or after a permanent denial, the button is
            // shown and the user's tap decides whether to request or open settings.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermission.launch(Manifest.permission.CAMERA)
            } else {
                requireView().findViewById<Button>(R.id.permissions_button).visibility =
                    View.VISIBLE
            }
        }
        return false
    }

    /**
     * Only visibility changes here; the camera and SurfaceView set up by initSurface are left as
     * they are.
     */
    fun setStateCamera() {
        requireView().findViewById<FrameLayout>(R.id.surface_container).visibility =
            View.VISIBLE
        requireView().findViewById<ImageView>(R.id.photo).visibility = View.GONE
        requireView().findViewById<Button>(R.id.camera_faq).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.retake).visibility = View.GONE
        requireView().findViewById<Button>(R.id.next_button).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.overlay_container).visibility = View.VISIBLE
    }

    /**
     * Called after a successful save, it hides the preview and shows the captured photo with the
     * retake and next controls.
     */
    fun setStateLookup() {
        requireView().findViewById<FrameLayout>(R.id.surface_container).visibility =
            View.GONE
        requireView().findViewById<ImageView>(R.id.photo).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.camera_faq).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.retake).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.next_button).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.overlay_container).visibility = View.GONE
    }
}
