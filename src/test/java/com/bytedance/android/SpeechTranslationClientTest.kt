/*
 * Exercises SpeechTranslationClient against a MockWebServer whose dispatcher SpeechStandIn serves
 * both the sign request and the WebSocket. A session connects, sends its configuration first,
 * sends audio, receives a subtitle in results, then sends an end message. The session timeout is
 * checked on a virtual clock. The client's companion URLs are global, so each test points them at
 * the server and restores them afterwards.
 */
package com.bytedance.android

import com.bytedance.android.sign.SpeechTranslationClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.SpeechStandIn

@RunWith(RobolectricTestRunner::class)
class SpeechTranslationClientTest {
    private val standIn = SpeechStandIn()
    private val server = MockWebServer().apply { dispatcher = standIn }
    private val savedSignUrl = SpeechTranslationClient.signUrl
    private val savedWsBaseUrl = SpeechTranslationClient.wsBaseUrl

    @Before
    fun pointAtStandIn() {
        SpeechTranslationClient.signUrl = server.url("/api/share/huoshang/sign").toString()
        // The socket base URL is pointed at the same server, so signing and streaming both stay
        // local.
        SpeechTranslationClient.wsBaseUrl = "ws://127.0.0.1:${server.port}/api/translate/speech/v1/"
    }

    @After
    fun reset() {
        SpeechTranslationClient.signUrl = savedSignUrl
        SpeechTranslationClient.wsBaseUrl = savedWsBaseUrl
        server.shutdown()
    }

    // 0.1 s of a 440 Hz sine at 16 kHz, 16-bit little-endian.
    private val pcm = ByteArray(3200).also {
        // 1600 samples at 16 kHz last 0.1 s; amplitude 8000 keeps every sample within 16 bits.
        for (i in 0 until 1600) {
            val s = (8000 * Math.sin(2 * Math.PI * 440 * i / 16000)).toInt()
            // Little-endian: the low byte goes first, then the high byte, for 3200 bytes in all.
            it[2 * i] = s.toByte(); it[2 * i + 1] = (s shr 8).toByte()
        }
    }
    /**
     * Recomputed with the same formula, so the expected peak matches the bytes without hard-coding
     * a number.
     */
    private val peak = (0 until 1600).maxOf { Math.abs((8000 * Math.sin(2 * Math.PI * 440 * it / 16000)).toInt()) }

    private fun waitFor(check: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(check())
    }

    @Test
    fun sessionSendsConfigurationAudioAndEnd() {
        val client = SpeechTranslationClient("zh", listOf("en"), listOf("Doubao" to 5f))
        // connect suspends, so runBlocking waits for its result, which must be true here.
        assertTrue(runBlocking { client.connect() })
        waitFor { standIn.received.isNotEmpty() }
        // The first message the server receives is the configuration, carrying source, targets and
        // hot words.
        val config = JSONObject(standIn.received[0]).getJSONObject("Configuration")
        assertEquals("zh", config.getString("SourceLanguage"))
        assertEquals("en", config.getJSONArray("TargetLanguages").getString(0))
        val hotWord = config.getJSONArray("HotWordList").getJSONObject(0)
        assertEquals("Doubao", hotWord.getString("Word"))
        assertEquals(5.0, hotWord.getDouble("Scale"), 0.0)

        client.sendAudio(pcm)
        waitFor { client.results.value != null }
        val subtitle = client.results.value!!
        assertEquals("1600 samples, peak $peak", subtitle.originalText)
        assertEquals("[en] 1600 samples, peak $peak", subtitle.translatedText)
        assertEquals(0L, subtitle.beginTime)
        // endTime 100 is the 1600 samples divided by 16 samples per millisecond.
        assertEquals(100L, subtitle.endTime)
        assertTrue(subtitle.definite)

        // A TestScope gives the timeout a virtual clock that advanceTimeBy moves without real
        // waiting.
        val scope = TestScope()
        var timedOut = false
        client.startSessionTimeout(scope) { timedOut = true }
        client.sendEndSignal()
        waitFor { standIn.received.any { JSONObject(it).optBoolean("End") } }
        scope.advanceTimeBy(60_001)
        // Once the end signal has gone out, passing 60 s fires no timeout callback.
        assertFalse(timedOut)
        client.disconnect()
    }

    @Test
    fun withoutSignOrConnectionNothingIsSent() {
        // The server answers this path with 404, so signing fails.
        SpeechTranslationClient.signUrl = server.url("/no/sign/here").toString()
        val client = SpeechTranslationClient.create("zh", "en")
        // Audio sent before any connection must not reach the server.
        client.sendAudio(pcm)
        assertFalse(runBlocking { client.connect() })
        client.sendAudio(pcm)
        // Exactly one request, the failed sign, and no socket message before or after the failed
        // connect.
        assertEquals(1, server.requestCount) // only the sign request, answered 404
        assertTrue(standIn.received.isEmpty())
    }

    @Test
    fun timeoutFiresAfterSixtySeconds() = runTest {
        var timedOut = false
        SpeechTranslationClient.create("zh", "en").startSessionTimeout(this) { timedOut = true }
        advanceTimeBy(59_999)
        assertFalse(timedOut)
        advanceTimeBy(2)
        assertTrue(timedOut)
    }
}
