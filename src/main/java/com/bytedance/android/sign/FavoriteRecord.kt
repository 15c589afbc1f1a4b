/*
 * Saved language pair whose id defaults to a fresh random UUID unless one is passed in.
 */
package com.bytedance.android.sign

import java.util.UUID

data class FavoriteRecord(
    val id: String = UUID.randomUUID().toString(),
    val sourceLang: String,
    val targetLang: String,
    val targetLangCode: String,
    val sourceLangCode: String
)
