/*
 * Full-screen page that reads a URL and a title from its launching intent, shows the title, loads
 * the URL in its WebView and closes on the back image.
 */
package com.bytedance.android.libui.ui.activity

import android.app.Activity
import android.content.Intent
import com.bytedance.android.databinding.ActivityLibWebViewBinding

/**
 * Shows a page with its title.
 */
class LibWebViewActivity : BaseActivity<ActivityLibWebViewBinding>() {
    companion object {
        const val URL = "url"
        const val TITLE = "title"

        /**
         * Puts both values as extras under URL and TITLE, and init reads them back from there.
         */
        @JvmStatic
        fun start(activity: Activity, url: String, title: String) {
            activity.startActivity(Intent(activity, LibWebViewActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(TITLE, title)
            })
        }
    }

    override fun getVB(): ActivityLibWebViewBinding = ActivityLibWebViewBinding.inflate(layoutInflater)

    override fun init() {
        binding.backImg.setOnClickListener { finish() }
        // A missing title extra gives null, which leaves the title text empty.
        binding.tvTitle.text = intent.getStringExtra(TITLE)
        // Without a URL extra, init returns before loading anything, but the back button and title
        // are already set.
        binding.webView.loadUrl(intent.getStringExtra(URL) ?: return)
    }
}
