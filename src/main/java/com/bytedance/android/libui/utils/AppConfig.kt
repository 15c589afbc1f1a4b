/*
 * One process-wide appId that any code may read or reassign.
 */
package com.bytedance.android.libui.utils

object AppConfig {
    var appId = ""
}
