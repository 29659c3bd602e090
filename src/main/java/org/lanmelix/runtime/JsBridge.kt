/*
 * Handles JavaScript callbacks from a WebView page for one PageRequest; when session is null, both
 * methods do nothing. pMessage turns the posted text into DomainData for the request's host and
 * stores it on the owner callback's session. It then restarts that session's expiry, drops its URL
 * checker, resets the token timer, notifies SdkController and dispatches the data to long-term
 * storage. failedToLoad reports a failure with code 3. Both methods end by recording an
 * INTERROGATION lap on the shared MetricsReporter.
 */
package org.lanmelix.runtime

import android.webkit.JavascriptInterface
import io.norvomex.sdk.logger.Logger
import kotlinx.coroutines.Dispatchers

/**
 * JavaScript bridge exposed to WebView session callbacks.
 */
class JsBridge(val session: PageRequest?) {

    /** Shared metrics reporter, created on first use. */
    private val analysis: MetricsReporter
        get() {
            // Uses the same companion instance field as MetricsReporter.getInstance.
            if (MetricsReporter.instance == null) {
                MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
            }
            return MetricsReporter.instance!!
        }

    /**
     * Receives the fingerprint token posted by the page.
     */
    @JavascriptInterface
    fun pMessage(text: String) {
        Logger.log(8, 2800L, text)
        session?.let { pageRequest ->
            pageRequest.owner?.clearWebView()
            val host = pageRequest.url.host
            // The !! throws NullPointerException when the owner is null.
            val userAgent = pageRequest.owner?.userAgent!!
            val token = ClientToken(text)
            val endpoint = pageRequest.url.host + "/YOUR_APP_ID/YOUR_SITE_ID/fp"
            val domainData = DomainData(host, userAgent, token, fingerprintUrl = endpoint)
            domainData.extendExpiry()
            Logger.log(8, 2702L, "${pageRequest.url} - $domainData")
            val domainCheckerState = pageRequest.owner?.callback
            domainCheckerState?.session?.let { pageSession ->
                pageSession.domainData = domainData
                Logger.log(8, 2303L, domainData.domain)
                // Expiry is computed from the domainData assigned just above, so this call must
                // follow that assignment.
                pageSession.restartExpiry(domainData, DomainUtils.getExpiryMillis(pageSession.domainData), DomainUtils.timeUnit)
                pageSession.urlChecker?.clearWebView()
                pageSession.urlChecker = null
                pageSession.tokenTimer.resetCounter()
                SdkController.notifyNetworkCallback(pageSession)
                pageSession.domainLoader.longTermStorage.dispatch(pageSession.context, domainData)
            }
            // Adds a span only when an INTERROGATION trace was started and is still open.
            analysis.recordLap(SessionPhase.INTERROGATION, "handle_interrogation_response")
        }
    }

    @JavascriptInterface
    fun failedToLoad() {
        session?.let { pageRequest ->
            pageRequest.owner?.callback?.reportFailure(
                pageRequest.url.host,
                pageRequest.url.toString(),
                "failed to load",
                3
            )
            analysis.recordLap(SessionPhase.INTERROGATION, "handle_interrogation_response")
        }
    }

}
