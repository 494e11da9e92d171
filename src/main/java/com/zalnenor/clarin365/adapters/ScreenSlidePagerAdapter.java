/*
 * Feeds a ViewPager2 a fixed five pages. Page 1 is an AlertasFragment. Every other page is a
 * WebViewFragment that receives its URL as the navigation_url argument, taken from the list at the
 * same index.
 */
package com.zalnenor.clarin365.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalnenor.clarin365.fragments.AlertasFragment;
import com.zalnenor.clarin365.fragments.WebViewFragment;

import java.util.List;

/**
 * ScreenSlidePagerAdapter
 *
 * A simple pager adapter that represents 5 fragments.
 */
public class ScreenSlidePagerAdapter extends FragmentStateAdapter {

    private static final int NUM_PAGES = 5;
    private final List<String> mNavigationUrls;

    public ScreenSlidePagerAdapter(FragmentActivity fragmentActivity, List<String> navigationUrls) {
        super(fragmentActivity);
        mNavigationUrls = navigationUrls;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0, 2, 3 and 4 read mNavigationUrls at their own index, so the list needs at
        // least five entries. The entry at index 1 is never read.
        if (position != 1) {
            WebViewFragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("navigation_url", mNavigationUrls.get(position));
            fragment.setArguments(bundle);
            return fragment;
        } else {
            return new AlertasFragment();
        }
    }

    @Override
    public int getItemCount() {
        // The page count is fixed and does not follow the size of the URL list.
        return NUM_PAGES;
    }
}
