/*
 * Holds one picture's id, display name, content uri and capture time.
 */
package com.bytedance.android.bean

import android.net.Uri

data class PhotoImageBean(val id: Long, val displayName: String?, val uri: Uri, val dateTaken: Long)
