/*
 * Requests ads from an HTTP ad-edge service and turns each raw reply into an AdEdgeResponse,
 * reporting every outcome to the ad tracker. The public requestAd() first offers a debug override.
 * Otherwise it waits for the first started session from adSessionContextProvider, pairs it with
 * the advertising ID and sends one request built from session, channel, device and consent values.
 * The Retrofit API, Gson instance and response converter are built lazily on first use and shared
 * by all later requests.
 */
package tv.twitch.android.shared.ad.edge.api

import com.google.gson.Gson

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.util.Locale
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.network.OkHttpManager
import tv.twitch.android.network.retrofit.StringConverterFactory
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ad.context.multiAdFormat
import tv.twitch.android.shared.ads.CustomAdParamGenerator
import tv.twitch.android.shared.ads.TcfAdRequestParameterProvider
import tv.twitch.android.shared.ads.debug.AdOverrideProvider
import tv.twitch.android.shared.ads.debug.DisplayAdOverrideProvider
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.context.AdSessionContext
import tv.twitch.android.shared.ads.models.context.AdSessionFormat
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse
import tv.twitch.android.shared.ads.pub.AdEdgeApiClient
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional

/**
 * Base URL for every AdEdgeApi call; Retrofit rejects a base URL that does not end with a slash.
 */
private const val MAFS_BASE_URL = "https://ad-edge.example/"

class AdEdgeApiClientImpl @Inject constructor(@param:Named("defaultClient") private val defaultOkHttpClient: OkHttpClient,
                                         private val adSessionContextProvider: AdSessionContextProvider,
                                         private val buildConfig: IBuildConfig,
                                         private val targetingParamsProvider: TargetingParamsProvider,
                                         private val twitchAccountManager: TwitchAccountManager,
                                         @param:Named("deviceId") private val deviceId: String,
                                         @param:Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
                                         private val adTracker: TheatreAdTracker,
                                         private val adIdentityManager: AdIdentityManager,
                                         private val adOverrideProvider: AdOverrideProvider,
                                         private val displayAdOverrideProvider: DisplayAdOverrideProvider,
                                         private val buildConfigUtil: BuildConfigUtil,
                                         private val tcfAdRequestParameterProvider: TcfAdRequestParameterProvider,
                                         private val fusedLocaleProvider: FusedLocaleProvider,
                                         private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
                                         private val experienceHelper: Experience.Helper) : AdEdgeApiClient {
    // Gson is taken from OkHttpManager's instance and is only fetched once the converter is first
    // needed.
    private val gson: Gson by lazy {
        OkHttpManager.getGsonInstance()
    }

    // The converter also takes the display-ads experiment helper, so parsing of display ads can
    // depend on that experiment.
    private val adEdgeConverter by lazy {
        AdEdgeResponseConverter(gson, displayAdsExperimentHelper)
    }

    // The first factory that accepts a type wins, so String bodies go to ScalarsConverterFactory
    // and StringConverterFactory only sees types it declines. createAsync makes calls run on
    // OkHttp's own dispatcher instead of the subscribing thread.
    private val adEdgeApi by lazy {
        val retrofit = Retrofit.Builder()
            .client(defaultOkHttpClient)
            .baseUrl(MAFS_BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(StringConverterFactory.create())
            .build()

        retrofit.create(AdEdgeApi::class.java)
    }

    // Orientation is only reported while banner display ads are enabled; otherwise it is null and
    // passed to the request as dorien = null.
    private val deviceOrientation: String?
        get() = if (displayAdsExperimentHelper.areBannerDisplayAdsEnabled()) {
            if (experienceHelper.isLandscape) "LANDSCAPE" else "PORTRAIT"
        } else {
            null
        }

    // Returns null in builds without the debug config, and also when no override is set. A VAST
    // override is checked first, so it wins when both a VAST and a display override exist.
    private fun maybeDeliverAdOverrideResponse() : Flowable<AdEdgeResponse>? {
        if (!buildConfigUtil.isDebugConfigEnabled) {
            return null
        }
        adOverrideProvider.getRawVastStringFromAdOverride(true, true)?.let {
            return Flowable.just(AdEdgeResponse.VastXml(it))
        }

        displayAdOverrideProvider.rawDisplayAdResponseFromAdOverride?.let {
            return Flowable.just(AdEdgeResponse.OpenRtbDisplayAd(it))
        }

        return null
    }

    override fun requestAd(): Flowable<AdEdgeResponse> {
        // The request is tracked before the override check, so override deliveries are counted as
        // requests too.
        adTracker.trackAdRequest()

        // With the debug config enabled, an overridden ad response is delivered instead of a real request.
        maybeDeliverAdOverrideResponse()?.let {
            return it
        }

        val sessionStartedFlowable = adSessionContextProvider.adSessionContext
            .multiAdFormat()

        // zip pairs the first started session with the single advertising ID lookup, and take(1)
        // limits each requestAd() call to one network request even if the session stream emits
        // again. idfa.get() is passed on as a nullable String.
        return Flowable.zip(
            sessionStartedFlowable,
            adIdentityManager.getIDFASingle().toFlowable(),
            BiFunction { adSessionContext: AdSessionContextState.SessionStarted, idfa: Optional<String> ->
                Pair(adSessionContext.adSessionContext, idfa.get())
            }
        ).take(1)
            .switchMapSingle { (session, idfa) ->
                requestAd(session, idfa)
            }
    }

    // Gathers every query value from the session, channel, device and consent providers, sends one
    // request, converts the body and classifies the result for tracking.
    private fun requestAd(context: AdSessionContext, idfa: String?): Single<AdEdgeResponse> {
        val channel = context.channel
        // vodModel exists only for VOD sessions; without it vtype falls back to "live".
        val vodModel = (context.sessionPlayerState as? SessionPlayerState.VodSessionPlayerState)?.vodModel
        val multiAdFormatAd = context.adSessionFormat as? AdSessionFormat.MultiAdFormatAd
        val multiAdFormatMetadata = multiAdFormatAd?.multiAdFormatMetadata
        val tags = context.sessionPlayerState.getTags()
        // The limit-ad-tracking flag is sent twice, as both dnt and lmt.
        val lat = adIdentityManager.limitAdTracking

        // Forced IDs from adOverrideProvider replace the real advertising and device IDs whenever
        // they are non-null. cb is a fresh random UUID's hash printed with Locale.ENGLISH, so a
        // value such as -123456 stays in ASCII digits on any device locale. For chanType, partner
        // takes precedence, so a channel flagged as both partner and affiliate sends "partner".
        // geoc is uppercased with Locale.US, so locale-specific casing rules cannot alter the
        // country code. sid and tcor both carry the ad session ID.
        return adEdgeApi.requestAd(
            aid = adOverrideProvider.shouldForceAdvertisingId() ?: idfa,
            bp = context.breakPosition.toString(),
            cat = context.sessionPlayerState.getGame(),
            catId = context.sessionPlayerState.getGameId(),
            cb = String.format(Locale.ENGLISH, "%d", UUID.randomUUID().hashCode()),
            chan = channel.name,
            chanId = channel.id,
            chanType = if (channel.isPartner) "partner" else if (channel.isAffiliate) "affiliate" else "basic",
            commId = context.commercialId,
            dmk = targetingParamsProvider.getMake(),
            dmdl = targetingParamsProvider.getModel(),
            did = adOverrideProvider.shouldForceDeviceId() ?: deviceId,
            dnt = lat,
            dt = targetingParamsProvider.getDeviceType(),
            dur = context.breakLengthSeconds?.toLong(),
            geoc = fusedLocaleProvider.countryCodeFromIp.uppercase(Locale.US),
            lmt = lat,
            mafs = multiAdFormatMetadata?.decision,
            mat = channel.isMature,
            os = targetingParamsProvider.getOs(),
            osv = targetingParamsProvider.getOsVersion(),
            rtok = context.radsToken,
            sdkv = buildConfig.versionName,
            sid = context.adSessionId,
            tags = CustomAdParamGenerator.tagsAsString(channel, tags),
            tcor = context.adSessionId,
            uid = twitchAccountManager.userId,
            vtype = vodModel?.vodTrackingType ?: "live",
            gdprl = tcfAdRequestParameterProvider.gdprl,
            dorien = deviceOrientation,
        )
            .map { adEdgeConverter.convert(it) }
            .doOnSuccess {
                // A display ad counts as one parsed ad, and its format falls back to LeftThird
                // when the response names none.
                if (it is AdEdgeResponse.OpenRtbDisplayAd) {
                    adTracker.trackAdParseSuccess(1)
                    adTracker.trackAdRequestResponse(
                        TheatreAdTracker.AdRequestResponseResult.AdAvailable(1,
                            AdEdgeResponseConverter.getMultiAdFormat(it.displayAdResponse) ?: MultiAdFormat.LeftThird)
                    )
                } else if (it is AdEdgeResponse.NoAdResponse) {
                    // An empty answer is a successful parse with zero ads, reported as
                    // unavailable.
                    adTracker.trackAdParseSuccess(0)
                    adTracker.trackAdRequestResponse(TheatreAdTracker.AdRequestResponseResult.AdUnavailable)
                } else if (it is AdEdgeResponse.VastXml) {
                    // VAST replies are only logged here; no tracker call is made for them.
                    Logger.d(LogTag.VIDEO_ADS, "mafs returned VAST: ${it.vastString}")
                } else if (it is AdEdgeResponse.RequestError.Error) {
                    // Request errors are tracked and also pushed as AdRequestFailed to ad event
                    // listeners, whereas parsing errors below are only tracked.
                    adTracker.trackAdRequestError(it.errorMessage, it.errorCode)
                    adEventDispatcher.pushEvent(AdEvent.MultiAdFormat.AdRequestFailed)
                } else if (it is AdEdgeResponse.RequestError.ParsingError) {
                    adTracker.trackAdParseError(it.errorMessage, it.errorCode)
                }
            }
            .doOnError {
                // Covers failures raised as stream errors rather than as RequestError values. They
                // are tracked with the fixed code 8000 and a fallback message, and the error still
                // reaches the subscriber.
                adTracker.trackAdRequestError(it.message ?: "unknown error", 8000)
            }
    }
}
