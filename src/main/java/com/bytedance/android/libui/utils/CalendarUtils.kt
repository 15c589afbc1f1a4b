package com.bytedance.android.libui.utils

import java.util.Calendar
import java.util.Date

object CalendarUtils {
    /**
     * A cell of the month grid. Placeholders fill the week before the 1st and match no stored day.
     */
    data class DayInfo(val day: Int, val date: Date, val isToday: Boolean, val isPlaceholder: Boolean)

    fun getDateMillis(calendar: Calendar): Long = DateHelper.dateOf(calendar)

    /**
     * The current month for a 7-column grid starting on Sunday.
     */
    fun getMonthDays(): List<DayInfo> {
        val today = getDateMillis(Calendar.getInstance())
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val days = MutableList(leading) { DayInfo(0, Date(0), isToday = false, isPlaceholder = true) }
        for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val date = getDateMillis(calendar)
            days.add(DayInfo(day, Date(date), date == today, false))
        }
        return days
    }
}
