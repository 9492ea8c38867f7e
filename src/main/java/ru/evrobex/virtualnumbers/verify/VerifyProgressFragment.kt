/*
 * Shows live progress of the verification upload by subscribing to
 * verificationUseCase.uploadObservable, writing each CurrentOperation into the percent text, the
 * state text and the progress bar, and navigating to the finish screen when the stream completes.
 * Failures reported inside an emission and stream errors both go through MainActivity.showError
 * with a retry action that restarts the upload. The subscription starts when the view is created
 * and is disposed in onDestroyView. The use case is injected in onCreate, which must run before
 * onCreateView reads it.
 */
package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evrobex.lib.verification.CurrentOperation
import ru.evrobex.lib.verification.UploadError
import ru.evrobex.lib.verification.VerificationUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity

class VerifyProgressFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = VerifyProgressFragment()
    }

    /**
     * Handle to the progress subscription, disposed in onDestroyView; each call of
     * subscribeToProgress overwrites it.
     */
    private var subscription: Disposable? = null
    private var disposable: Disposable? = null

    @Inject
    lateinit var verificationUseCase: VerificationUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_verify_progress, container, false)
        // Runs once per view creation, so a recreated view subscribes again after the old
        // subscription was disposed.
        subscribeToProgress()
        return v
    }

    fun subscribeToProgress() {
        // Upstream work runs on the io scheduler while every callback below runs on the main
        // thread, where touching views is allowed.
        subscription = verificationUseCase.uploadObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // doOnComplete runs before the subscriber's own completion handler, so navigation
                // to the finish screen happens here.
                Navigation.findNavController(requireView()).navigate(
                    R.id.action_verifyProgressFragment_to_verifyFinishFragment
                )
            }
            .subscribe(
                { it: CurrentOperation ->
                    requireView().findViewById<TextView>(R.id.percent).text = it.percentage.toString()
                    requireView().findViewById<TextView>(R.id.state).text = it.operation.toString()
                    // The bar takes the integer from getPercentageInt, while the label above shows
                    // percentage through toString.
                    requireView().findViewById<ProgressBar>(R.id.progress).setProgress(it.getPercentageInt(), true)
                    // An error flag inside an emission does not end the stream, so the retry only
                    // calls upload() and keeps this subscription.
                    if (it.error) {
                        verificationUseCase.cancelUpload()
                        (requireActivity() as MainActivity).showError("Не удалось отправить данные",
                            "Повторить") {
                            verificationUseCase.upload()
                        }
                    }
                },
                {
                    // Only an UploadError supplies its own message; any other throwable shows the
                    // fixed text.
                    val error = if (it is UploadError) it.message else "Не удалось отправить данные"
                    (requireActivity() as MainActivity).showError(error, "Повторить") {
                        // A stream error ends this subscription, so the retry cancels, restarts
                        // the upload and subscribes anew, replacing subscription.
                        verificationUseCase.cancelUpload()
                        verificationUseCase.upload()
                        subscribeToProgress()
                    }
                },
                {
                    // Navigation already ran in doOnComplete, so this handler changes nothing on
                    // screen.
                    toString()
                }
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops callbacks that call requireView() once the view is gone.
        subscription?.dispose()
    }
}
