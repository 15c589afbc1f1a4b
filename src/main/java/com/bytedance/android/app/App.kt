/*
 * Keeps a process-wide context, sets the app id and starts the tracking connection with it. It
 * also turns off sp units in AutoSize and resets the stored policy-agreement flag.
 */
package com.bytedance.android.app

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.libui.utils.AppConfig
import com.tracking.connect.ConnectApplication
import com.tracking.connect.enums.ServeEnum
import me.jessyan.autosize.AutoSizeConfig

open class App : MultiDexApplication() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // sContext is lateinit, so reading it before onCreate throws.
        sContext = this
        AppConfig.appId="YOUR_APP_ID"
        ConnectApplication.starter(this)
            .setApp(if(TextUtils.equals("ad","ad")) ServeEnum.AD else ServeEnum.WZ, AppConfig.appId)
        AutoSizeConfig.getInstance().unitsManager.setSupportSP(false)
        // Because this runs on every launch, the agreement flag starts as false each time.
        SPUtils.getInstance().put("sp_is_agree_policy", false)
    }
}
