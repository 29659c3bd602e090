/*
 * Requests in-feed ads from the ad edge API and turns each response into an ad model, sending
 * failures and parse outcomes to the trackers. Both public entry points follow the same path:
 * resolve the adjacent feed items, request an ad, then post-process it. For display ads, the OM
 * SDK service script may be injected into the HTML; VAST XML is parsed and an MP4 media file is
 * picked from it. If an ad comes back, its creative id goes to the blocked-creative manager.
 * Errors raised anywhere upstream are tracked and turned into an empty Optional.
 */
package tv.twitch.android.shared.in_feed_ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.ad.util.FileType
import tv.twitch.android.shared.ad.util.MediaFilePicker
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser
import tv.twitch.android.shared.ad.vast.parser.pub.VideoVastParseResult
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdContext
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.models.MediaFileResult
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.shared.display.ads.measurement.DisplayAdMeasurementScriptInjector
import tv.twitch.android.shared.in_feed_ads.AdjacentFeedItems
import tv.twitch.android.util.Optional

/**
 * Holds no mutable state of its own, so each call builds an independent Rx chain from the injected
 * collaborators.
 */
class InFeedAdFetcher @Inject constructor(
    private val adEdgeApiClient: InFeedAdApiClient,
    private val inFeedAdBlockedCreativeManager: InFeedAdBlockedCreativeManager,
    private val adjacentFeedItemFetcher: AdjacentFeedItemFetcher,
    private val inFeedDisplayAdTracker: InFeedDisplayAdTracker,
    private val inFeedAdTracker: InFeedAdTracker,
    private val displayAdMeasurementScriptInjector: DisplayAdMeasurementScriptInjector,
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider,
    private val vastParser: VastParser,
    private val mediaFilePicker: MediaFilePicker
) {

    /**
     * Returns the display ad unchanged unless the caller is in the on group of MDF_IFA_OM_SDK. In
     * that case it waits for the service script to load and emits a copy whose HTML carries the
     * injected script and verification params.
     */
    private fun maybeInjectOmSdkIntoResponse(
        displayAdInfo: DisplayAdInfo,
        adSessionId: String,
        displayAdType: DisplayAdType
    ): Single<DisplayAdInfo> {
        val inFeedAdContext = InFeedAdContext(
            adSessionId = adSessionId,
            displayAdType = displayAdType,
            displayAdInfo = displayAdInfo
        )
        // Falls back to "unknown" when the provider has no debug verification script URL, so the
        // JSON is always built with some value.
        val verificationTrackingParams = inFeedDisplayAdTracker.createAdPropertiesJsonString(
            inFeedAdContext,
            savantValueProvider.getAdsDebugVerificationScriptUrl()
                ?: "unknown"
        )

        // The OM SDK service script is only injected into the ad HTML when the experiment is on
        return if (experimentHelper.isInOnGroupForBinaryExperiment(
                Experiment.MDF_IFA_OM_SDK
            )
        ) {
            // Only htmlContent is replaced in the copy; the size, ids and transparency info pass
            // through as they were.
            displayAdMeasurementScriptInjector.loadSeviceScript().map { omSdkServiceScript ->
                displayAdInfo.copy(
                    htmlContent = omSdkServiceScript.injectOmSdkServiceScript(
                        displayAdInfo.htmlContent,
                        verificationTrackingParams
                    )
                )
            }
        } else {
            Single.just(displayAdInfo)
        }
    }

    /**
     * Always emits a present Optional, because no response field is checked here. If the script
     * load fails, the error propagates to the onErrorReturn in requestMultiFormatInFeedAd.
     */
    private fun parseDisplayAd(
        ad: AdEdgeResponse.OpenRtbDisplayAd,
        adSessionId: String,
        inFeedAdSlot: InFeedAdSlot
    ): Single<Optional<InFeedAd>> {
        // The duration is fixed at 0 and the ad type follows the slot; the slot's own
        // type is passed separately for the tracking context.
        val displayAdInfo = DisplayAdInfo(
            widthPx = ad.displayAdResponse.width,
            heightPx = ad.displayAdResponse.height,
            impressionUrl = ad.displayAdResponse.impressionUrl,
            displayAdType = inFeedAdSlot.toDisplayAdType(),
            durationSeconds = 0,
            htmlContent = ad.displayAdResponse.htmlContent,
            adId = ad.displayAdResponse.adId,
            creativeId = ad.displayAdResponse.creativeId,
            creativeCfId = ad.displayAdResponse.creativeCfId,
            programId = ad.displayAdResponse.programId,
            transparencyInfo = ad.displayAdResponse.transparencyInfo
        )
        // Wraps the possibly-injected info in a DisplayAd carrying the slot's item id and the
        // session id.
        return maybeInjectOmSdkIntoResponse(
            displayAdInfo = displayAdInfo,
            adSessionId = adSessionId,
            displayAdType = inFeedAdSlot.toDisplayAdType()
        )
            .flatMap { injectedDisplayAdInfo ->
                Single.just(
                    Optional.of(
                        InFeedAd.DisplayAd(
                            itemId = inFeedAdSlot.itemId,
                            adSessionId = adSessionId,
                            displayAdInfo = injectedDisplayAdInfo,
                        )
                    )
                )
            }
    }

    /**
     * Only a Success result with a first ad and a usable media file yields a present value. Every
     * other path emits empty after tracking the reason.
     */
    private fun parseVideoAd(
        vastXml: AdEdgeResponse.VastXml,
        adSessionId: String,
        inFeedAdSlot: InFeedAdSlot
    ): Single<Optional<InFeedAd>> {
        // The parser's Single drives the chain; if it errors, the error is not caught here but
        // falls through to the caller's onErrorReturn.
        val parseResultSingle = vastParser.parseVideoAdVast(vastXml.vastString)
        return parseResultSingle.map { result ->
            when (result) {
                is VideoVastParseResult.Success -> {
                    // Only the first ad of a VideoAdPod is used. Any other pod type, or an empty
                    // ad list, gives null.
                    val ad = (result.adPod as? AdPod.VideoAdPod)?.videoAdPod?.ads?.firstOrNull()
                    if (ad == null) {
                        // Uses the Requesting context, because no InFeedAd exists yet to build an
                        // AdFilled context from.
                        inFeedAdTracker.trackAdError(
                            InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot),
                            "could not retrieve ad",
                            8102
                        )
                        Optional.empty()
                    } else {
                        // Asks for an MP4 file. FileFoundOverBitRate is accepted just like
                        // FileFound, so only NoFileFound drops the ad.
                        val mediaFile = when (
                            val mediaFileResult = mediaFilePicker.selectMediaFile(
                                ad,
                                FileType.Mp4
                            )
                        ) {
                            MediaFileResult.NoFileFound -> {
                                // The message includes the VAST ad id, so a missing file can be
                                // traced to a specific ad.
                                inFeedAdTracker.trackAdError(
                                    InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot),
                                    "media file not found for in feed ad with id ${ad.id}",
                                    8101
                                )
                                null
                            }
                            is MediaFileResult.FileFound -> {
                                mediaFileResult.mediaFile
                            }
                            is MediaFileResult.FileFoundOverBitRate -> {
                                mediaFileResult.mediaFile
                            }
                        }

                        // A null here means the NoFileFound branch was taken and already tracked,
                        // so nothing more is reported.
                        if (mediaFile != null) {
                            val inFeedAd = InFeedAd.VideoAd(
                                itemId = inFeedAdSlot.itemId,
                                adSessionId = adSessionId,
                                inFeedAdSlot = inFeedAdSlot,
                                ad = ad,
                                selectedMediaFile = mediaFile
                            )
                            // Reports one parsed ad with the AdFilled context. The NoAdResponse
                            // branch reports a count of 0 instead.
                            inFeedAdTracker.trackBidParseSuccess(
                                InFeedAdTrackingContext.AdFilled(inFeedAd, inFeedAdSlot),
                                1
                            )
                            Optional.of(inFeedAd)
                        } else {
                            Optional.empty()
                        }
                    }
                }
                is VideoVastParseResult.Error -> {
                    // Each parser error is tracked separately, falling back to errorDetails when
                    // the message is null. An empty list tracks nothing but still yields empty.
                    result.errors.forEach { error ->
                        inFeedAdTracker.trackAdError(
                            InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot),
                            error.message ?: error.error.errorDetails,
                            error.error.errorCode
                        )
                    }
                    Optional.empty()
                }
                is VideoVastParseResult.NoAdResponse -> {
                    // A VAST response with no ad counts as a successful parse of zero ads, not as
                    // an error.
                    inFeedAdTracker.trackBidParseSuccess(
                        InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot),
                        0
                    )
                    Optional.empty()
                }
            }
        }
    }

    /**
     * The when has no else branch, so a new slot variant will not compile until it is mapped here.
     */
    private fun InFeedAdSlot.toDisplayAdType(): DisplayAdType {
        return when (this) {
            is InFeedAdSlot.FirstFeed -> {
                DisplayAdType.FirstFeed
            }
            is InFeedAdSlot.MidFeed -> {
                DisplayAdType.MidFeed
            }
        }
    }

    /**
     * Display-only path. It resolves adjacent items from a possibly-null input, asks the API for a
     * display ad, and injects the OM SDK script only when an ad is present.
     */
    fun requestInFeedAd(
        adSessionId: String,
        adjacentFeedItems: AdjacentFeedItems?,
        displayAdType: DisplayAdType
    ): Single<Optional<DisplayAdInfo>> {
        return adjacentFeedItemFetcher.fetchAdjacentItems(adjacentFeedItems)
            .flatMap { adjacentFeedItems ->
                adEdgeApiClient.requestInFeedAd(adSessionId, adjacentFeedItems, displayAdType)
                    .flatMap { displayAdInfo ->
                        if (displayAdInfo.get() != null) {
                            // The null check above makes the non-null assertion hold; the injected
                            // result is re-wrapped so the stream type stays Optional.
                            maybeInjectOmSdkIntoResponse(
                                displayAdInfo = displayAdInfo.get()!!,
                                adSessionId = adSessionId,
                                displayAdType = displayAdType
                            ).map { Optional.of(it) }
                        } else {
                            // An empty API result skips script loading entirely.
                            Single.just(Optional.empty())
                        }
                    }
            }
            .doOnSuccess {
                // Runs after injection and before onErrorReturn, so only ads that actually came
                // back are registered; the error fallback's empty result is not.
                if (it.get() != null) {
                    inFeedAdBlockedCreativeManager.onAdRequestReturned(it.get()!!.creativeId)
                }
            }
            .onErrorReturn {
                // Catches failures from the adjacent-item fetch, the API call and the script load
                // alike, using a fixed message when the throwable has none.
                inFeedDisplayAdTracker.trackAdEdgeRequestError(
                    InFeedAdContext(
                        adSessionId = adSessionId,
                        displayAdType = displayAdType
                    ),
                    it.message ?: "InFeedAdFetcher Error"
                )
                Optional.empty()
            }
    }

    /**
     * Multi-format path. The edge response decides between the display and video parsers, and both
     * paths converge on a single Optional of InFeedAd.
     */
    fun requestMultiFormatInFeedAd(
        adSessionId: String,
        adjacentFeedItems: AdjacentFeedItems?,
        inFeedAdSlot: InFeedAdSlot
    ): Single<Optional<InFeedAd>> {
        return adjacentFeedItemFetcher.fetchAdjacentItems(adjacentFeedItems)
            .flatMap { adjacentFeedItems ->
                adEdgeApiClient.requestMafInFeedAd(adSessionId, adjacentFeedItems, inFeedAdSlot)
                    .flatMap { adEdgeResponse ->
                        when (adEdgeResponse) {
                            is AdEdgeResponse.RequestError.Error -> Single.just(Optional.empty())
                            is AdEdgeResponse.RequestError.ParsingError -> Single.just(Optional.empty())
                            // Request and parsing errors reported inside the response collapse to
                            // empty without tracking here. Only thrown errors reach onErrorReturn
                            // below.
                            AdEdgeResponse.NoAdResponse -> Single.just(Optional.empty())
                            is AdEdgeResponse.OpenRtbDisplayAd -> {
                                parseDisplayAd(adEdgeResponse, adSessionId, inFeedAdSlot)
                            }
                            is AdEdgeResponse.VastXml -> {
                                // Video responses go through VAST parsing, which does its own
                                // tracking.
                                parseVideoAd(adEdgeResponse, adSessionId, inFeedAdSlot)
                            }
                        }
                    }
            }
            .doOnSuccess {
                // The creative id comes from a different place per ad kind: for display ads it is
                // the DisplayAdInfo field, and for video ads it is the VAST ad's creative.
                val creativeId = when (val ad = it.get()) {
                    is InFeedAd.DisplayAd -> ad.displayAdInfo.creativeId
                    is InFeedAd.VideoAd -> ad.ad.creative.id
                    null -> null
                }

                // A null id, whether from an empty result or a missing display creative id, skips
                // registration.
                if (creativeId != null) {
                    inFeedAdBlockedCreativeManager.onAdRequestReturned(creativeId)
                }
            }
            .onErrorReturn {
                // Unlike the display-only path, errors here go to InFeedAdTracker with a
                // Requesting context built from the slot.
                inFeedAdTracker.trackAdEdgeRequestError(
                    InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot),
                    it.message ?: "InFeedAdFetcher Error"
                )
                Optional.empty()
            }
    }
}
