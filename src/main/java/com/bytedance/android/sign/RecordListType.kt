/*
 * Gson type token for reading a stored ArrayList of TranslateRecord.
 */
package com.bytedance.android.sign

import com.google.gson.reflect.TypeToken

class RecordListType internal constructor() : TypeToken<ArrayList<TranslateRecord>>()
