/*
 * Gson reads each message into an optional subtitle and optional metadata; the error stays untyped
 * as Any, so any JSON shape fits.
 */
package com.bytedance.android.bean

import com.google.gson.annotations.SerializedName

/**
 * One message of the speech translation websocket.
 */
data class TranslationResponse(
    @SerializedName("Subtitle") val subtitle: SubtitleInfo?,
    @SerializedName("ResponseMetadata") val responseMetadata: ResponseMetadata?
)

data class ResponseMetadata(@SerializedName("Error") val error: Any?)
