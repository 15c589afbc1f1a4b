/*
 * Home tab fragment whose init, run once its view exists, wires two entries: the text entry starts
 * FastTranslationActivity and the photo entry calls PhotoAlbumActivity.start. The companion keeps
 * a fixed list of (language code, Chinese name) pairs and hands it out through languageList.
 */
package com.bytedance.android.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.activity.FastTranslationActivity
import com.bytedance.android.activity.PhotoAlbumActivity
import com.bytedance.android.databinding.FragmentHomeBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment

/**
 * The home tab: entries to the text and the photo translation.
 */
class AuditFragmentHome : AppBaseFragment<FragmentHomeBinding>() {
    companion object {
        /**
         * (language code of the translate API, Chinese name) pairs; the names are unique.
         */
        private val languages = listOf(
            "zh" to "中文(简体)", "zh-Hant" to "中文(繁体)", "en" to "英语", "ja" to "日语",
            "ko" to "韩语", "fr" to "法语", "de" to "德语", "es" to "西班牙语", "ru" to "俄语",
            "pt" to "葡萄牙语", "it" to "意大利语", "ar" to "阿拉伯语", "th" to "泰语",
            "vi" to "越南语", "id" to "印尼语", "ms" to "马来语"
        )

        /**
         * Returns the same list object on every call, in the order written, so its first entry is
         * the zh pair.
         */
        fun languageList(): List<Pair<String, String>> = languages
    }

    /**
     * AppBaseFragment.onCreateView calls this, and the binding it returns supplies the fragment's
     * view.
     */
    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun init() {
        // init runs from onViewCreated, after onCreateView has set binding, so this block runs
        // there; the safe call only matters if the view is gone.
        binding?.run {
            tvTextTranslation.setOnClickListener {
                startActivity(Intent(requireContext(), FastTranslationActivity::class.java))
            }
            tvPhotoTranslation.setOnClickListener { PhotoAlbumActivity.start(requireActivity()) }
        }
    }
}
