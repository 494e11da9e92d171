/*
 * Feeds the onboarding ViewPager from a list of Onboarding entries. Each page's view is inflated
 * when the pager asks for it, added to the container and returned as the page's key object. It is
 * removed again when the pager drops it.
 */
package com.zalnenor.clarin365.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.model.Onboarding

/**
 * One onboarding_item page per entry: the image loaded through Glide, the title and the text.
 */
class OnboardingAdapter(
    private val context: Context,
    private val pages: List<Onboarding>
) : PagerAdapter() {

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key from instantiateItem is the view itself, so identity is the match.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val view = LayoutInflater.from(context).inflate(R.layout.onboarding_item, container, false)

        Glide.with(context).load(page.image).into(view.findViewById<ImageView>(R.id.slide))
        view.findViewById<TextView>(R.id.title).text = page.title
        view.findViewById<TextView>(R.id.text).text = page.text

        // PagerAdapter leaves adding to the adapter; inflate was called with attach set to false.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
