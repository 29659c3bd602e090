/*
 * Requests browse display ads from the ad edge service. It uses a Retrofit AdEdgeApi that is built
 * lazily on the injected default OkHttpClient. Each request first resolves the advertising
 * identity, then sends an "ad_edge_request" analytics event for feed and headliner types. It then
 * sends one call whose query values come from the targeting, locale, consent, blocked-creative and
 * override providers. The Single emits a Retrofit Result, so HTTP and network failures arrive as
 * values rather than as stream errors.
 */
package tv.twitch.android.shared.ad.edge.api.browse

import com.google.gson.Gson
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.retrofit.StringConverterFactory
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.android.shared.ad.edge.api.AdEdgeApi
import tv.twitch.android.shared.ads.TcfAdRequestParameterProvider
import tv.twitch.android.shared.ads.debug.DisplayAdOverrideProvider
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.AdjacentItem
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse
import tv.twitch.android.shared.ads.pub.BlockedCreativeIdProvider
import tv.twitch.android.shared.ads.tracking.headliner.BrowseDisplayAdTrackingUtil
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager

class BrowseDisplayAdEdgeApiClient @Inject constructor(
    @Named("defaultClient") private val defaultOkHttpClient: OkHttpClient,
    private val targetingParamsProvider: TargetingParamsProvider,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("deviceId") private val deviceId: String,
    private val adIdentityManager: AdIdentityManager,
    private val gson: Gson,
    private val fusedLocaleProvider: FusedLocaleProvider,
    private val tcfAdRequestParameterProvider: TcfAdRequestParameterProvider,
    private val browseDisplayAdTrackingUtil: BrowseDisplayAdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val blockedCreativeIdProvider: BlockedCreativeIdProvider,
    private val displayAdOverrideProvider: DisplayAdOverrideProvider
) {
    /**
     * The API is built on first access and then reused. Retrofit tries converter factories in the
     * order they are added, so the scalars converter handles String and primitive types before
     * Gson sees them.
     */
    private val adEdgeApi: AdEdgeApi by lazy {
        Retrofit.Builder()
            .client(defaultOkHttpClient)
            .baseUrl("https://edge.ads.twitch.tv/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(StringConverterFactory.create())
            .build()
            .create(AdEdgeApi::class.java)
    }

    /**
     * LeftThird and Banner have no browse-specific format, so both are sent as "OTHER".
     */
    private fun getAdFormat(type: DisplayAdType): String {
        return when (type) {
            DisplayAdType.Headliner -> "HOMEPAGE_HEADLINER"
            DisplayAdType.MidFeed -> "MID_FEED_DISPLAY"
            DisplayAdType.FirstFeed -> "FIRST_FEED_DISPLAY"
            DisplayAdType.LeftThird, DisplayAdType.Banner -> "OTHER"
        }
    }

    /**
     * No ad response exists yet at request time, so the tracking helpers get null for it.
     * LeftThird and Banner produce no properties, so no event is sent for them.
     */
    private fun trackAdEdgeRequest(adSessionId: String, type: DisplayAdType) {
        val eventProperties = when (type) {
            DisplayAdType.Headliner -> {
                browseDisplayAdTrackingUtil.createHeadlinerTrackingProperties(adSessionId, null)
            }
            DisplayAdType.MidFeed, DisplayAdType.FirstFeed -> {
                browseDisplayAdTrackingUtil.createInFeedAdTrackingProperties(adSessionId, null as BrowseDisplayAdResponse?, type)
            }
            else -> null
        }
        eventProperties?.let {
            analyticsTracker.trackEvent("ad_edge_request", it)
        }
    }

    /**
     * Request and retrieve display ad information from ad edge for browse display ads
     *
     * @param adSessionId: adSessionId The adSessionId that is associated with this request
     * @param displayAdType: displayAdType requested for
     *
     * @return Single [BrowseDisplayAdResponse]
     */
    fun requestBrowseDisplayAdFromAdEdge(
        adSessionId: String,
        displayAdType: DisplayAdType,
        adjacentItems: List<AdjacentItem>? = null,
        vodType: String? = null
    ): Single<Result<BrowseDisplayAdResponse>> {
        // Tracking and the API call sit inside flatMap. They therefore run only after the identity
        // lookup succeeds, and again on every new subscription to the returned Single.
        return adIdentityManager.getIDFASingle().flatMap { idfa ->
            trackAdEdgeRequest(adSessionId, displayAdType)
            adEdgeApi.requestBrowseDisplayAd(
                afmt = getAdFormat(displayAdType),
                aid = idfa.get(),
                aitems = gson.toJson(adjacentItems),
                bcrids = blockedCreativeIdProvider.getBlockedCreativeIds()?.joinToString(separator = "|"),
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
                campaign = displayAdOverrideProvider.getInFeedTestCampaign(displayAdType)
            )
        }
    }

    companion object
}
