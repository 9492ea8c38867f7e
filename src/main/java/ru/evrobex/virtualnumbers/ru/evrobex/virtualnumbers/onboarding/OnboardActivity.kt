/*
 * Shows a four-page onboarding pager and then opens LoginActivity. OnboardPagerAdapter supplies
 * one OnboardPageFragment per page. Every scroll callback passes the pager position to
 * pagerPageScrolled, which stores it in _position and, on the last page, swaps the continue row
 * for the start button. Both buttons go through continueClick, which either moves the pager on one
 * page or, when _position is 3, calls showLogin. The fragments' skip button calls showLogin
 * directly, and showLogin records in Settings that onboarding was shown before starting login.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.yandex.metrica.YandexMetrica
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.login.LoginActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

class OnboardActivity : AppCompatActivity() {

    /**
     * Last pager position reported by onPageScrolled. continueClick and the continue button's
     * event choice read it, so it is only as current as the latest scroll callback.
     */
    private var _position = 0

    var nextPart: View? = null
    var startButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the splash screen library
        // expects. The title feature is requested before setContentView, since window features
        // cannot be requested once content is set.
        installSplashScreen()
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // On API 28 and up, the window may lay out beyond the screen bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_onboard)
        val pagerAdapter = OnboardPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.pager)
            .adapter = pagerAdapter
        findViewById<ViewPager>(R.id.pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Forwarding each scroll frame keeps _position and the button swap in step
                    // while the user drags, not only once a page settles.
                    pagerPageScrolled(position)
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

        // The dots follow the pager, and the true argument makes them refresh when the adapter's
        // data changes.
        findViewById<TabLayout>(R.id.tab_dots)
            .setupWithViewPager(findViewById<ViewPager>(R.id.pager), true)
        findViewById<Button>(R.id.startButton).setOnClickListener {
            continueClick()
        }
        findViewById<ImageButton>(R.id.continueButton).setOnClickListener {
            // Reports the page the continue button was tapped on before moving on: page 0 sends
            // onboarding_1, up to onboarding_4 for page 3.
            when (_position) {
                0 -> {
                    YandexMetrica.reportEvent("onboarding_1")
                }
                1 -> {
                    YandexMetrica.reportEvent("onboarding_2")
                }
                2 -> {
                    YandexMetrica.reportEvent("onboarding_3")
                }
                3 -> {
                    YandexMetrica.reportEvent("onboarding_4")
                }
            }
            continueClick()
        }
    }

    private fun continueClick() {
        // Page 3 is the last of PAGE_COUNT, so continuing from it goes to login. Otherwise the
        // pager moves one page on, e.g. from 1 to 2, and the resulting scroll callbacks update
        // _position.
        if (_position == 3) {
            showLogin()
        } else {
            findViewById<ViewPager>(R.id.pager).setCurrentItem(
                findViewById<ViewPager>(R.id.pager).getCurrentItem() + 1
            )
        }
    }

    private fun pagerPageScrolled(position: Int) {
        // On page 3, startButton replaces the nextPart row; every other page shows nextPart and
        // hides startButton.
        if (position == 3) {
            findViewById<RelativeLayout>(R.id.nextPart).setVisibility(View.GONE)
            findViewById<Button>(R.id.startButton).setVisibility(View.VISIBLE)
        } else {
            findViewById<RelativeLayout>(R.id.nextPart).setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.startButton).setVisibility(View.GONE)
        }
        _position = position
    }

    /**
     * The onboarding flag is saved before LoginActivity starts. This activity does not call finish
     * here.
     */
    fun showLogin() {
        Settings.setOnboardShown(true)
        startActivity(Intent(this, LoginActivity::class.java))
    }

    companion object {
        /**
         * Sets the adapter's page count. continueClick and pagerPageScrolled hard-code 3 as its
         * last index.
         */
        const val PAGE_COUNT = 4
    }
}
