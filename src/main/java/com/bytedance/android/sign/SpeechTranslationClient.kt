/*
 * Streams audio to a speech translation service over a websocket and publishes paired subtitles
 * through a StateFlow. connect first fetches a signed query string over HTTP, then opens the
 * socket and waits for the listener's onOpen to send the configuration and set connected.
 * sendAudio and sendEndSignal send only while connected is true and a socket exists. Incoming text
 * or binary frames are parsed into responses, and definite subtitles are buffered in pairs that
 * become one TranslatedSubtitle on results. A separate coroutine timer, started with
 * startSessionTimeout, calls back after 60 s unless cancelled first.
 */
package com.bytedance.android.sign

import android.util.Base64
import android.util.Log
import com.bytedance.android.bean.SubtitleInfo
import com.bytedance.android.bean.TranslatedSubtitle
import com.bytedance.android.bean.TranslationResponse
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

/**
 * Each hotWords pair is sent unchanged as a Word and Scale entry in the configuration, and
 * targetLanguages is sent whole.
 */
class SpeechTranslationClient(
    private val sourceLanguage: String, 
    private val targetLanguages: List<String>, 
    private val hotWords: List<Pair<String, Float>>
) {
    init {
        // first() throws NoSuchElementException on an empty targetLanguages, so construction fails
        // when no target language is given.
        val targetLanguage = targetLanguages.first()
        Log.d(TAG, "starting source lang ${sourceLanguage}, target lang ${targetLanguage}")
    }
    companion object {
        private const val TAG = "SpeechTranslationClient"

        /**
         * Addresses of the sign service and the speech websocket; a run or a test may point them
         * at other servers.
         */
        var signUrl = "https://testapi.signservice.example/api/share/huoshang/sign"
        var wsBaseUrl = "wss://translate.volces.com/api/translate/speech/v1/"

        /**
         * Wraps the single target language in a one-element list, so the configuration always
         * carries a list.
         */
        fun create(sourceLanguage: String, targetLanguage: String, hotWords: List<Pair<String, Float>> = emptyList()): SpeechTranslationClient {
            return SpeechTranslationClient(sourceLanguage, listOf(targetLanguage), hotWords)
        }
    }

    /**
     * Both fields are written by the caller's thread and by the OkHttp listener callbacks, and
     * connected gates every send.
     */
    private var webSocket: WebSocket? = null
    private var connected = false
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Holds only the latest merged subtitle, so a slow collector sees the newest pair and may miss
     * earlier ones.
     */
    private val mutableResults = MutableStateFlow<TranslatedSubtitle?>(null)
    val results: StateFlow<TranslatedSubtitle?> = mutableResults

    /**
     * Collects definite subtitles until emitMergedSubtitle has two to pair.
     */
    private val pendingSubtitles = mutableListOf<SubtitleInfo>()
    private var sessionTimeoutJob: Job? = null
    private val sessionTimeoutMillis = 60000L // 60 seconds

    // 获取SIGN URL
    private suspend fun fetchSignUrl(): String? = withContext(Dispatchers.IO) {
        // Returns the "data" string of the JSON body, or null on a non-2xx status, an empty body,
        // a missing "data" key or any exception, including a JSON parse error.
        try {
            val request = Request.Builder()
                .url(signUrl)
                .get()
                .build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string()
            
            if (response.isSuccessful && responseBody != null && responseBody.isNotEmpty()) {
                val jsonObject = JSONObject(responseBody)
                if (jsonObject.has("data")) {
                    return@withContext jsonObject.getString("data")
                }
            }
            return@withContext null
        } catch (e: Exception) {
            Log.e(TAG, "Error getting sign URL", e)
            return@withContext null
        }
    }

    // 处理字幕并合并
    private fun emitMergedSubtitle() {
        // The first buffered subtitle is taken as the original text and the second as its
        // translation; for example, pending entries "hello" then "hola" yield originalText "hello"
        // and translatedText "hola". With fewer than two entries nothing is emitted.
        if (pendingSubtitles.size >= 2) {
            val first = pendingSubtitles[0]
            val second = pendingSubtitles[1]
            // Times come only from the first entry, and definite is true only if both entries are
            // definite.
            val merged = TranslatedSubtitle(
                originalText = first.text,
                translatedText = second.text,
                beginTime = first.beginTime,
                endTime = first.endTime,
                definite = first.definite && second.definite
            )
            mutableResults.value = merged
            // Clearing after each emit means every pair is used once and the next pair starts
            // fresh.
            pendingSubtitles.clear()
        }
    }

    /**
     * Cancel the session timeout job
     */
    fun cancelSessionTimeout() {
        // Cancelling does not call onTimeout, and calling this with no job running does nothing.
        sessionTimeoutJob?.cancel()
        sessionTimeoutJob = null
    }

    /**
     * Disconnect from the WebSocket server
     */
    fun disconnect() {
        // Code 1000 is the standard normal closure. Because webSocket is nulled here, the identity
        // check in the later onClosed no longer matches, so connected is cleared directly.
        webSocket?.close(1000, "Closed by client")
        webSocket = null
        connected = false
    }

    /**
     * Initialize connection to the WebSocket server
     */
    suspend fun connect(): Boolean = withContext(Dispatchers.IO) {
        try {
            val signQuery = fetchSignUrl()
            
            // Both a null and an empty sign string abort before any socket is opened.
            if (signQuery.isNullOrEmpty()) {
                Log.e(TAG, "Failed to get sign URL")
                return@withContext false
            }
            
            // The sign string is appended as the query, so a value such as "a=1&b=2" gives
            // wsBaseUrl followed by "?a=1&b=2".
            val wsUrl = "$wsBaseUrl?$signQuery"
            // 不记录签名参数
            Log.d(TAG, "Connecting to WebSocket: $wsBaseUrl")

            val request = Request.Builder()
                .url(wsUrl)
                .build()

            val listener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    Log.d(TAG, "WebSocket connected")
                    // Setting this on the OkHttp thread is what ends the polling loop in connect.
                    connected = true

                    val hotWordList = hotWords.map { (word, scale) ->
                        mapOf(
                            "Word" to word,
                            "Scale" to scale
                        )
                    }
                    
                    // Serialised by Gson as
                    // {"Configuration":{"SourceLanguage":…,"TargetLanguages":[…],"HotWordList":[{"Word":…,"Scale":…}]}}.
                    val configMessage = mapOf(
                        "Configuration" to mapOf(
                            "SourceLanguage" to sourceLanguage,
                            "TargetLanguages" to targetLanguages,
                            "HotWordList" to hotWordList
                        )
                    )
                    val configJson = Gson().toJson(configMessage)
                    // The configuration is the first frame on the socket, before any audio the
                    // caller can send once connect returns true.
                    webSocket.send(configJson)
                    Log.d(TAG, "sent config")
                }
                
                override fun onMessage(webSocket: WebSocket, text: String) {
                    try {
                        Log.d(TAG, "Received message: $text")
                        
                        // Each frame is parsed separately, and a parse failure is only logged, so
                        // one bad frame does not close the session.
                        val response = Gson().fromJson(text, TranslationResponse::class.java)
                        
                        // Non-definite subtitles are dropped, and emitMergedSubtitle is still
                        // called but emits only once two definite ones are buffered.
                        response.subtitle?.let { subtitle ->
                            if (subtitle.definite) {
                                pendingSubtitles.add(subtitle)
                            }
                            
                            // 尝试输出合并后的字幕
                            emitMergedSubtitle()
                        }
                        // A server error is logged even when the same frame also carried a
                        // subtitle.
                        response.responseMetadata?.error?.let { Log.e(TAG, "Server error: $it") }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing response", e)
                    }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    Log.d(TAG, "Received binary message of size: ${bytes.size}")
                    
                    // Binary frames are decoded as UTF-8 and passed to the text handler, so both
                    // frame types share one parsing path.
                    try {
                        // 按UTF-8文本处理
                        onMessage(webSocket, bytes.utf8())
                    } catch (e: Exception) {
                        Log.e(TAG, "Error handling binary message", e)
                    }
                }

                // A socket replaced by a later connect leaves the state of the current one alone.
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    Log.d(TAG, "WebSocket closed: $reason")
                    if (webSocket === this@SpeechTranslationClient.webSocket) connected = false
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    Log.e(TAG, "WebSocket failure", t)
                    if (webSocket === this@SpeechTranslationClient.webSocket) connected = false
                }
            }

            // A socket left by an earlier connect is closed first.
            disconnect()
            // The socket is stored before polling so that the identity checks in onClosed and
            // onFailure match it. disconnect has already cleared connected, so a flag left by an
            // earlier socket cannot end the wait early.
            webSocket = httpClient.newWebSocket(request, listener)

            // 等待连接建立
            var attempts = 0
            // Polls every 200 ms, ten times, for about 2 s in total, waiting for onOpen to set
            // connected. It returns false if the socket has not opened by then, and cancels the
            // socket so that it cannot open later.
            while (!connected && attempts < 10) {
                delay(200)
                attempts++
            }
            // cancel discards the socket at once instead of running a closing handshake.
            if (!connected) webSocket?.cancel()

            // On success connected is true; a later drop is reported only through the flag, not
            // through this return value.
            return@withContext connected
        } catch (e: Exception) {
            Log.e(TAG, "Error connecting to WebSocket", e)
            return@withContext false
        }
    }

    /**
     * Send end signal to the WebSocket server
     */
    fun sendEndSignal() {
        // Cancelling the timeout first keeps onTimeout from firing after an explicit end, even
        // when the connection has dropped.
        cancelSessionTimeout()
        // After the timeout is cancelled, an unconnected client logs and returns without sending
        // anything.
        if (!connected || webSocket == null) {
            Log.e(TAG, "WebSocket not connected")
            return
        }

        try {
            // Serialised as {"End":true}.
            val endMessage = mapOf("End" to true)
            val messageJson = Gson().toJson(endMessage)
            webSocket?.send(messageJson)
        } catch (e: Exception) {
            Log.e(TAG, "Error sending end packet", e)
        }
    }

    /**
     * Send audio data to the WebSocket server
     */
    fun sendAudio(audioData: ByteArray) {
        // Audio sent before connect succeeds, or after a drop, is discarded rather than queued.
        if (!connected || webSocket == null) {
            Log.e(TAG, "WebSocket not connected")
            return
        }

        // Empty input is rejected here, so the silence scan below always has at least one byte.
        if (audioData.isEmpty()) {
            Log.e(TAG, "Empty audio data")
            return
        }
        // 检查音频数据是否有有效信号（是否有样本振幅超过阈值）
        var hasSignal = false
        
        // Reads 16-bit little-endian samples and skips a trailing odd byte. For example, bytes
        // 0x10 0x00 give 16 and bytes 0xCE 0xFF give -50; neither exceeds 50, so both count as
        // silent.
        for (i in 0 until audioData.size step 2) {
            if (i + 1 < audioData.size) {
                // 将两个字节组合为有符号的16位值（小端）
                val sample = ((audioData[i].toInt() and 0xFF) or (audioData[i + 1].toInt() and 0xFF shl 8)).toShort().toInt()
                if (Math.abs(sample) > 50) {
                    hasSignal = true
                    break
                }
            }
        }
        
        // Silence is only logged, and the audio is still sent below.
        if (!hasSignal) {
            Log.d(TAG, "Audio appears to be silent")
        }

        // Base64.DEFAULT inserts line breaks into long output, and Gson escapes them inside the
        // JSON string.
        try {
            // Base64 encode the audio data
            val base64Audio = Base64.encodeToString(audioData, Base64.DEFAULT)
            
            // Create message
            val message = mapOf("AudioData" to base64Audio)
            val messageJson = Gson().toJson(message)
            
            // Send the message
            webSocket?.send(messageJson)
            Log.d(TAG, "sendAudioData: sent")
        } catch (e: Exception) {
            Log.e(TAG, "Error sending audio data", e)
        }
    }
    
    /**
     * Start the session timeout timer (60 seconds)
     */
    fun startSessionTimeout(coroutineScope: CoroutineScope, onTimeout: () -> Unit) {
        // Cancel any existing job
        sessionTimeoutJob?.cancel()
        
        // Start a new timeout job
        sessionTimeoutJob = coroutineScope.launch {
            // The delay is cancellable, so cancelSessionTimeout or a new startSessionTimeout stops
            // the callback from running.
            delay(sessionTimeoutMillis)
            // Timeout reached, invoke callback
            Log.d(TAG, "Audio session timeout reached (60 seconds)")
            // The callback runs on the supplied scope's dispatcher and does not itself end or
            // close the session.
            onTimeout()
        }
    }
}
