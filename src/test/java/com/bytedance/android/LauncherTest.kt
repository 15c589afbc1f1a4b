/*
 * Checks the first launch: MainActivity built from the package's launch intent shows an
 * AgreementPopup whose text colours the app's name. Agreeing dismisses the popup, stores a flag in
 * SPUtils and lets home entries start activities. Each link text opens LibWebViewActivity with its
 * title and URL. The popup is read as the latest dialog shown.
 */
package com.bytedance.android

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.webkit.WebView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.activity.FastTranslationActivity
import com.bytedance.android.activity.MainActivity
import com.bytedance.android.app.ui.AgreementPopup
import com.bytedance.android.libui.ui.activity.LibWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity {
        // Uses the manifest's launch intent, so MainActivity receives what a real start from the
        // launcher would send.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun popup() = ShadowDialog.getLatestDialog() as AgreementPopup

    private fun tap(popup: AgreementPopup, id: Int) {
        popup.findViewById<TextView>(id).performClick()
        // Idling after the click runs work posted to the main looper, such as dismissing or
        // starting an activity, before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun launcherShowsConsentPopupWithAppNameColoured() {
        launch()
        assertTrue(popup().isShowing)
        val text = popup().findViewById<TextView>(com.xintufanyijingling.fyb.R.id.spannable_text).text as Spanned
        val name = app.getString(R.string.app_other_name)
        // single() fails on zero or on several colour spans, so exactly one range is coloured, and
        // its text must equal the name.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(name, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
    }

    @Test
    fun agreeingStoresConsentUntilTheNextStart() {
        val activity = launch()
        tap(popup(), R.id.tv_consent)
        assertFalse(popup().isShowing)
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_agree_policy"))
        activity.findViewById<TextView>(R.id.tv_text_translation).performClick()
        // After consent, the home text entry starts FastTranslationActivity.
        assertEquals(FastTranslationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Reruns the application's onCreate to act as a new process start; the test expects the
        // popup to show again at the next launch.
        app.onCreate()
        launch()
        assertTrue(popup().isShowing)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val activity = launch()
        for ((id, title, url) in listOf(
            Triple(R.id.user_private_uri, "用户协议", R.string.user_agreement_url),
            Triple(R.id.privacy_policy_uri, "隐私政策", R.string.privacy_policy_url)
        )) {
            tap(popup(), id)
            // The page is built from the intent the tap started, so the extras put there reach its
            // init.
            val page = Robolectric.buildActivity(LibWebViewActivity::class.java, shadowOf(activity).nextStartedActivity)
                .setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
            // The loaded URL must be the same string resource that AgreementUtils hands to its
            // callbacks.
            assertEquals(app.getString(url), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }
}
