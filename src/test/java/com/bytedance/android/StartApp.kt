/*
 * Starts the app the way the manifest declares: two MockWebServers with TranslateApiStandIn and
 * SpeechStandIn, ApiSigner and SpeechTranslationClient pointed at them, then the launcher activity
 * built from the package's launch intent. It prints the activity's visible text tree and, if a
 * dialog is showing, the dialog's tree, so a start can be inspected without a device.
 */
package com.bytedance.android

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.sign.ApiSigner
import com.bytedance.android.sign.SpeechTranslationClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.SpeechStandIn
import standin.TranslateApiStandIn

/**
 * The host's part of a start: the stand-in servers on 127.0.0.1 with the app's settings pointed at
 * them, the launcher activity set up as the manifest declares it, and what its screen shows printed.
 * Run it with `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val translateApi = MockWebServer().apply { dispatcher = TranslateApiStandIn("YOUR_SECRET_KEY") }
        val speech = MockWebServer().apply { dispatcher = SpeechStandIn() }
        ApiSigner.endpointSchema = "http"
        ApiSigner.endpointHost = "127.0.0.1:${translateApi.port}"
        SpeechTranslationClient.signUrl = speech.url("/api/share/huoshang/sign").toString()
        SpeechTranslationClient.wsBaseUrl = "ws://127.0.0.1:${speech.port}/api/translate/speech/v1/"

        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class comes from the launch intent's component, so whichever activity the manifest
        // names as launcher is built.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className)
            .asSubclass(android.app.Activity::class.java), launch).setup().get()
        println("== ${activity.javaClass.simpleName}")
        print(screen(activity.window.decorView))
        // Only the latest dialog is printed, and only while it is showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== ${it.javaClass.simpleName}")
            print(screen(it.window!!.decorView))
        }
        // Both servers are shut down after printing, so nothing keeps their ports open.
        translateApi.shutdown()
        speech.shutdown()
    }

    /**
     * Hidden views return empty, their children included.
     */
    private fun screen(view: View, depth: Int = 0): String {
        if (!view.isShown) return ""
        val label = when (view) {
            is TextView -> "[${view.text}]".takeIf { view.text.isNotEmpty() || view.hint == null } ?: "[hint: ${view.hint}]"
            is ImageView -> view.contentDescription?.let { "<$it>" }
            else -> null
        }
        val line = label?.let { "  ".repeat(depth) + it + "\n" } ?: ""
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { screen(group.getChildAt(it), depth + if (label != null) 1 else 0) }
        } ?: ""
        return line + children
    }
}
