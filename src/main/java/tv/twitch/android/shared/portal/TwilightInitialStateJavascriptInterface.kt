package tv.twitch.android.shared.portal

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * Provides the initial page and root state to the Twilight WebView through a
 * Javascript interface.
 */
data class TwilightInitialStateJavascriptInterface(
    private val initialRootStateJson: String,
    private val initialPageStateJson: String
) {
    fun addToWebView(webView: WebView) {
        // The page script reaches these methods through the global object named "__twitchPortals",
        // so renaming it breaks the page's lookup.
        webView.addJavascriptInterface(this, "__twitchPortals")
    }

    @JavascriptInterface
    fun initialRootState(): String {
        return initialRootStateJson
    }

    @JavascriptInterface
    fun initialPageState(): String {
        return initialPageStateJson
    }
}
