package com.bytedance.android.bean

import com.google.gson.annotations.SerializedName

/**
 * Answer of the TranslateText action: one item per text sent.
 */
data class TranslationTextBean(
    @SerializedName("TranslationList") val translationList: List<TranslationItem>
)

data class TranslationItem(
    @SerializedName("Translation") val translation: String,
    @SerializedName("DetectedSourceLanguage") val detectedSourceLanguage: String
)
