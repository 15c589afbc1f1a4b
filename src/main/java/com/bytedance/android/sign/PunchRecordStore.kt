/*
 * Stores daily punch records as one JSON array in shared preferences and accepts at most one
 * record for the current day.
 */
package com.bytedance.android.sign

import android.content.Context
import com.bytedance.android.libui.utils.DateHelper
import com.bytedance.android.libui.utils.SharedPrefsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar

object PunchRecordStore {

    private val gson = Gson()

    private class RecordListToken : TypeToken<ArrayList<DailyRecord>>()

    fun loadRecords(context: Context): List<DailyRecord> {
        val recordsJson = SharedPrefsHelper.getString(context, "daily_punch_rec_key", "")
        return gson.fromJson<List<DailyRecord>>(recordsJson, RecordListToken().type) ?: ArrayList()
    }

    fun addRecord(context: Context, record: DailyRecord) {
        val list = loadRecords(context).toMutableList()
        // If any stored record carries today's date, the new record is dropped, whatever date the
        // new record itself holds.
        if (hasPunchedToday(context)) {
            return
        }

        list.add(record)

        SharedPrefsHelper.putString(context, "daily_punch_rec_key",gson.toJson(list))
    }

    fun hasPunchedToday(context: Context): Boolean {
        val list = loadRecords(context)
        // Matches stored dates against DateHelper.dateOf for the current time, so a record only
        // counts when its date was produced the same way.
        return if (list.isNotEmpty()) list.any { it.date == DateHelper.dateOf(Calendar.getInstance()) } else false
    }
}
