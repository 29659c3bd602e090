/*
 * Turns the app-wide stream of network error events into "api-error" analytics events carrying
 * host, path, retry counts and error code. startApiTracking subscribes to the injected Flowable
 * and keeps the Disposable, and stopApiTracking disposes it, so nothing is tracked before the
 * first call or after the second. Errors are dropped while a chaos-mode resilience test or tracing
 * is active.
 */
package tv.twitch.android.api

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.retrofit.ChaosModeHelper
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.safeSubscribe

@Singleton
class ApiTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val loggerUtil: LoggerUtil,
    private val globalErrorObserver: Flowable<GlobalNetworkErrorEvent>
) {

    private var disposable: Disposable? = null

    /**
     * Sends nothing for a null URL, and a URL that fails to parse is only logged.
     */
    private fun apiError(url: String?, retriesAttempted: Int, retriesRemaining: Int, errorCode: Int) {
        if (url != null &&
            !ChaosModeHelper.isRunningResilienceTest() &&
            !ChaosModeHelper.tracingEnabled) {
            try {
                val serviceUrl = URL(url)
                // Only track api errors to hosts containing ".tv"
                serviceUrl.host?.let { host ->
                    if (host.contains(".tv")) {
                        val map = HashMap<String, Any>()
                        map["service_host"] = host
                        map["endpoint"] = serviceUrl.path
                        map["retries_attempted"] = retriesAttempted
                        map["retries_remaining"] = retriesRemaining
                        map["error_code"] = errorCode
                        analyticsTracker.trackEvent("api-error", map)
                    }
                }
            } catch (e: MalformedURLException) {
                loggerUtil.e("apiError - exception thrown", e)
            }
        }
    }

    fun startApiTracking() {
        // distinctUntilChanged drops an event equal to the one just before it. Retries remaining
        // is only nonzero when the response code is a retry code: maxRetries 3 and currentRetry 1
        // give 2, and otherwise it is 0.
        disposable = globalErrorObserver.distinctUntilChanged()
                .safeSubscribe(onNext = { event ->
                    val willRetry = event.retryCodes.contains(event.responseCode)
                    apiError(
                            event.url,
                            event.currentRetry,
                            if (willRetry) event.maxRetries - event.currentRetry else 0,
                            event.responseCode)
                })
    }

    fun stopApiTracking() {
        // The field is not cleared, so a later startApiTracking replaces it with a new
        // subscription.
        disposable?.dispose()
    }

}
