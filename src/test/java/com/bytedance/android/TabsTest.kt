/*
 * Covers the favourites tab, the punch tab and the month grid. Favourites are read from
 * FavoriteRecordStore, newest first, with codes shown as language names where known; copying and
 * unfavouriting act on each row, and the list reloads when the tab is shown again. Punching stores
 * one record a day and marks today's cell in the month grid, laid out after leading placeholders.
 */
package com.bytedance.android

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.activity.MainActivity
import com.bytedance.android.libui.utils.CalendarUtils
import com.bytedance.android.libui.utils.DateHelper
import com.bytedance.android.sign.DailyRecord
import com.bytedance.android.sign.FavoriteRecord
import com.bytedance.android.sign.FavoriteRecordStore
import com.bytedance.android.sign.PunchRecordStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds MainActivity, taps the given tab and idles, so the tab's list is laid out before rows
     * are read.
     */
    private fun launch(tab: Int): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { it.findViewById<View>(tab).performClick(); idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * !! fails the test if the position has no laid-out row.
     */
    private fun MainActivity.row(list: Int, position: Int): View =
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun favouritesAreListedCopiedRemovedAndReloaded() {
        FavoriteRecordStore.addRecord(context, FavoriteRecord(sourceLang = "hello", targetLang = "你好", targetLangCode = "zh", sourceLangCode = "en"))
        FavoriteRecordStore.addRecord(context, FavoriteRecord(sourceLang = "salut", targetLang = "你好", targetLangCode = "zh", sourceLangCode = "xx"))
        val activity = launch(R.id.tv_tab_assistant)
        val newest = activity.row(R.id.rv_favorites, 0)
        // The row 0 record was added last; its source code xx stays raw, while zh is shown as its
        // name.
        assertEquals(listOf("salut", "xx", "你好", "中文(简体)"),
            listOf(newest.text(R.id.tv_from), newest.text(R.id.tv_from_lang), newest.text(R.id.tv_to), newest.text(R.id.tv_to_lang)))
        // The older record's en is shown as its name.
        assertEquals("英语", activity.row(R.id.rv_favorites, 1).text(R.id.tv_from_lang))

        newest.findViewById<View>(R.id.btn_copy).performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the row's translated text on the clipboard.
        assertEquals("你好", clipboard.primaryClip!!.getItemAt(0).text)

        newest.findViewById<View>(R.id.btn_favorite).performClick()
        idle()
        // Unfavouriting removes only that row's record from the store.
        assertEquals(listOf("hello"), FavoriteRecordStore.loadRecords(context).map { it.sourceLang })
        activity.row(R.id.rv_favorites, 0).findViewById<View>(R.id.btn_favorite).performClick()
        idle()
        assertFalse(activity.findViewById<View>(R.id.rv_favorites).isShown)
        // Once the last record is removed, the list is hidden and the empty layout shows.
        assertTrue(activity.findViewById<View>(R.id.empty_layout).isShown)

        activity.findViewById<View>(R.id.tv_tab_home).performClick()
        FavoriteRecordStore.addRecord(context, FavoriteRecord(sourceLang = "added", targetLang = "加", targetLangCode = "zh", sourceLangCode = "en"))
        activity.findViewById<View>(R.id.tv_tab_assistant).performClick()
        idle()
        // A record added while another tab was shown appears on return, so the tab reloads from
        // the store.
        assertEquals("added", activity.row(R.id.rv_favorites, 0).text(R.id.tv_from))
    }

    @Test
    fun punchingOnceMarksToday() {
        // DAY_OF_WEEK - 1 equals getMonthDays' leading count because SUNDAY is 1; a month starting
        // on a Wednesday (4) gives 3 placeholders.
        val leading = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK) - 1
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        var activity = launch(R.id.tv_tab_tool)
        // The header shows the current year and month as yyyy/MM.
        assertEquals(SimpleDateFormat("yyyy/MM").format(Date()), activity.findViewById<TextView>(R.id.tv_cur_date).text)
        val button = activity.findViewById<TextView>(R.id.btn_punch)
        assertEquals("打卡", button.text)
        button.performClick()
        button.performClick()
        idle()
        assertEquals("已打卡", button.text)
        // A second tap on the same day stores no second record.
        assertEquals(1, PunchRecordStore.loadRecords(context).size)

        activity = launch(R.id.tv_tab_tool)
        // A fresh activity reads the stored punch and shows the punched label.
        assertEquals("已打卡", activity.findViewById<TextView>(R.id.btn_punch).text)
        // Today's cell follows the placeholders: with leading 3 and day 10 it is position 3 + 10 -
        // 1 = 12.
        val cell = activity.row(R.id.rv_dates, leading + today - 1)
        assertEquals(today.toString(), cell.text(R.id.tv_day))
        assertTrue(cell.findViewById<View>(R.id.iv_dot).isShown)
        assertTrue(cell.findViewById<View>(R.id.tv_day).background != null)
        // A month starting on Sunday has no placeholder to check.
        if (leading > 0) {
            val placeholder = activity.row(R.id.rv_dates, 0)
            assertFalse(placeholder.findViewById<View>(R.id.tv_day).isShown || placeholder.findViewById<View>(R.id.iv_dot).isShown)
        }
    }

    @Test
    fun monthGridHasLeadingPlaceholdersAndOneToday() {
        val now = Calendar.getInstance()
        val first = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val days = CalendarUtils.getMonthDays()
        val leading = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        // Size is placeholders plus the month's days, for example 3 + 31 = 34.
        assertEquals(leading + now.getActualMaximum(Calendar.DAY_OF_MONTH), days.size)
        assertTrue(days.take(leading).all { it.isPlaceholder && !it.isToday })
        assertEquals((1..now.getActualMaximum(Calendar.DAY_OF_MONTH)).toList(), days.drop(leading).map { it.day })
        assertEquals(now.get(Calendar.DAY_OF_MONTH), days.single { it.isToday }.day)
        // Today's cell stores the start of today, the value dateOf gives for now.
        assertEquals(DateHelper.dateOf(now), days.single { it.isToday }.date.time)
        val late = (now.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }
        // A time of 23:59 maps to the same start of day as now, so every moment of a day compares
        // equal.
        assertEquals(CalendarUtils.getDateMillis(now), DateHelper.dateOf(late))
    }

    @Test
    fun onlyOnePunchADay() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // A punch dated yesterday does not count as today's.
        PunchRecordStore.addRecord(context, DailyRecord(0, DateHelper.dateOf(yesterday), true, false, false))
        assertFalse(PunchRecordStore.hasPunchedToday(context))
        val today = DateHelper.dateOf(Calendar.getInstance())
        PunchRecordStore.addRecord(context, DailyRecord(1, today, true, true, false))
        PunchRecordStore.addRecord(context, DailyRecord(1, today, true, true, false))
        assertTrue(PunchRecordStore.hasPunchedToday(context))
        // Two records for today are added, but the store keeps one for each day: yesterday's and
        // today's.
        assertEquals(2, PunchRecordStore.loadRecords(context).size)
    }
}
