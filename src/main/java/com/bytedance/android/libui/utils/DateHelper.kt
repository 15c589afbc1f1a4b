package com.bytedance.android.libui.utils

import java.util.Calendar

object DateHelper {
    /**
     * Millis of the start of the calendar's day, in its time zone: one value for every moment of a day.
     */
    fun dateOf(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
