/*
 * An OkHttp interceptor that passes each request on unchanged and, after the response arrives,
 * reports requests whose URL is not a GraphQL URL. It sends "mobile_visage_usage" with URL, method
 * and SDK-or-native origin when the debug config or the lazy flag is on and UI tests are not
 * running. In debug configs with the "showToastForVisage" debug preference set, it also shows a
 * toast on the main thread.
 */
package tv.twitch.android.shared.analytics

import okhttp3.Interceptor
import okhttp3.Response
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.graphql.TwitchApolloClient
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor
import tv.twitch.android.preferences.SharedPrefsUtil
import tv.twitch.android.util.LazyBoolean
import tv.twitch.android.util.ThreadUtil
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.UiTestUtil

class NetworkRequestTrackingInterceptorImpl(
    private val lazyShouldTrackRequests: LazyBoolean,
    private val fromSDK: Boolean,
    private val analyticsTracker: AnalyticsTracker,
) : NetworkRequestTrackingInterceptor() {

    /**
     * Created on first use, so only when the debug toast path runs.
     */
    private val toastUtil by lazy {
        ToastUtil.create(ApplicationContext.getInstance().context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Proceeding first means reporting happens only after a response; if proceed throws,
        // nothing is reported.
        val response = chain.proceed(chain.request())

        val request = chain.request()
        val url = request.url.toString()

        val method = request.method
        // || short-circuits, so the lazy flag is read only when the debug config is off.
        if ((BuildConfigUtil.isDebugConfigEnabled() || lazyShouldTrackRequests.isTrue()) && !TwitchApolloClient.isValidGraphQlUrl(
                url
            ) && !UiTestUtil.isRunningUiTests(ApplicationContext.getInstance().context)
        ) {
            analyticsTracker.trackEvent(
                "mobile_visage_usage",
                mapOf(
                    "path" to url,
                    "method" to method,
                    "request_location" to if (fromSDK) "sdk" else "native"
                )
            )
        }

        if (BuildConfigUtil.isDebugConfigEnabled() && SharedPrefsUtil.getDebugPrefs(ApplicationContext.getInstance().context)
                .getBoolean("showToastForVisage", false)
            && !TwitchApolloClient.isValidGraphQlUrl(url)
        ) {
            // The toast is posted to the main thread because intercept runs on whatever thread
            // OkHttp calls it from.
            ThreadUtil.runOnMainThread {
                toastUtil.showToast(
                    (if (fromSDK) ("SDK ") else "") + "REST Request: " + method + " " + url
                )
            }
        }
        return response
    }
}
