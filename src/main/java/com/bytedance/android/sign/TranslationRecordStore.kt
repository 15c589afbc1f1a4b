/*
 * Keeps the translation history as one JSON array string in shared preferences, with the newest
 * record first.
 */
package com.bytedance.android.sign

import android.content.Context
import com.bytedance.android.libui.utils.SharedPrefsHelper
import com.google.gson.Gson

object TranslationRecordStore {
    private val gson = Gson()

    fun loadRecords(context: Context): List<TranslateRecord> {
        // A missing key yields "", and Gson returns null for empty input, so the caller gets an
        // empty list.
        val json = SharedPrefsHelper.getString(context, "trans_records", "")
        val type = RecordListType().type
        val list: List<TranslateRecord>? = gson.fromJson(json, type)
        return list ?: ArrayList()
    }

    fun saveRecord(context: Context, record: TranslateRecord) {
        // Each save reads, prepends and rewrites the whole list, so duplicates are kept and the
        // list has no size cap.
        val records = loadRecords(context).toMutableList()
        records.add(0, record) // Newest first
        SharedPrefsHelper.putString(context, "trans_records", gson.toJson(records))
    }
}
