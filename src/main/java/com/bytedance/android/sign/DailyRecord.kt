/*
 * Holds one day's punch entry; only isToday can change after creation.
 */
package com.bytedance.android.sign

data class DailyRecord(val dayNumber: Int, val date: Long, val wasPunched: Boolean,
                        var isToday: Boolean, val isPlaceHolder: Boolean)
