/*
 * Requests an in-feed ad from the ad edge service and converts the reply. Each call first gets the
 * advertising ID and logs an "ad_edge_request" analytics event. It then sends one request whose
 * query values come from the device targeting, locale, consent, account and blocked-creative
 * providers. The raw response is passed through a converter before it reaches the caller. The
 * Retrofit API and the converter are built lazily on first use and reused for later calls.
 */
package tv.twitch.android.shared.ad.edge.api.feed

import com.google.gson.Gson
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.network.retrofit.StringConverterFactory
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.android.shared.ad.edge.api.AdEdgeApi
import tv.twitch.android.shared.ad.edge.api.AdEdgeResponseConverter
import tv.twitch.android.shared.ads.TcfAdRequestParameterProvider
import tv.twitch.android.shared.ads.debug.DisplayAdOverrideProvider
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse
import tv.twitch.android.shared.ads.models.edge.api.AdjacentItem
import tv.twitch.android.shared.ads.pub.BlockedCreativeIdProvider
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTrackingUtil
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager

class InFeedAdEdgeApiClient @Inject constructor(
    private val displayAdOverrideProvider: DisplayAdOverrideProvider,
    private val gson: Gson,
    private val injectedFeedLocation: FeedLocation,
    @Named("defaultClient") private val defaultOkHttpClient: OkHttpClient,
    private val targetingParamsProvider: TargetingParamsProvider,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("deviceId") private val deviceId: String,
    private val adIdentityManager: AdIdentityManager,
    private val fusedLocaleProvider: FusedLocaleProvider,
    private val tcfAdRequestParameterProvider: TcfAdRequestParameterProvider,
    private val inFeedAdTrackingUtil: InFeedAdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val blockedCreativeIdProvider: BlockedCreativeIdProvider,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
) {
    /**
     * Built on first use and then shared by every later response conversion.
     */
    private val adEdgeConverter: AdEdgeResponseConverter by lazy {
        AdEdgeResponseConverter(gson, displayAdsExperimentHelper)
    }

    /**
     * Retrofit tries converter factories in the order they are added, so scalar types are handled
     * before the Gson converter; createAsync makes each call go through OkHttp's asynchronous
     * enqueue, so subscribing does not block the calling thread.
     */
    private val adEdgeApi: AdEdgeApi by lazy {
        Retrofit.Builder()
            .client(defaultOkHttpClient)
            .baseUrl("https://ad-edge.example/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(StringConverterFactory.create())
            .build()
            .create(AdEdgeApi::class.java)
    }

    /**
     * Builds the default in-feed tracking properties for this session and sends them as one
     * analytics event.
     */
    private fun trackAdEdgeRequest(adSessionId: String) {
        val requestProperties = inFeedAdTrackingUtil.createDefaultInFeedAdTrackingProperties(
            adSessionId
        )
        analyticsTracker.trackEvent("ad_edge_request", requestProperties)
    }

    fun requestInFeedAdFromAdEdge(
        adSessionId: String,
        adjacentItems: List<AdjacentItem>,
        vodType: String?
    ): Single<AdEdgeResponse> {
        // Tracking happens inside flatMap, so the event is sent only after the advertising ID
        // Single succeeds, and again on each resubscription; if the ID lookup fails, no event or
        // request is made. Blocked creative IDs are joined with "|" (["a","b"] becomes "a|b"), and
        // a null list passes null. The IP country code is uppercased with Locale.US so the device
        // locale's casing rules cannot change it.
        return adIdentityManager.getIDFASingle().flatMap { idfa ->
            trackAdEdgeRequest(adSessionId)
            // The ad session ID is sent as both the correlator (tcor) and the session id (sid).
            adEdgeApi.requestMidFeedAd(
                aid = idfa.get(),
                aitems = gson.toJson(adjacentItems),
                bcrids = blockedCreativeIdProvider.getBlockedCreativeIds()
                    ?.joinToString("|"),
                dmk = targetingParamsProvider.getMake(),
                dmdl = targetingParamsProvider.getModel(),
                did = deviceId,
                dt = targetingParamsProvider.getDeviceType(),
                geoc = fusedLocaleProvider.getCountryCodeFromIp().uppercase(Locale.US),
                os = targetingParamsProvider.getOs(),
                osv = targetingParamsProvider.getOsVersion(),
                tcor = adSessionId,
                uid = twitchAccountManager.getUserId(),
                gdprl = tcfAdRequestParameterProvider.gdprl,
                sid = adSessionId,
                vtype = vodType,
            )
        }.map {
            // Conversion runs on each successful response, and an exception thrown here reaches
            // the subscriber as an error of the returned Single.
            adEdgeConverter.convert(it)
        }
    }
}
