/*
 * Keeps three tab fragments added in one container and only toggles which one is visible. init
 * sets fragments before it wires each tab label to showTab by index, so the fragment list and the
 * label list must keep the same home, tool, assistant order.
 */
package com.bytedance.android.activity

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.R
import com.bytedance.android.app.ui.AgreementPopup
import com.bytedance.android.databinding.ActivityMainBinding
import com.bytedance.android.fragment.AuditFragmentAssistant
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentTool
import com.bytedance.android.libui.ui.activity.BaseActivity

/**
 * The launcher: the home, punch and favourites tabs, switched by hide/show, under the consent popup
 * while the consent is not given.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private lateinit var fragments: List<Fragment>

    override fun getVB(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun init() {
        // A restored activity finds its three tabs in the fragment manager already.
        fragments = supportFragmentManager.fragments.takeIf { it.size == 3 }
            ?: listOf(AuditFragmentHome(), AuditFragmentTool(), AuditFragmentAssistant()).also { created ->
                supportFragmentManager.beginTransaction().apply { created.forEach { add(R.id.fl_container, it) } }.commitNow()
            }
        val tabs = listOf(binding.tvTabHome, binding.tvTabTool, binding.tvTabAssistant)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(tabs, index) } }
        showTab(tabs, 0)
        // getBoolean gives false for an absent key, so a first start also shows the popup.
        if (!SPUtils.getInstance().getBoolean("sp_is_agree_policy")) {
            AgreementPopup(this, null).show()
        }
    }

    /**
     * For index 1, the tool fragment is shown, home and assistant are hidden, and only the second
     * label takes the primary colour.
     */
    private fun showTab(tabs: List<TextView>, index: Int) {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { i, fragment -> if (i == index) show(fragment) else hide(fragment) }
        }.commitNow()
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(getColor(if (i == index) R.color.audit_primary else R.color.audit_text_light))
        }
    }
}
