package com.bytedance.android.bean

/**
 * A recognised sentence merged with its translation.
 */
data class TranslatedSubtitle(
    val originalText: String,
    val translatedText: String,
    val beginTime: Long,
    val endTime: Long,
    val definite: Boolean
)
