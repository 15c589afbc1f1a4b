package com.bytedance.android.bean

import com.google.gson.annotations.SerializedName

/**
 * Answer of the TranslateImage action: the translated picture, Base64 encoded.
 */
data class TranslationImgBean(@SerializedName("Image") val image: String)
