/*
 * Turns SureStream ad events into tracking calls. The init block subscribes to the ad event stream
 * paired with the Comscore consent flag and dispatches on the event type. Playback start,
 * completion and completion rate each build properties from the event's own metadata and snapshot
 * and send a record-ad-event request. Learn More and App Install clicks send an analytics event
 * instead. Click events carry no metadata, so they reuse the metadata and snapshot cached by the
 * most recent playback start.
 */
package tv.twitch.android.shared.ads.surestream

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.pub.network.RecordAdEventApi
import tv.twitch.android.shared.ads.tracking.VideoAdTrackingUtil
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider
import tv.twitch.android.util.NullableUtils

class SureStreamAdTrackingPresenter @Inject constructor(
    private val videoAdTrackingUtil: VideoAdTrackingUtil,
    private val recordAdEventApi: RecordAdEventApi,
    @Named("adEventsFlowable") adEventFlowable: Flowable<AdEvent>,
    comScoreVendorGatingProvider: ComscoreVendorGatingProvider,
    private val analyticsTracker: AnalyticsTracker
) : BasePresenter() {

    /**
     * Both fields are set only by AdPlaybackStarted and are never cleared here, so a click is
     * reported against the last ad that started; until an ad starts, they stay null.
     */
    private var sureStreamAdMetadata: SureStreamAdMetadata? = null
    private var playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot? = null

    init {
        // Each emission destructures into the Comscore consent flag and the ad event. Event types
        // not matched below fall to the else branch and are ignored.
        directSubscribe(
            comScoreVendorGatingProvider.combineWithAdEvents(adEventFlowable)
        ) { (consentComscoreOk, event) ->
            when (event) {
                is AdEvent.SureStream.AdPlaybackStarted -> {
                    // The cache is filled before tracking so that later click events, which carry
                    // no ad data of their own, can build their properties from this ad.
                    sureStreamAdMetadata = event.sureStreamAdMetadata
                    playerAdTrackingSnapshot = event.playerAdTrackingSnapshot
                    trackVideoAdImpression(event, consentComscoreOk)
                }
                is AdEvent.SureStream.AdPlaybackCompleted -> trackVideoAdImpressionComplete(event, consentComscoreOk)
                is AdEvent.SureStream.AdCompletionRate -> trackVideoAdImpressionCompletionRate(
                    event,
                    event.completionRate
                )
                is AdEvent.ClickEvent.LearnMore -> trackVideoAdClick(isCta = false)
                is AdEvent.ClickEvent.AppInstall -> trackVideoAdClick(isCta = true)
                else -> Unit
            }
        }
    }

    private fun trackVideoAdClick(isCta: Boolean) {
        // Does nothing unless both cached values are non-null, which first happens after an
        // AdPlaybackStarted event. is_cta is false for Learn More and true for App Install.
        NullableUtils.ifNotNull(sureStreamAdMetadata, playerAdTrackingSnapshot) { sureStreamAdMetadata, playerAdTrackingSnapshot ->
            videoAdTrackingUtil
                .getPropertiesForSurestream(
                    sureStreamAdMetadata,
                    playerAdTrackingSnapshot
                ).apply {
                    put("is_cta", isCta)
                }.also { analyticsTracker.trackEvent("video_ad_click", it) }
        }
    }

    private fun trackVideoAdImpression(
        event: AdEvent.SureStream.AdPlaybackStarted,
        consentComscoreOk: Boolean
    ) {
        val properties = videoAdTrackingUtil.getPropertiesForSurestream(
            event.sureStreamAdMetadata,
            event.playerAdTrackingSnapshot
        )
        // Only impression and pod-complete properties carry the consent flag; quartile properties
        // do not.
        properties.put("consent_comscore_ok", consentComscoreOk)

        // No impression request is sent when the ad has no rads token.
        event.sureStreamAdMetadata.radsToken?.let { radsToken ->
            recordAdEventApi.sendRecordAdEvent(
                "video_ad_impression",
                properties.toMap(),
                radsToken
            )
        }
    }

    private fun trackVideoAdImpressionComplete(
        event: AdEvent.SureStream.AdPlaybackCompleted,
        consentComscoreOk: Boolean
    ) {
        val properties = videoAdTrackingUtil.getPropertiesForSurestream(
            event.sureStreamAdMetadata,
            event.playerAdTrackingSnapshot
        ).also {
            it.put("consent_comscore_ok", consentComscoreOk)
        }

        val ad = event.sureStreamAdMetadata
        event.sureStreamAdMetadata.radsToken?.let {
            // Only the last ad of a SureStream midroll pod that holds more than one ad reports pod
            // completion. For example, a pod of length 1 never sends it, even with a rads token.
            if (ad.isLastAdInPodOfSureStreamMidroll() && ad.podLength > 1) {
                recordAdEventApi.sendRecordAdEvent(
                    "video_ad_pod_complete",
                    properties.toMap(),
                    it
                )
            }
        }
    }

    private fun trackVideoAdImpressionCompletionRate(
        event: AdEvent.SureStream.AdCompletionRate,
        completionRate: CompletionRate
    ) {
        val properties = videoAdTrackingUtil.getPropertiesForSurestream(
            event.sureStreamAdMetadata,
            event.playerAdTrackingSnapshot
        )

        // The quartile is put into the properties even when it is null, but the request below goes
        // out only when both the quartile and the rads token are non-null.
        val quartile = VideoAdTrackingUtil.getQuartileValue(completionRate)
        properties.put("quartile", quartile)
        properties.put(
            "completion_rate",
            VideoAdTrackingUtil.getQuartileNameForCompletionRate(completionRate)
        )
        quartile?.run {
            event.sureStreamAdMetadata.radsToken?.let {
                recordAdEventApi.sendRecordAdEvent(
                    "video_ad_quartile_complete",
                    properties,
                    it
                )
            }
        }
    }
}
