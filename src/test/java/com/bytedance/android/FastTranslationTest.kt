/*
 * Drives FastTranslationActivity under Robolectric against a MockWebServer whose dispatcher is
 * TranslateApiStandIn, with ApiSigner's scheme and host pointed at the local server and put back
 * in tearDown. Each test types text and taps confirm through translate, which pumps the main
 * looper until a condition holds, then checks the request body, shown texts, stored records,
 * clipboard and toasts. Languages are chosen through LanguageSelectDialog, taken as the latest
 * dialog and tapped by visible name.
 */
package com.bytedance.android

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.activity.FastTranslationActivity
import com.bytedance.android.dialog.LanguageSelectDialog
import com.bytedance.android.sign.ApiSigner
import com.bytedance.android.sign.FavoriteRecordStore
import com.bytedance.android.sign.TranslateRecord
import com.bytedance.android.sign.TranslationRecordStore
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.TranslateApiStandIn

@RunWith(RobolectricTestRunner::class)
class FastTranslationTest {
    private val server = MockWebServer()

    /**
     * The dispatcher is built with the given secret; refusedSignatureGivesNullAndFailureToast
     * passes a different one to get refused requests. ApiSigner's fields are process-wide, so they
     * are set before the activity is built.
     */
    private fun open(secret: String = "YOUR_SECRET_KEY"): FastTranslationActivity {
        server.dispatcher = TranslateApiStandIn(secret)
        ApiSigner.endpointSchema = "http"
        ApiSigner.endpointHost = "127.0.0.1:${server.port}"
        return Robolectric.buildActivity(FastTranslationActivity::class.java).setup().get()
    }

    /**
     * The reply arrives on another thread, so the loop idles the main looper every 20 ms until
     * until() holds or 10 s pass. It never asserts, which leaves callers to check the outcome;
     * with { true } it makes exactly one pass.
     */
    private fun FastTranslationActivity.translate(text: String, until: () -> Boolean) {
        binding.edtInitialChat.setText(text)
        binding.btnConfirm.performClick()
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun pick(button: TextView, name: String) {
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog() as LanguageSelectDialog
        // Idled before the search so pending layout of the dialog's rows runs first.
        shadowOf(Looper.getMainLooper()).idle()
        (find(dialog.window!!.decorView) { it is TextView && it.text == name }!!.parent as View).performClick()
        assertTrue(!dialog.isShowing)
    }

    /**
     * Depth-first and pre-order: it returns the view itself if it matches, otherwise the first
     * match among the children in index order, or null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    @After
    fun tearDown() {
        server.shutdown()
        // Restores the defaults so later tests in the same process do not reach the local port of
        // a server already shut down.
        ApiSigner.endpointSchema = "https"
        ApiSigner.endpointHost = "translate.volcengineapi.com"
    }

    @Test
    fun typedTextIsTranslatedAndRecorded() {
        val activity = open()
        // Whitespace-only input gets one looper pass, and the server must have seen no request, so
        // blank text is dropped before any request is sent.
        activity.translate("   ") { true }
        assertEquals(0, server.requestCount)

        activity.translate(" hello ") { activity.binding.newChatConversationLayout.visibility == View.VISIBLE }
        val body = server.takeRequest().body.readUtf8()
        // The exact body shows " hello " trimmed to hello and zh as the default target, with no
        // source field.
        assertEquals("""{"TargetLanguage":"zh","TextList":["hello"]}""", body)
        assertEquals("hello", activity.binding.tvFrom.text.toString())
        assertEquals("[zh] hello", activity.binding.tvTo.text.toString())
        // The first stored record holds the trimmed text and its translation.
        assertEquals(TranslateRecord("hello", "[zh] hello"), TranslationRecordStore.loadRecords(activity)[0])
    }

    @Test
    fun chosenLanguagesShowAndTheTargetGoesIntoTheRequest() {
        val activity = open()
        // The default target is the name paired with zh.
        assertEquals("中文(简体)", activity.binding.btnTarget.text)
        pick(activity.binding.btnSource, "德语")
        pick(activity.binding.btnTarget, "英语")
        assertEquals("德语", activity.binding.btnSource.text)
        assertEquals("英语", activity.binding.btnTarget.text)
        activity.translate("你好") { server.requestCount > 0 }
        // Only the target code en is checked in the body; the chosen source is not asserted there.
        assertTrue(server.takeRequest().body.readUtf8().contains(""""TargetLanguage":"en""""))
    }

    @Test
    fun copyFavouriteAndClear() {
        val activity = open()
        activity.translate("hello") { activity.binding.tvTo.text.isNotEmpty() }
        activity.binding.btnCopy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("[zh] hello", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        activity.binding.btnFavorite.performClick()
        // Two taps toggle the favourite on and then off again, leaving the store empty.
        activity.binding.btnFavorite.performClick()
        assertTrue(FavoriteRecordStore.loadRecords(activity).isEmpty())
        activity.binding.btnFavorite.performClick()
        val favourite = FavoriteRecordStore.loadRecords(activity).single()
        // sourceLang and targetLang hold the two texts, not language names; without any pick the
        // test expects en as the source code and zh as the target code.
        assertEquals(listOf("hello", "[zh] hello", "en", "zh"),
            listOf(favourite.sourceLang, favourite.targetLang, favourite.sourceLangCode, favourite.targetLangCode))
        // The favourite button shows the filled icon while the record is stored.
        assertEquals(R.mipmap.audit_favorite_filled_ic, shadowOf((activity.binding.btnFavorite as ImageView).drawable).createdFromResId)

        // Clearing goes back to the input state: the editor is visible and empty, and the result
        // layout is gone.
        activity.binding.ivClear.performClick()
        assertEquals(View.VISIBLE, activity.binding.edtInitialChat.visibility)
        assertEquals(View.GONE, activity.binding.newChatConversationLayout.visibility)
        assertEquals("", activity.binding.edtInitialChat.text.toString())
    }

    @Test
    fun refusedSignatureGivesNullAndFailureToast() {
        val activity = open(secret = "another secret")
        // Called directly, the refused request yields null rather than an exception.
        assertNull(runBlocking { ApiSigner.translateText("hello", "zh") })
        activity.translate("hello") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("翻译失败", ShadowToast.getTextOfLatestToast())
        // The confirm button is enabled again after the failure, so the user can retry.
        assertTrue(activity.binding.btnConfirm.isEnabled)
    }
}
