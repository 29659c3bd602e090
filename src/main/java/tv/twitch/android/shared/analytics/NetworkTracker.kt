/*
 * Subscribes to network event buses and the Cloudflare bot-score observable, and turns each event
 * into analytics properties. start picks one network source, call-details or stats events, and
 * always adds the bot-score subscription. A subscription is created only when its disposable is
 * null, so repeated start calls don't double-subscribe, while switching useCallDetails without
 * stop leaves both sources active. stop disposes and nulls all three, so a later start subscribes
 * again. Network events send "mobile_network_request" only when asked, and in debug configs go to
 * app metrics once a user flow is set.
 */
package tv.twitch.android.shared.analytics

import io.reactivex.disposables.Disposable
import javax.annotation.concurrent.ThreadSafe
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.analytics.NetworkStatsEventBus
import tv.twitch.android.network.eventlistener.NetworkCallDetailsEventBus
import tv.twitch.android.network.graphql.GqlCloudflareBotScoreInterceptor
import tv.twitch.android.shared.analytics.appmetrics.AppMetricsDataForwarder

/**
 * Tracks network events from the event buses and forwards them to analytics and AppMetrics
 */
@Singleton
@ThreadSafe
class NetworkTracker @Inject constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val buildConfigUtil: BuildConfigUtil
) {

    /**
     * Each is non-null while its subscription is active and is written only inside the
     * synchronized start and stop.
     */
    private var networkCallDetailsEventDisposable: Disposable? = null
    private var networkStatsEventDisposable: Disposable? = null
    private var cloudflareBotScoreEventDisposable: Disposable? = null

    /**
     * Mutates the caller's map by adding user_flow, and forwards only in debug configs with a
     * non-null userFlow; otherwise it does nothing.
     */
    internal fun maybeForwardAppMetricsData(data: MutableMap<String, in Any>) {
        if (buildConfigUtil.isDebugConfigEnabled())
            userFlow?.let {
                data["user_flow"] = it
                AppMetricsDataForwarder
                    .instance
                    .maybeForwardEventsData("mobile_network_request", data)
            }
    }

    private fun maybeStartCloudflareBotScoreEventTracking() {
        if (cloudflareBotScoreEventDisposable == null) {
            cloudflareBotScoreEventDisposable = GqlCloudflareBotScoreInterceptor
                    .observerCloudflareBotScoreEvent()
                    .subscribe {
                        // Bot-score events are always sent as "api_ext", with no debug or flag
                        // gate.
                        analyticsTracker.trackEvent(
                            "api_ext",
                            it.toSpadeProperties()
                        )
                    }
        }
    }

    /**
     * The flag is captured when the subscription is created; later start calls with another value
     * change nothing until stop.
     */
    private fun maybeStartNetworkCallDetailsEventTracking(shouldSendNetworkRequestSpadeEvent: Boolean) {
        if (networkCallDetailsEventDisposable == null) {
            networkCallDetailsEventDisposable = NetworkCallDetailsEventBus.instance
                    .observeNetworkCallDetailsEvent()
                    .subscribe { networkCallDetails ->
                        val properties = networkCallDetails.toSpadeProperties()
                        // When false, the properties still take the app-metrics path below.
                        if (shouldSendNetworkRequestSpadeEvent) {
                            analyticsTracker.trackEvent(
                                "mobile_network_request",
                                properties
                            )
                        }
                        maybeForwardAppMetricsData(properties)
                    }
        }
    }

    private fun maybeStartNetworkStatsEventTracking(shouldSendNetworkRequestSpadeEvent: Boolean) {
        if (networkStatsEventDisposable == null) {
            networkStatsEventDisposable = NetworkStatsEventBus.instance
                    .observeNetworkStatsEvent()
                    .subscribe { networkStatEvent ->
                        val properties = networkStatEvent.toSpadeProperties()
                        if (shouldSendNetworkRequestSpadeEvent) {
                            analyticsTracker.trackEvent(
                                "mobile_network_request",
                                properties
                            )
                        }
                        maybeForwardAppMetricsData(properties)
                    }
        }
    }

    @Synchronized
    fun start(shouldSendNetworkRequestSpadeEvent: Boolean, useCallDetails: Boolean) {
        if (useCallDetails) {
            maybeStartNetworkCallDetailsEventTracking(shouldSendNetworkRequestSpadeEvent)
        } else {
            maybeStartNetworkStatsEventTracking(shouldSendNetworkRequestSpadeEvent)
        }
        maybeStartCloudflareBotScoreEventTracking()
    }

    @Synchronized
    fun stop() {
        // Disposing ends delivery, and nulling below is what lets start subscribe again.
        networkCallDetailsEventDisposable?.dispose()
        networkStatsEventDisposable?.dispose()
        cloudflareBotScoreEventDisposable?.dispose()

        networkCallDetailsEventDisposable = null
        networkStatsEventDisposable = null
        cloudflareBotScoreEventDisposable = null
    }

    companion object {
        /**
         * Shared across instances and volatile, so subscriber callbacks on other threads see the
         * latest value; while it is null, no app-metrics forwarding happens.
         */
        @Volatile
        private var userFlow: String? = null
    }

}
