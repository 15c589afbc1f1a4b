/*
 * Maps one subtitle JSON object's Text, BeginTime, EndTime and Definite fields by their Gson
 * names.
 */
package com.bytedance.android.bean

import com.google.gson.annotations.SerializedName

data class SubtitleInfo(
    @SerializedName("Text") val text: String,
    @SerializedName("BeginTime") val beginTime: Long,
    @SerializedName("EndTime") val endTime: Long,
    @SerializedName("Definite") val definite: Boolean
)
