/*
 * Supplies pages to a FragmentPagerAdapter from a list of navigation URLs. The page count comes
 * from the loaded configuration's tab bar when one exists. Each position becomes either an
 * AlertasFragment or a WebViewFragment that carries that position's URL.
 */
package com.zalnenor.clarin365.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zalnenor.clarin365.fragments.AlertasFragment
import com.zalnenor.clarin365.fragments.WebViewFragment
import com.zalnenor.clarin365.helpers.URLHelper
import com.zalnenor.clarin365.utils.ConfigurationManager
import com.zalnenor.clarin365.utils.Constants

class ScreenSlidePagerAdapterKt(
    fm: FragmentManager,
    navigationUrls: List<String>,
) : FragmentPagerAdapter(fm) {

    /* Attributes */
    private var _pages: Int = Constants.DEFAULT_TAB_COUNT
    /**
     * When the config is null, getCount keeps the last known count, starting from
     * Constants.DEFAULT_TAB_COUNT. This list must hold at least that many entries, since getItem
     * indexes it by position.
     */
    private var _navigationUrls: List<String> = navigationUrls

    /* Overrides */
    override fun getCount(): Int {
        val config= ConfigurationManager.getInstance().config
        if (config != null) {
            _pages = config.tab_bar.count;
        }
        return _pages;
    }

    override fun getItem(position: Int): Fragment {

        // URLs recognised by URLHelper as alerts get the native list; any other URL is shown in a
        // web view.
        return if (URLHelper.isAlertas(_navigationUrls[position])) {
            AlertasFragment()
        } else {
            val bundle = Bundle()
            bundle.putString("navigation_url", _navigationUrls[position])
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            fragment
        }
    }
}
