/*
 * Owns one hidden WebView with JavaScript enabled, which loads a page for a given URL.
 * Construction warms the default user agent and builds the view. loadPage rebuilds the view if
 * needed, wires the error callback and host into the event client, binds a JsBridge as localJS and
 * loads a fixed path under the URL with buildHeaders. Every WebView call runs on the main thread:
 * calls from other threads repost themselves through handler, at the back of the queue for LOW
 * priority and at the front otherwise.
 */
package org.lanmelix.runtime

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.webkit.WebViewCompat

import io.norvomex.sdk.Priority
import io.norvomex.sdk.internal.header.DeviceInfo
import io.norvomex.sdk.logger.Logger

import java.net.URL

import kotlinx.coroutines.Dispatchers

class WebViewManager(var userAgent: String?,
                     context: Context,
                     callback: SessionErrorReporter,
                     val priority: Priority) {

    var callback: SessionErrorReporter? = callback
    var context: Context? = context
    var webView: WebView? = null
    var jsBridge: JsBridge? = null
    var pageRequest: PageRequest? = null
    var cacheKey: String? = null
    var lastLoadTime: Long = 0L
    var chromeClient: LoggingChromeClient? = LoggingChromeClient()
    internal var webClient: WebViewEventClient? = WebViewEventClient()
    var handler: Handler? = Handler(Looper.getMainLooper())

    init{
        warmUpUserAgent()
        initWebView()
    }

    fun loadPage(url: URL) {
        if (!isMainThread()) {
            // Every runnable queued on this handler is discarded, including a pending initWebView,
            // so only the latest off-thread load survives. The null check below then builds the
            // view if needed.
            handler?.removeCallbacksAndMessages(null)
            val r = Runnable { loadPage(url) }
            if (priority == Priority.LOW)
                handler?.post(r)
            else
                handler?.postAtFrontOfQueue(r)
            return
        }

        try {
            if(webView== null)
                initWebView()

            webView!!.settings.apply {
                userAgentString = this@WebViewManager.userAgent
                Logger.log(8, 2704L, userAgentString)
            }

            Logger.log(8, 2701L, url.toString())
            if (webClient == null) {
                Logger.log(2, 2705L, "")
                webClient = WebViewEventClient()
            }
            callback?.let { cb ->
                val host: String = url.host
                webClient?.callback = cb
                webClient?.domain = host
                webClient?.errorReported?.set(false)
            }

            webView!!
                .also { v ->
                    v.removeJavascriptInterface("localJS")
                    // The request and bridge are made once and reused until clearWebView nulls
                    // them. So a later load of another URL keeps the first PageRequest's url.
                    if(pageRequest == null){
                        pageRequest = PageRequest(this, url)
                        jsBridge = JsBridge(pageRequest!!)
                    }
                    v.addJavascriptInterface(jsBridge!!
                        , "localJS")
                    Logger.log(8, 2703L, url.host)
                    v.loadUrl("${url}/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp"
                        , buildHeaders())
                }
        } catch (e: Exception) {
            // Setup or load failures are only logged, so callers get no failure signal.
            Logger.log(2, 2900L, e.localizedMessage)
        }
    }

    /**
     * Device info is encoded once and cached in ProtectionHeaders, then reused on every later
     * call. x-kpsdk-r is added only after a domain has been cached.
     */
    fun buildHeaders(): HashMap<String,String>{
        val dict = HashMap<String, String>()
        dict["x-kpsdk-v"] = "a-1.16.6"
        if(ProtectionHeaders.encodedDeviceInfo==null)
            // The WebView version falls back to "unknown" when context is null or no WebView
            // package is reported.
            ProtectionHeaders.encodedDeviceInfo = TokenCodec.encode(
                DeviceInfo(Build.BRAND
                    , Build.MODEL
                    , TelemetryUtils.getSdkVersion().toString()
                            , Build.DEVICE
                    , Build.PRODUCT
                        , context?.let { WebViewCompat.getCurrentWebViewPackage(it) }?.versionName ?: "unknown"))
        dict["x-kpsdk-dv"] = ProtectionHeaders.encodedDeviceInfo!!
        dict["x-kpsdk-h"] = Bootstrap.normalizedHash
        if(ProtectionHeaders.cachedDomain!=null)
            dict["x-kpsdk-r"] = ProtectionHeaders.cachedDomain!!
        return dict
    }

    @Synchronized
    fun warmUpUserAgent() {
        // warm up the default user agent unless priority is high
            if (priority != Priority.HIGH) {
                // The returned user agent is discarded; fetching it is the whole effect.
                context?.let { WebSettings.getDefaultUserAgent(it) }
            }
    }

    fun initWebView() {
        if (!isMainThread()) {
            val r = Runnable { initWebView() }
            if (priority == Priority.LOW)
                handler?.post(r)
            else
                handler?.postAtFrontOfQueue(r)
            return
        }
        try {
            Logger.log(16, 2901L, "start processing")
            // If context has been nulled, this throws and the catch below logs it.
            webView = WebView(context!!)
            webView?.settings?.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
            }
            webView?.setWillNotDraw(true)
            webView?.webViewClient = webClient!!
            webView?.visibility = View.GONE
            webView?.webChromeClient = chromeClient
            webView?.loadUrl("about:blank")
            // Creates the shared MetricsReporter if none exists, then records the view's setup in
            // the INTERROGATION phase.
            if (MetricsReporter.instance == null)
                MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
            MetricsReporter.instance!!.recordLap(SessionPhase.INTERROGATION, "initialise_webview")
        } catch (e: Exception) {
            Logger.log(2, 2900L, e.localizedMessage)
        }
    }

    /**
     * Drops the hidden WebView once its page has answered: the bridge is removed and the view
     * destroyed on the main thread; a later load builds a new view.
     */
    fun clearWebView() {
        if (!isMainThread()) {
            handler?.post { clearWebView() }
            return
        }
        webView?.let { view ->
            view.removeJavascriptInterface("localJS")
            view.stopLoading()
            view.destroy()
        }
        // Nulling all three makes the next loadPage build a fresh view, PageRequest and JsBridge.
        webView = null
        pageRequest = null
        jsBridge = null
    }

    companion object {
        /**
         * Returns true only on the thread that runs the main looper.
         */
        fun isMainThread(): kotlin.Boolean {
            return Thread.currentThread() == Looper.getMainLooper().thread
        }
    }
}
