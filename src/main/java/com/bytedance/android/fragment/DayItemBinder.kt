/*
 * Draws one calendar day: placeholders hide the number, today gets a highlight background, and a
 * dot marks punched days.
 */
package com.bytedance.android.fragment

import androidx.core.view.isVisible
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditDayItemsBinding
import com.bytedance.android.sign.DailyRecord

internal object DayItemBinder
{
    fun bindItem(childBinding: AuditDayItemsBinding, item:DailyRecord)
    {
        childBinding.tvDay.isVisible = !item.isPlaceHolder
        childBinding.tvDay.text = item.dayNumber.toString()
        if(item.isToday){
            childBinding.tvDay.setBackgroundResource(R.mipmap.audit_current_day_ic)
        }else{
            // The background is cleared so a recycled view keeps no earlier highlight.
            childBinding.tvDay.background = null
        }
        childBinding.ivDot.isVisible = item.wasPunched
    }
}
