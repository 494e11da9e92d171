/*
 * Shows a swipeable onboarding walkthrough whose pages depend on the "onboarding" extra in the
 * launching intent. That extra picks the install pages or the update pages, or no pages for any
 * other value. The chosen list feeds the pager adapter and its page indicator. A page-change
 * listener swaps the skip button for a finish button on the last page. Opening the screen marks
 * all onboarding as done, and both buttons just close it.
 */
package com.zalnenor.clarin365.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.zalnenor.clarin365.adapters.OnboardingAdapter
import com.zalnenor.clarin365.databinding.ActivityOnboardingBinding
import com.zalnenor.clarin365.helpers.OnboardingHelper
import com.zalnenor.clarin365.model.Onboarding
import com.zalnenor.clarin365.utils.Utils

class OnboardingActivity : AppCompatActivity() {
    lateinit var _binding: ActivityOnboardingBinding
    lateinit var viewPagerAdapter: OnboardingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor()

        _binding = ActivityOnboardingBinding.inflate(layoutInflater)

        // Stays null when the extra is missing or unrecognised; the pager then gets no adapter and
        // only the buttons work.
        var raw: List<Onboarding>? = null
        when (intent.extras?.getString("onboarding")) {
            "ONBOARDING_INSTALLATION" -> raw = OnboardingHelper.getOnboardingInstall(this)
            "ONBOARDING_UPDATE" -> raw = OnboardingHelper.getOnboardingUpdate(this)
        }

        if (raw != null) {
            viewPagerAdapter = OnboardingAdapter(this, raw)
            _binding.onboarding.adapter = viewPagerAdapter
            _binding.indicator.setViewPager(_binding.onboarding)
        }

        _binding.skip.setOnClickListener { finish() }
        _binding.finish.setOnClickListener { finish() }

        _binding.onboarding.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // raw is a captured var, so it cannot be smart-cast and needs !!. Example: with 3
                // pages the last index is 2, so finish shows and skip fades out once position
                // reaches 2; any smaller position hides finish and fades skip back in.
                if (raw != null && position == raw!!.size - 1) {
                    _binding.finish.visibility = View.VISIBLE
                    _binding.skip.animate()
                        .alpha(0f)
                        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
                } else {
                    _binding.finish.visibility = View.GONE
                    _binding.skip.animate()
                        .alpha(1f)
                        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
                }
            }

            override fun onPageSelected(position: Int) {  }

            override fun onPageScrollStateChanged(state: Int) {  }
        })

        // Runs on every open, even when raw is null.
        OnboardingHelper.disableOnboardingAll(this)

        // Content is set last; the adapter and listeners are attached to the inflated views first.
        setContentView(_binding.root)
    }

    private fun setStatusBarColor() {
        if(!Utils.isDarkTheme(this)) {
            // API 30 and up use the insets controller; older releases fall back to the deprecated
            // system UI flags for the same dark icons.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
                if (windowInsetsController != null) {
                    windowInsetsController.isAppearanceLightStatusBars = true
                    windowInsetsController.isAppearanceLightNavigationBars = true
                }
            } else {
                window.decorView.apply {
                    @Suppress("DEPRECATION")
                    systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }
}
