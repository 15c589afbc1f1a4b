// Stand-in for the cloud translation API, which can't be reached from here. It is a MockWebServer
// dispatcher that checks the HMAC-SHA256 signature ApiSigner puts on each request and answers
// TranslateText and TranslateImage from the request it got. It can't really translate: a
// "translation" is the text tagged with the target language, and an image is sent back unchanged.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class TranslateApiStandIn(private val secretKey: String) : Dispatcher() {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val signedHeaders = "host;x-content-sha256;x-date"
    private val authPattern = Regex(
        "HMAC-SHA256 Credential=[^/]+/[^/]+/([^/]+)/([^/]+)/request, SignedHeaders=[^,]+, Signature=([0-9a-f]+)"
    )

    override fun dispatch(request: RecordedRequest): MockResponse {
        val problem = signatureProblem(request)
        if (problem != null) return error(401, "SignatureDoesNotMatch", problem)

        val action = request.requestUrl?.queryParameter("Action")
        if (action != "TranslateText" && action != "TranslateImage") {
            return error(400, "InvalidAction", "unknown Action: $action")
        }
        val answer = runCatching {
            val body = JsonParser.parseString(request.body.snapshot().utf8()).asJsonObject
            if (action == "TranslateImage") {
                mapOf("Image" to body.get("Image").asString)
            } else {
                val target = body.get("TargetLanguage").asString
                mapOf("TranslationList" to body.getAsJsonArray("TextList").map { translate(it.asString, target) })
            }
        }.getOrElse { return error(400, "InvalidParameter", "bad request body: $it") }
        return json(200, answer)
    }

    // Returns why the signature is not valid, or null when it matches.
    private fun signatureProblem(request: RecordedRequest): String? {
        val url = request.requestUrl ?: return "no request URL"
        val method = request.method ?: return "no method"
        val host = request.getHeader("Host") ?: return "missing Host"
        val xDate = request.getHeader("X-Date") ?: return "missing X-Date"
        val contentSha = request.getHeader("X-Content-Sha256") ?: return "missing X-Content-Sha256"
        val auth = authPattern.matchEntire(request.getHeader("Authorization") ?: "")
            ?: return "missing or malformed Authorization"
        val (region, service, signature) = auth.destructured
        if (xDate.length < 8) return "malformed X-Date"
        if (sha256Hex(request.body.snapshot().toByteArray()) != contentSha) return "X-Content-Sha256 does not match the body"

        val canonicalRequest = "$method\n${url.encodedPath}\n${url.encodedQuery ?: ""}\n" +
            "host:$host\nx-content-sha256:$contentSha\nx-date:$xDate\n\n$signedHeaders\n$contentSha"
        val shortDate = xDate.substring(0, 8)
        val scope = "$shortDate/$region/$service/request"
        val signString = "HMAC-SHA256\n$xDate\n$scope\n${sha256Hex(canonicalRequest.toByteArray())}"
        var key = secretKey.toByteArray()
        for (part in listOf(shortDate, region, service, "request")) key = hmacSha256(key, part)
        val expected = hmacSha256(key, signString).toHex()
        return if (expected == signature) null else "signature does not match"
    }

    private fun translate(text: String, target: String): Map<String, String> {
        val han = text.codePoints().anyMatch { Character.UnicodeScript.of(it) == Character.UnicodeScript.HAN }
        return mapOf("Translation" to "[$target] $text", "DetectedSourceLanguage" to if (han) "zh" else "en")
    }

    private fun error(code: Int, errorCode: String, message: String): MockResponse =
        json(code, mapOf("ResponseMetadata" to mapOf("Error" to mapOf("Code" to errorCode, "Message" to message))))

    private fun json(code: Int, body: Any): MockResponse = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(body))

    private fun hmacSha256(key: ByteArray, content: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(content.toByteArray())
    }

    private fun sha256Hex(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).toHex()

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
