/*
 * Exposes to WebView JavaScript a method that opens a given URL in WebViewActivity.
 */
package com.zalnenor.clarin365.utils

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface

import com.zalnenor.clarin365.activities.WebViewActivity

class JSBridge(private val _context: Context) {


    @JavascriptInterface
    fun showMessageInNative(url: String){
        var cleanUrl = url

        if(!cleanUrl.startsWith("https://") && !cleanUrl.startsWith("http://")) {
            cleanUrl = "https://$url"
        }

        _context.startActivity(
            Intent(_context, WebViewActivity::class.java)
                .putExtra("navigation_url",cleanUrl)
        )
    }
}
