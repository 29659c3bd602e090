package org.lanmelix.runtime

import android.util.Base64
import android.webkit.WebView
import com.google.gson.Gson
import io.norvomex.sdk.webview.buildInfo.BuildInfo
import kotlin.experimental.xor

internal object BuildInfoInjector {
    /** The SDK's XOR key for what it sends encoded (the build info here, the device info in [TokenCodec]). */
    const val XOR_KEY = "XOR_KEY_PLACEHOLDER"

    fun injectBuildInfo(webView: WebView) {
        val buildInfo: BuildInfo = BuildInfo()
        val buildInfoJSON: String = Gson().toJson(buildInfo)

        val key = XOR_KEY

        val utf8Growth = key.toByteArray(Charsets.UTF_8)
        val utf8Bubbles = buildInfoJSON.encodeToByteArray()

        // Each JSON byte is XORed with the key byte at the same index modulo the key length. The
        // key must not be empty, or the modulo divides by zero.
        val xored = utf8Bubbles.mapIndexed { index, byte ->
            byte xor utf8Growth[index % utf8Growth.size]
        }

        val keyEncoded = Base64.encodeToString(xored.toByteArray(), Base64.NO_WRAP)

        // NO_WRAP output has no newlines or quotes, so it fits inside the single-quoted script
        // literal.
        webView.evaluateJavascript("window.m42 = '" + keyEncoded + "';", null)
    }

}
