/*
 * Source and target language pair stored in the translation history.
 */
package com.bytedance.android.sign

data class TranslateRecord(
    val sourceLang: String,
    val targetLang: String
)
