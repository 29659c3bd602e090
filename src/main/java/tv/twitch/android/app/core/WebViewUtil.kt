/*
 * Applies the app's standard WebView settings and turns remote debugging on or off by build type.
 */
package tv.twitch.android.app.core

import android.webkit.WebSettings
import android.webkit.WebView
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil

class WebViewUtil @Inject constructor() {
    /** The app's web pages: hardened, with JavaScript and DOM storage on. */
    fun setDefaultSettings(webView: WebView) {
        webView.settings.apply {
            WebSettingsUtil.securityHarden(this)
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    fun setWebContentsDebuggingEnabledForDebugBuildsOnly() {
        // This switch is process-wide: it applies to every WebView in the app, not to one
        // instance.
        WebView.setWebContentsDebuggingEnabled(BuildConfigUtil.isDebugConfigEnabled())
    }
}

fun WebView.setDefaultSettings() {
    // WebViewUtil keeps no state, so a fresh instance serves this extension.
    WebViewUtil().setDefaultSettings(this)
}
