/*
 * Watches a WebView's load cycle. It logs navigation and resource events and injects build info as
 * each page starts. When a page other than about:blank finishes, it injects a script that passes
 * window.KPSDK's message, or a load failure, to the localJS bridge, and records a lap. x-kpsdk-h
 * and x-kpsdk-fc headers seen on requests or HTTP error responses go to callback.writeHeaders.
 * Load and HTTP errors are turned into a description for callback.reportFailure, at most once per
 * client instance. domain and callback are lateinit and must be set before any error or header
 * arrives.
 */
package org.lanmelix.runtime

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import io.norvomex.sdk.logger.Logger

import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

internal class WebViewEventClient : WebViewClient() {
    lateinit var domain: String
    lateinit var callback: SessionErrorReporter
    /**
     * Once true, later errors are only logged; internal visibility lets code in the same module
     * read it.
     */
    internal val errorReported = AtomicBoolean(false)

    override fun onLoadResource(view: WebView, url: String) {
        Logger.log(16, 2406, url)
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Logger.log(16, 2405,
            "${view.originalUrl ?: ""}  - ${view.url ?: ""} - ${view.settings}")
        // Skipping about:blank keeps the script and the lap to real pages only.
        if (url != "about:blank") {
            // Hands the KPSDK message (or a load failure) to the localJS bridge
            view.loadUrl(
                "javascript:(function()\n" +
                        "    {\n" +
                        "        if (!window.KPSDK) {\n" +
                        "            localJS.failedToLoad();\n" +
                        "        } else if (window.KPSDK.message) {\n" +
                        "            localJS.pMessage(window.KPSDK.message);\n" +
                        "        } else {\n" +
                        "            window.addEventListener('message', function(evt) { localJS.pMessage(evt.data); });\n" +
                        "        }\n" +
                        "    }\n" +
                        ")()"
            )

            // The lap is taken once the script has been handed to loadUrl.
            MetricsReporter.getInstance().recordLap(
                SessionPhase.INTERROGATION,
                "load_webview_js"
            )
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Logger.log(
            16,
            2404,
            url
        )
        // Runs on every page start, including about:blank and redirects.
        BuildInfoInjector.injectBuildInfo(view)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        Logger.log(
            2,
            2402,
            "Error  = $errorCode , Description = ${description ?: ""} - URL = ${failingUrl ?: ""}"
        )
        if (!errorReported.get()) {
            errorReported.set(true)
            // A null failing URL is reported as an empty string.
            callback.reportFailure(domain, failingUrl ?: "", " Description - " + (description ?: ""), errorCode)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        val description = StringBuilder()
        Logger.log(2, 2407, "HttpError called")
        // Headers are forwarded only when x-kpsdk-h is present; a missing x-kpsdk-fc is sent as
        // "".
        errorResponse?.responseHeaders?.get("x-kpsdk-h")?.let { serializedHeaders ->
            val headersMap = HashMap<String, String>()
            headersMap["x-kpsdk-h"] = serializedHeaders
            headersMap["x-kpsdk-fc"] =
                errorResponse.responseHeaders?.get("x-kpsdk-fc") ?: ""
            callback.writeHeaders(headersMap)
        }
        // Without a cached domain a missing response counts as 429 and is not reported
        val errorCode = if (ProtectionHeaders.cachedDomain == null) {
            // Example: no cached domain and a null response give 429, which fails the check below,
            // so nothing is logged or reported; with a cached domain the same case gives -1 and is
            // reported.
            errorResponse?.statusCode ?: 429
        } else {
            errorResponse?.statusCode ?: -1
        }
        val url = view.url ?: "<NO_URL>"
        if (ProtectionHeaders.cachedDomain != null || errorCode != 429) {
            Logger.log(2, 2403, "$errorCode ${errorResponse?.responseHeaders}")
            description.append(" ViewURL = $url")
            description.append(" - Error code = $errorCode")
            description.append(" - Description = ${errorResponse?.reasonPhrase ?: "NO DESCRIPTION"}")

            // Errors on an about:blank view are only logged.
            if (url.contains("about:blank")) {
                Logger.log(2, 2402, "${description.toString() ?: ""}")
            } else if (!errorReported.get()) {
                errorReported.set(true)
                callback.reportFailure(
                    domain,
                    url,
                    description.toString() ?: "",
                    errorCode
                )
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Every space in x-kpsdk-fc becomes "+", so "a b" is forwarded as "a+b".
        request.requestHeaders["x-kpsdk-h"]?.let { serializedHeaders ->
            val headersMap = HashMap<String, String>()
            headersMap["x-kpsdk-h"] = serializedHeaders
            headersMap["x-kpsdk-fc"] =
                (request.requestHeaders["x-kpsdk-fc"]?:"").replace(" ", "+")

            callback.writeHeaders(headersMap)
        }
        request.url.path?.let { path ->
            if (path.lowercase(Locale.getDefault()).contains("/favicon.ico")) {
                return try {
                    WebResourceResponse(
                        "text",
                        "UTF-8",
                        "".byteInputStream(StandardCharsets.UTF_8)
                    )
                } catch (e: Exception) {
                    Logger.log(2, 2900, e.localizedMessage)
                    super.shouldInterceptRequest(view, request)
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.log(16, 2401,
            url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError?
    ) {
        val description = StringBuilder()
        Logger.log(2, 2408, "onReceivedError called")
        // A missing error object is reported with code 0.
        val errorCode = error?.errorCode ?: 0
        val url = view.url ?: "<NO_URL>"
        val requestUrl = request.url?.toString() ?: "<NO_URL>"
        description.append(" ViewURL = $url")
        description.append(" - URL = $requestUrl")
        description.append(" - Error code = " + (error?.errorCode ?: " NO ERROR CODE"))
        description.append(" - Description = " + (error?.description ?: " NO DESCRIPTION"))
        // Unlike the HTTP error handler, this checks the request URL rather than the view URL for
        // about:blank.
        if (requestUrl.contains("about:blank")) {
            Logger.log(2, 2402, "${description.toString() ?: ""}")
        } else if (!errorReported.get()) {
            errorReported.set(true)
            // The view URL is passed as the failing URL, while the description holds both the view
            // URL and the request URL.
            callback.reportFailure(domain, url, "${description ?: ""}", errorCode)
        }
    }
}
