/*
 * Wraps the extension screen: a configured WebView, a progress bar and an overlay container for
 * the confirm-access prompt. init sets up the WebView settings before any content is loaded. The
 * presenter side supplies the clients and JavaScript interfaces and loads HTML through this class.
 * destroyWebView ends the WebView's use, so the other WebView methods must not be called after it.
 */
package tv.twitch.android.shared.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar
import java.text.NumberFormat
import java.util.Locale
import tv.twitch.android.app.core.WebSettingsUtil
import tv.twitch.android.app.core.setupDefaultColors
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as StringsR

/**
 * View delegate for extension view.
 */
class ExtensionViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {
    internal val extensionOverlayContainer: ViewGroup = root.findViewById(R.id.extension_overlay_container)
    /**
     * The view is created on first use and hosted in the overlay container. Calling
     * hideConfirmAccessView before it was ever shown still creates it, only to remove it.
     */
    private val confirmAccessViewDelegate by lazy {
        ExtensionConfirmAccessViewDelegate.create(context, extensionOverlayContainer)
    }

    private val webview: WebView = root.findViewById(R.id.extension_webview)
    private val progressIndicator: ProgressBar = root.findViewById(R.id.progress_indicator)

    init {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            // This switch is static, so it enables debugging for every WebView in the process, not
            // just this one.
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webview.settings.apply {
            // The settings below are assigned after securityHarden runs, so they take effect
            // wherever the two overlap.
            WebSettingsUtil.securityHarden(this)
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setSupportZoom(false)
            // Windows opened by page script reach the WebChromeClient passed to setWebClients.
            setSupportMultipleWindows(true)
        }
    }

    fun showConfirmAccessView(successClickAction: () -> Unit, declineClickAction: () -> Unit) {
        // Detaching before adding lets this be called repeatedly without adding the same view
        // twice.
        confirmAccessViewDelegate.removeFromParentAndAddTo(extensionOverlayContainer)
        confirmAccessViewDelegate.bindButtons(successClickAction, declineClickAction)
    }

    fun showUseBitsSuccess(bits: Int) {
        // Groups digits for the device locale, so 1500 becomes "1,500" in an English locale before
        // it is inserted into the message.
        val amountString = NumberFormat.getInstance(Locale.getDefault()).format(bits)
        val successString = context.getString(StringsR.string.extensions_bits_success, amountString)
        val snackbar = Snackbar.make(contentView, successString, Snackbar.LENGTH_SHORT)
        snackbar.setupDefaultColors()
        snackbar.show()
    }

    fun hideConfirmAccessView() {
        confirmAccessViewDelegate.removeFromParent()
    }

    fun setProgressVisibility(status: Boolean) {
        progressIndicator.visibilityForBoolean(status)
    }

    fun addJavascriptInterface(jsInterface: ExtensionJsInterface) {
        // The interface's name becomes the JavaScript global object. Removal looks it up by the
        // same name, so the name must not change in between.
        webview.addJavascriptInterface(jsInterface, jsInterface.name)
    }

    fun removeJavascriptInterface(jsInterface: ExtensionJsInterface) {
        webview.removeJavascriptInterface(jsInterface.name)
    }

    fun setWebClients(webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
        webview.webChromeClient = webChromeClient
        webview.webViewClient = webViewClient
    }

    fun loadWebView(base: String, data: String) {
        // The base URL sets the page origin and resolves relative links. A null history URL leaves
        // no history entry for this content.
        webview.loadDataWithBaseURL(base, data, "text/html", "utf-8", null)
    }

    fun executeJavascript(script: String){
        // The script's result is discarded because no callback is passed.
        webview.evaluateJavascript(script, null)
    }

    fun destroyWebView() {
        webview.destroy()
    }

    companion object
}
