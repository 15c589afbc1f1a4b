/*
 * Translates typed text into a chosen target language through ApiSigner.translateText, shows the
 * source and result, and lets the user copy, favorite or clear them. init wires every listener:
 * each language choice is kept both in a field and as a view tag keyed by the button's own id, and
 * translation reads the source tag. A successful translation fills the current* fields, swaps the
 * input views for the result layout and saves a history record. saveFavoriteRecord builds a
 * favorite from those fields and keeps its id so a second tap can remove it; clearing resets the
 * texts and favorite state but keeps the language choices.
 */
package com.bytedance.android.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditActivityConversationTranslateBinding
import com.bytedance.android.dialog.LanguageSelectDialog
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.sign.ApiSigner
import com.bytedance.android.sign.FavoriteRecord
import com.bytedance.android.sign.FavoriteRecordStore
import com.bytedance.android.sign.TranslateRecord
import com.bytedance.android.sign.TranslationRecordStore
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * 快速翻译
 */
class FastTranslationActivity : BaseActivity<AuditActivityConversationTranslateBinding>() {
    /**
     * Mirrors the favorite icon; set back to false on each successful translation and on clear.
     */
    private var isFavorite = false
    private var currentSourceText = ""
    private var currentTargetText = ""
    private var currentSourceLanguageCode = ""
    private var currentTargetLanguageCode = ""
    /**
     * Id of the record stored by the last favorite tap, used to remove it when the favorite is
     * toggled off; null when nothing was stored.
     */
    private var favoriteRecordId: String? = null

    /**
     * Language codes are left untouched, so the picked languages survive a clear.
     */
    private fun resetCurrentData() {
        currentSourceText = ""
        currentTargetText = ""
        isFavorite = false
        favoriteRecordId = null
    }

    /**
     * When either text is empty nothing is stored and favoriteRecordId keeps its previous value.
     */
    private fun saveFavoriteRecord() {
        if (currentSourceText.isNotEmpty() && currentTargetText.isNotEmpty()) {
            val record = FavoriteRecord(
                sourceLang = currentSourceText,
                targetLang = currentTargetText,
                targetLangCode = currentTargetLanguageCode,
                sourceLangCode = currentSourceLanguageCode
            )
            FavoriteRecordStore.addRecord(this, record)
            favoriteRecordId = record.id
        }
    }

    /**
     * Store errors are caught here so a failed history save inside translation does not reach its
     * catch and show a failure toast.
     */
    fun saveTranslationRecord(source: String, target: String) {
        try {
            val record = TranslateRecord(source, target)
            TranslationRecordStore.saveRecord(this, record)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun translation(source: String, targetLang: String) {

        // Disabled while the request runs so repeated taps do not start overlapping requests; the
        // finally block re-enables it on every outcome.
        binding.btnConfirm.isEnabled = false
        // The source language picked in btnSource, or null to let the API detect it.
        val sourceLang = binding.btnSource.getTag(binding.btnSource.id) as String?
        lifecycleScope.launch {
            try {
                // A null response shows the failure toast; a response with an empty
                // translationList changes nothing visible, and only the first item is used.
                val response = ApiSigner.translateText(source, targetLang, sourceLang)
                response?.let { resp ->
                    val firstItem = resp.translationList.firstOrNull()
                    firstItem?.let { translate ->
                        currentSourceText = source
                        currentTargetText = translate.translation
                        // A favorite records the picked source language, else the detected one.
                        currentSourceLanguageCode = sourceLang ?: translate.detectedSourceLanguage

                        binding.newChatConversationLayout.visibility = View.VISIBLE
                        binding.edtInitialChat.visibility = View.GONE
                        binding.btnConfirm.visibility = View.GONE

                        binding.tvFrom.setText(source)
                        binding.tvTo.text = translate.translation
                        // Reset favorite state for new translation
                        isFavorite = false
                        binding.btnFavorite.setImageResource(R.mipmap.audit_favorite_unfilled_ic)

                        // History is saved only after the result is shown.
                        saveTranslationRecord(source, translate.translation)
                    }
                } ?: run {
                    Toast.makeText(this@FastTranslationActivity, "翻译失败", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@FastTranslationActivity, "翻译失败: ${e.message}", Toast.LENGTH_SHORT)
                    .show()
            } finally {
                binding.btnConfirm.isEnabled = true
            }
        }
    }


    override fun getVB(): AuditActivityConversationTranslateBinding =
        AuditActivityConversationTranslateBinding.inflate(layoutInflater)

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        ImmersionBar.with(this).init()
        // Default target language: Chinese
        val defaultLang = AuditFragmentHome.languageList().first { it.second.contains("中文") }

        binding.btnTarget.apply {
            text = defaultLang.second
            // The target tag is not read by translation, which takes currentTargetLanguageCode
            // instead.
            setTag(id, defaultLang.first)
        }
        currentTargetLanguageCode = defaultLang.first
        // Language selector click listeners
        binding.btnSource.setOnClickListener {
            // The dialog returns a display name, and its code is found by an exact name match;
            // first throws if no name matches.
            LanguageSelectDialog(this) { selectedField ->
                binding.btnSource.text = selectedField
                val lang = AuditFragmentHome.languageList()
                    .first { it.second == selectedField }
                currentSourceLanguageCode = lang.first
                // translation reads this tag; until a source is picked it is null, so the API
                // detects the language.
                binding.btnSource.setTag(binding.btnSource.id, currentSourceLanguageCode)

            }.show()
        }

        binding.btnTarget.setOnClickListener {
            LanguageSelectDialog(this) { selectedField ->
                binding.btnTarget.text = selectedField
                val lang = AuditFragmentHome.languageList()
                    .first { it.second == selectedField }
                currentTargetLanguageCode = lang.first
                binding.btnTarget.setTag(binding.btnTarget.id, currentTargetLanguageCode)

            }.show()
        }

        // Confirm button click
        binding.btnConfirm.setOnClickListener {
            // Trimmed, so input that is empty or only whitespace starts no request.
            val sourceText = binding.edtInitialChat.text.toString().trim()
            if (sourceText.isNotEmpty()) {
                translation(sourceText, currentTargetLanguageCode)
            }
        }


        // Back button click
        binding.backImg.setOnClickListener { finish() }

        // Clear button click
        binding.ivClear.setOnClickListener {
            // Restores the input view for a new request; the language buttons and their tags keep
            // their values.
            binding.newChatConversationLayout.visibility = View.GONE
            binding.edtInitialChat.visibility = View.VISIBLE
            binding.edtInitialChat.setText("")
            binding.btnConfirm.visibility = View.VISIBLE
            // Reset current data and favorite status
            resetCurrentData()
        }

        // Copy button click
        binding.btnCopy.setOnClickListener {
            // Copies the displayed result rather than currentTargetText, so the copy matches what
            // the user sees.
            val targetText = binding.tvTo.text.toString()
            if (targetText.isNotEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Translated Text", targetText)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }

        // Favorite button click
        binding.btnFavorite.setOnClickListener {
            // Checks the displayed texts, which are only filled by a successful translation.
            if (binding.tvFrom.text.isNotEmpty() && binding.tvTo.text.isNotEmpty()) {
                isFavorite = !isFavorite
                binding.btnFavorite.setImageResource(
                    if (isFavorite) R.mipmap.audit_favorite_filled_ic
                    else R.mipmap.audit_favorite_unfilled_ic
                )

                // Turning the favorite on stores a record; turning it off removes that record.
                if (isFavorite) {
                    saveFavoriteRecord()
                    Toast.makeText(this, "已添加到收藏", Toast.LENGTH_SHORT).show()
                } else {
                    // If saveFavoriteRecord stored nothing, favoriteRecordId is null and nothing
                    // is removed.
                    favoriteRecordId?.let { FavoriteRecordStore.removeRecord(this, it) }
                }
            }
        }

    }
}
