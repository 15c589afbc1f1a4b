/*
 * Signs and sends HTTP requests to a translate web API with an HMAC-SHA256 scheme, and exposes
 * image and text translation as suspend functions. Each companion call builds an ApiSigner, turns
 * a payload into JSON with Gson and passes the bytes to doRequest. doRequest hashes the body,
 * builds a canonical request from method, path, sorted query and three headers, signs it with a
 * key chained from date, region and service, and sends it over HttpURLConnection. Only an HTTP 200
 * response is parsed into a bean. The endpoint schema and host are mutable companion fields, read
 * whenever a call builds its signer.
 */
package com.bytedance.android.sign

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import com.bytedance.android.bean.TranslationImgBean
import com.bytedance.android.bean.TranslationTextBean
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.BitSet
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one endpoint and credential pair; only doRequest does network work, and the other private
 * functions are the hashing and encoding steps it chains.
 */
class ApiSigner(
    private val region: String,
    private val service: String,
    private val schema: String,
    private val host:String,
    private val path:String,
    private val accessKey: String,
    private val secretKey: String
) {
    /**
     * Uppercase digits are used for percent escapes, while hexEncode gives lowercase hex for
     * hashes and the signature.
     */
    private val hexDigits = "0123456789ABCDEF"
    private val charset = Charsets.UTF_8

    // Lowercase hex string of the given bytes
    private fun hexEncode(bytes: ByteArray): String =
        bytes.joinToString("") { "%02x".format(it) }

    /**
     * Percent-encodes the UTF-8 bytes of the input, keeping only UNRESERVED characters as they
     * are; for example "a b/é" becomes "a%20b%2F%C3%A9", and null becomes "".
     */
    private fun uriEncode(input: String?): String {
        if (input == null) return ""
        val sb = StringBuilder(input.length)
        val bb = charset.encode(input)
        while (bb.hasRemaining()) {
            // Byte is signed, so the mask maps bytes 0x80..0xFF to 128..255; without it,
            // BitSet.get and the hexDigits index would get negative values.
            val b = bb.get().toInt() and 0xFF
            if (UNRESERVED.get(b)) {
                sb.append(b.toChar())
            } else if (b == ' '.code) {
                sb.append("%20") // 空格必须是 %20
            } else {
                sb.append('%')
                // The high nibble comes first, so byte 0xC3 is written as 'C' then '3'.
                sb.append(hexDigits[(b shr 4)])
                sb.append(hexDigits[b and 0x0F])
            }
        }
        return sb.toString()
    }

    private fun hmacSha256(key: ByteArray, content: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(content.toByteArray(charset))
    }

    private fun sha256Hex(bytes: ByteArray): String {
        val md = MessageDigest.getInstance("SHA-256")
        return hexEncode(md.digest(bytes))
    }

    /**
     * Each HMAC output is the key for the next step, so the final key depends on the secret, the
     * day, the region and the service, and changes when the day changes.
     */
    private fun deriveSigningKey(
        secretKey: String,
        dateStamp: String,
        regionName: String,
        serviceName: String
    ): ByteArray {
        val kDate = hmacSha256(secretKey.toByteArray(charset), dateStamp)
        val kRegion = hmacSha256(kDate, regionName)
        val kService = hmacSha256(kRegion, serviceName)
        return hmacSha256(kService, "request")
    }

    private fun doRequest(
        method: String,
        params: Map<String, String>,
        body: ByteArray,
        date: Date,
        action: String,
        version: String
    ) : String? {
        // The same body hash goes into both the X-Content-Sha256 header and the canonical request,
        // which ties the signature to the exact bytes sent.
        val xContentSha256 = sha256Hex(body)

        // X-Date
        val xDate = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply {
            // The formatter uses GMT so the stamp ends in a true 'Z' time; shortDate is its first
            // eight characters, the yyyyMMdd part.
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(date)
        val shortDate = xDate.substring(0, 8)

        // 本地复制参数，补齐 Action/Version
        val paramsTree = TreeMap(params).apply {
            // TreeMap sorts keys, so with empty params the query is "Action=...&Version=..." in
            // that order; these two entries replace any caller values with the same keys.
            this["Action"] = action
            this["Version"] = version
        }
        // This string is both signed and appended to the URL, so the server sees the query in the
        // same encoding and order that was signed.
        val canonicalQueryString = paramsTree.entries.joinToString("&") { (k, v) ->
            "${uriEncode(k)}=${uriEncode(v)}"
        }

        // Canonical headers & signed headers
        val signedHeader = "host;x-content-sha256;x-date"
        // Header lines follow the alphabetical order in signedHeader, and each ends in a newline,
        // so the canonical request has a blank line after them.
        val canonicalHeaders = buildString {
            append("host:").append(host).append("\n")
            append("x-content-sha256:").append(xContentSha256).append("\n")
            append("x-date:").append(xDate).append("\n")
        }

        // Canonical request
        val canonicalRequest =
            "$method\n$path\n$canonicalQueryString\n$canonicalHeaders\n$signedHeader\n$xContentSha256"
        val canonicalHash = sha256Hex(canonicalRequest.toByteArray(charset))

        // String to sign
        val credentialScope = "$shortDate/$region/$service/request"
        // The string to sign joins the algorithm name, the full timestamp, the scope and the hex
        // hash of the canonical request, one per line.
        val signString = "HMAC-SHA256\n$xDate\n$credentialScope\n$canonicalHash"

        // Signature
        val signingKey = deriveSigningKey(secretKey, shortDate, region, service)
        val signature = hexEncode(hmacSha256(signingKey, signString))

        // Authorization
        val authorizationHeader = buildString {
            append("HMAC-SHA256 ")
            // The credential is the access key followed by the same scope used in the string to
            // sign.
            append("Credential=").append(accessKey).append('/').append(credentialScope).append(", ")
            append("SignedHeaders=").append(signedHeader).append(", ")
            append("Signature=").append(signature)
        }

        // Build URL
        val urlStr = "$schema://$host$path?$canonicalQueryString"
        val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            setRequestProperty("Host", host)
            setRequestProperty("X-Date", xDate)
            setRequestProperty("X-Content-Sha256", xContentSha256)
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Authorization", authorizationHeader)
        }
        // A GET writes no body, yet its hash was still taken from the body bytes passed in.
        if (method != "GET") {
            conn.doOutput = true
            conn.outputStream.use { os ->
                os.write(body)
                os.flush()
            }
        }

        // Response
        conn.connect()
        val statusCode = conn.responseCode
        // On any status other than 200 the error stream is read, so the log shows the server's
        // error text.
        val stream = if (statusCode == HttpURLConnection.HTTP_OK) conn.inputStream else conn.errorStream
        val response = stream.bufferedReader(charset).use { it.readText() }
        Log.d("SignUtilKt","Response code: $statusCode")
        Log.d("SignUtilKt","Response: $response")
        // A caller sees only null for a failed status; the code and text are kept only in the log.
        return if (statusCode == HttpURLConnection.HTTP_OK) response else null
    }

    companion object {
        /**
         * Letters, digits and "-_.~" are the characters left unescaped by uriEncode.
         */
        private val UNRESERVED = BitSet(256).apply {
            for (ch in 'a'.code..'z'.code) set(ch)
            for (ch in 'A'.code..'Z'.code) set(ch)
            for (ch in '0'.code..'9'.code) set(ch)
            set('-'.code); set('_'.code); set('.'.code); set('~'.code)
        }

        /**
         * Schema and host of the translate API; a run or a test may point them at another server.
         */
        var endpointSchema = "https"
        var endpointHost = "translate.volcengineapi.com"

        /**
         * Runs on the IO dispatcher and compresses the bitmap as JPEG at quality 100, then sends
         * it as Base64 in the JSON body with target language "zh".
         */
        suspend fun translateImage(bitmap: Bitmap): TranslationImgBean?{
            return withContext(Dispatchers.IO) {
                try {
                    val apiSigner = ApiSigner(
                        region = "cn-beijing",
                        service = "translate",
                        schema = endpointSchema,
                        host = endpointHost,
                        path = "/",
                        accessKey = "YOUR_ACCESS_KEY",
                        secretKey = "YOUR_SECRET_KEY"
                    )
                    val now = Date()

                    val query = HashMap<String, String>()
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    val b64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    val payload = mapOf(
                        "TargetLanguage" to "zh",
                        "Image" to b64
                    )
                    val body = Gson().toJson(payload).toByteArray()

                    val response = apiSigner.doRequest("POST", query, body, now, "TranslateImage", "2020-07-01")
                    // An empty or failed response returns null before Gson parses it.
                    if (response.isNullOrEmpty()) return@withContext null
                    return@withContext Gson().fromJson(response, TranslationImgBean::class.java)

                } catch (e: Exception) {
                    Log.e("SignUtilKt", "Translation image error", e)
                }
                // Reached only after an exception was caught and logged.
                return@withContext null
            }
        }

        /**
         * Sends one trimmed text as a single-item TextList; it returns null on a failed status, an
         * empty response or any exception.
         */
        suspend fun translateText(text: String, targetLanguage: String, sourceLanguage: String? = null): TranslationTextBean? {
            return withContext(Dispatchers.IO) {
                try {
                    val apiSigner = ApiSigner(
                        region = "cn-beijing",
                        service = "translate",
                        schema = endpointSchema,
                        host = endpointHost,
                        path = "/",
                        accessKey = "YOUR_ACCESS_KEY",
                        secretKey = "YOUR_SECRET_KEY"
                    )

                    val now = Date()
                    val query = HashMap<String, String>()

                    // Gson leaves out a null SourceLanguage, and the API then detects the language.
                    val payload = mapOf(
                        "SourceLanguage" to sourceLanguage,
                        "TargetLanguage" to targetLanguage,
                        "TextList" to arrayOf(text.trim())
                    )
                    val body = Gson().toJson(payload).toByteArray()

                    val response = apiSigner.doRequest("POST", query, body, now, "TranslateText", "2020-06-01")
                    if (response.isNullOrEmpty()) return@withContext null
                    return@withContext Gson().fromJson(response, TranslationTextBean::class.java)
                } catch (e: Exception) {
                    Log.e("SignUtilKt", "Translation text error", e)
                    // The catch block's value is the result of withContext, so an exception gives
                    // null.
                    null
                }
            }
        }
    }
}
