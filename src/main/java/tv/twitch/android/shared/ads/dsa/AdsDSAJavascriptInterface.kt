/*
 * Lets pages in a WebView call closeWebview on the MobileAdsDSAInterface object and forwards each
 * call to a Kotlin callback as OnClickClose.
 */
package tv.twitch.android.shared.ads.dsa

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import javax.inject.Inject

class AdsDSAJavascriptInterface @Inject constructor(
    private val onEvent: (DSAWebViewEvent) -> Unit,
) {
    @Suppress("PropertyName")
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    @Suppress("FunctionNaming", "Unused")
    fun closeWebview() {
        // JavaScript bridge calls arrive on a WebView background thread, so posting to the main
        // looper runs the callback on the main thread.
        mainThreadHandler.post {
            onEvent(DSAWebViewEvent.OnClickClose)
        }
    }
}

fun WebView.addAdsDSAJavascriptInterface(
    onEvent: (DSAWebViewEvent) -> Unit
) = addJavascriptInterface(
    AdsDSAJavascriptInterface(onEvent),
    "MobileAdsDSAInterface"
)
