/*
 * Keeps favorite language pairs as one JSON array in shared preferences under fav_records. Each
 * change loads the full list, edits it and writes all of it back.
 */
package com.bytedance.android.sign

import android.content.Context
import com.bytedance.android.libui.utils.SharedPrefsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FavoriteRecordStore {

    private val gson = Gson()

    private class FavoriteListToken : TypeToken<ArrayList<FavoriteRecord>>()

    fun loadRecords(context: Context): List<FavoriteRecord> {
        val recordsJson = SharedPrefsHelper.getString(context, "fav_records", "")
        // An empty stored string makes Gson return null, so the fallback gives an empty list.
        return gson.fromJson<List<FavoriteRecord>>(recordsJson, FavoriteListToken().type) ?: ArrayList()
    }

    fun addRecord(context: Context, record: FavoriteRecord) {
        val list = loadRecords(context).toMutableList()
        // New records go to index 0, so the newest comes first; duplicates are not checked.
        list.add(0, record)

        SharedPrefsHelper.putString(context, "fav_records",gson.toJson(list))
    }

    fun removeRecord(context: Context, recordId: String) {
        val list = loadRecords(context)
        // An unknown id leaves the list unchanged, but it is still written back.
        val remaining = list.filter { it.id != recordId }
        SharedPrefsHelper.putString(context, "fav_records",gson.toJson(remaining))
    }

}
