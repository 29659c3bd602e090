/*
 * Exposes methods that page script inside a WebView can call, and turns those calls into
 * ExpandableAdWebViewEvent values for the onEvent callback. The two query methods answer directly
 * on the calling thread. Each of the four notifying methods logs, then posts its event to the main
 * looper, so onEvent runs on the main thread in the order the calls were posted.
 */
package tv.twitch.android.shared.display.ads.expandable

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class ExpandableAdJavascriptInterface(
    private val isModalView: Boolean,
    private val onEvent: (ExpandableAdWebViewEvent) -> Unit
) {
    /**
     * Bridge calls arrive off the main thread, so events pass through this handler before they
     * reach UI code.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun getVersion() = 1

    @JavascriptInterface
    fun isModal(): Boolean {
        Logger.d(LogTag.ADS_DISPLAY, "isModalView $isModalView")
        return isModalView
    }

    @JavascriptInterface
    fun setFallbackUrl(url: String) {
        Logger.d(LogTag.ADS_DISPLAY, "setFallbackUrl $url")
        mainThreadHandler.post {
            onEvent(ExpandableAdWebViewEvent.OnFallbackUrlSet(url))
        }
    }

    @JavascriptInterface
    fun isTwitchModalExperimentEnabled(enabled: Boolean) {
        Logger.d(LogTag.ADS_DISPLAY, "isTwitchModalExperimentEnabled $enabled")
        mainThreadHandler.post {
            onEvent(ExpandableAdWebViewEvent.OnInitExperiments(enabled))
        }
    }

    @JavascriptInterface
    fun onReady() {
        Logger.d(LogTag.ADS_DISPLAY, "onReady()")
        mainThreadHandler.post {
            onEvent(ExpandableAdWebViewEvent.OnModalReady)
        }
    }

    @JavascriptInterface
    fun openModal() {
        Logger.d(LogTag.ADS_DISPLAY, "openModal()")
        mainThreadHandler.post {
            onEvent(ExpandableAdWebViewEvent.OnModalOpened)
        }
    }

    companion object
}
