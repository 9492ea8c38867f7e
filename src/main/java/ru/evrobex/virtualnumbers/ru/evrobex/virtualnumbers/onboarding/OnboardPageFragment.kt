/*
 * Builds one onboarding page from its page number. OnboardPagerAdapter creates each page through
 * newInstance, onCreate reads the number back from the arguments, and onCreateView picks the
 * picture, title and subtitle for pages 0 to 3. Every page except the last shows a close2 skip
 * button. That button reports a skip event for its page and calls the host OnboardActivity's
 * showLogin. A number outside 0–3 keeps the layout's own content and sends no event when skipped.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.yandex.metrica.YandexMetrica
import ru.evrobex.virtualnumbers.R

class OnboardPageFragment : Fragment() {

    /**
     * Zero-based page index. It is read from the arguments, so it is restored when the fragment is
     * recreated.
     */
    private var pageNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no bundle was set, and a bundle without the key yields page
        // 0. Pages should therefore be created through newInstance.
        pageNumber = requireArguments().getInt(ARGUMENT_PAGE_NUMBER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Enables AppCompat's handling of vector drawables from resources before the page image is
        // set below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        val view = inflater.inflate(R.layout.fragment_onboard_page, null)
        // The host is cast to OnboardActivity, so this fragment works only inside that activity;
        // any other host throws ClassCastException. Event names are one-based, so page 0 sends
        // skip_onboarding_1.
        view.findViewById<Button>(R.id.close2).setOnClickListener {
            when (pageNumber) {
                0 -> {
                    YandexMetrica.reportEvent("skip_onboarding_1")
                }
                1 -> {
                    YandexMetrica.reportEvent("skip_onboarding_2")
                }
                2 -> {
                    YandexMetrica.reportEvent("skip_onboarding_3")
                }
                3 -> {
                    YandexMetrica.reportEvent("skip_onboarding_4")
                }
            }
            (activity as OnboardActivity).showLogin()
        }

        // Pages 0–2 use the b2c_1 to b2c_3 resources. Page 3 uses the b2c_6 set and hides close2,
        // so that page offers no skip and the user goes on through the activity's start button.
        when (pageNumber) {
            0 -> {
                view.findViewById<AppCompatImageView>(R.id.image)
                    .setImageResource(R.drawable.onboard_b2c_1)
                view.findViewById<TextView>(R.id.title)
                    .setText(R.string.onboard_title_b2c_1)
                view.findViewById<TextView>(R.id.subtitle)
                    .setText(R.string.onboard_subtitle_b2c_1)
                view.findViewById<Button>(R.id.close2).visibility = View.VISIBLE
            }
            1 -> {
                view.findViewById<AppCompatImageView>(R.id.image)
                    .setImageResource(R.drawable.onboard_b2c_2)
                view.findViewById<TextView>(R.id.title)
                    .setText(R.string.onboard_title_b2c_2)
                view.findViewById<TextView>(R.id.subtitle)
                    .setText(R.string.onboard_subtitle_b2c_2)
                view.findViewById<Button>(R.id.close2).visibility = View.VISIBLE
            }
            2 -> {
                view.findViewById<AppCompatImageView>(R.id.image)
                    .setImageResource(R.drawable.onboard_b2c_3)
                view.findViewById<TextView>(R.id.title)
                    .setText(R.string.onboard_title_b2c_3)
                view.findViewById<TextView>(R.id.subtitle)
                    .setText(R.string.onboard_subtitle_b2c_3)
                view.findViewById<Button>(R.id.close2).visibility = View.VISIBLE
            }
            3 -> {
                view.findViewById<AppCompatImageView>(R.id.image)
                    .setImageResource(R.drawable.onboard_b2c_6)
                view.findViewById<TextView>(R.id.title)
                    .setText(R.string.onboard_title_b2c_6)
                view.findViewById<TextView>(R.id.subtitle)
                    .setText(R.string.onboard_subtitle_b2c_6)
                view.findViewById<Button>(R.id.close2).visibility = View.GONE
            }
        }
        return view
    }

    companion object {
        const val ARGUMENT_PAGE_NUMBER = "arg_page_number"

        /**
         * The page number is passed in arguments rather than a constructor parameter. The fragment
         * manager recreates fragments with the no-argument constructor, and the page still
         * survives.
         */
        fun newInstance(page: Int): OnboardPageFragment {
            val arguments = Bundle()
            arguments.putInt(ARGUMENT_PAGE_NUMBER, page)
            val fragment = OnboardPageFragment()
            fragment.arguments = arguments
            return fragment
        }
    }


}
