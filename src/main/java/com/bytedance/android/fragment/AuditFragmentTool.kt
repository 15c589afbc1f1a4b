/*
 * Shows a month calendar of punch-in days with a button that records today's punch. loadData
 * merges the records in PunchRecordStore into the days from CalendarUtils.getMonthDays, and
 * DayItemBinder draws each day. The button's label and background come from hasPunchedToday when
 * the view is set up, and they change after a successful punch.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditDayItemsBinding
import com.bytedance.android.databinding.FragmentHomeToolBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.CalendarUtils
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.sign.DailyRecord
import com.bytedance.android.sign.PunchRecordStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AuditFragmentTool:AppBaseFragment<FragmentHomeToolBinding>() {
    /**
     * Must be assigned before loadData runs, which is why init creates it first.
     */
    private lateinit var dateAdapter: GenericAdapter<DailyRecord, AuditDayItemsBinding>

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentHomeToolBinding {
        return FragmentHomeToolBinding.inflate(layoutInflater)
    }

    override fun init()
    {
        dateAdapter = getDateAdapter()
        binding?.run {
            // Header format is a four-digit year, a slash, then a two-digit month.
            val month  = SimpleDateFormat("yyyy/MM").format(Date())
            tvCurDate.text = month
            val isPunched = PunchRecordStore.hasPunchedToday(requireContext())
            val imageRes = if (isPunched) R.mipmap.audit_punched_bg else  R.mipmap.audit_punch_bg
            val text = if (isPunched) "已打卡" else "打卡"
            btnPunch.setBackgroundResource(imageRes)
            btnPunch.text = text
            btnPunch.setOnClickListener {
                // The store is checked again on each click, so a second tap on the same day adds
                // no duplicate record.
                if (PunchRecordStore.hasPunchedToday(requireContext()))
                    return@setOnClickListener
                val calendar = Calendar.getInstance()
                val today = calendar.get(Calendar.DAY_OF_MONTH)
                // loadData matches this record to a calendar day only when this value equals that
                // day's date.time.
                val date = CalendarUtils.getDateMillis(calendar)
                val newRecord = DailyRecord(today, date = date, wasPunched = true, isToday = true, isPlaceHolder = false)
                PunchRecordStore.addRecord(requireContext(), newRecord)
                // The grid is rebuilt from the store, so the new record shows as punched.
                loadData()
                btnPunch.text = "已打卡"
                btnPunch.setBackgroundResource(R.mipmap.audit_punched_bg)
            }
            rvDates.itemAnimator = null
            rvDates.adapter = dateAdapter
        }
        loadData()
    }

    private fun getDateAdapter(): GenericAdapter<DailyRecord,AuditDayItemsBinding>{
        return GenericAdapter(DayItemBinder::bindItem,AuditDayItemsBinding::class)
    }

    private fun loadData(){
        val records = PunchRecordStore.loadRecords(requireContext())

        // Merge stored punch records into the days of the current month
        val mergedList = CalendarUtils.getMonthDays().map { dayInfo ->
            val record = records.firstOrNull { it.date == dayInfo.date.time } ?: run {
                // Days with no stored record, placeholders included, get an unpunched record.
                DailyRecord(dayInfo.day, dayInfo.date.time, false, dayInfo.isToday, dayInfo.isPlaceholder)
            }
            // isToday is always taken from the calendar. A record saved as today on an earlier day
            // therefore loses its highlight. apply changes the record object returned by the
            // store.
            record.apply {
                isToday = dayInfo.isToday
            }
        }
        dateAdapter.submitList(mergedList)
    }
}
