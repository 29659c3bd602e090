/*
 * Turns each ad prepared by AdEdgeAllocationPresenter into the matching playback call, chosen by
 * ad type. Display ads go to the display-ad router, and VAST video results become a client midroll
 * ad request. Audio VAST results start foreground audio ads, while unexpected or empty VAST
 * results are dropped. At construction, the presenter registers AdEdgeAllocationPresenter and
 * LastCommercialIdProvider as sub-presenters for lifecycle events. It also forwards every
 * commercial ID the provider emits to the allocation presenter. Midroll requests reach the
 * allocation presenter only through bindMultiAdFormatAllocation.
 */
package tv.twitch.android.feature.theatre.ads

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.foreground.audio.ads.foreground.AudioAdsForegroundPresenter
import tv.twitch.android.feature.theatre.ads.allocation.ClientVideoAdRequestAllocator
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.PbypMidrollRequest
import tv.twitch.android.models.ads.isPbypEnabled
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.AdRequest
import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.shared.display.ads.routers.StreamDisplayAdsResponseRouter

/**
 * Presenter responsible for allocating ads on live stream.
 */
class LiveAdsAllocationPresenter @Inject constructor(
    private val adEdgeAllocationPresenter: AdEdgeAllocationPresenter,
    private val streamDisplayAdsResponseRouter: StreamDisplayAdsResponseRouter,
    private val audioAdsForegroundPresenter: AudioAdsForegroundPresenter,
    lastCommercialIdProvider: LastCommercialIdProvider,
    private val clientVideoAdRequestAllocator: ClientVideoAdRequestAllocator
) : BasePresenter() {

    init {
        // LastCommercialIdProvider uses onActive, onInactive and onDestroy to add and remove its
        // broadcast receiver, so it must receive this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(adEdgeAllocationPresenter, lastCommercialIdProvider)
        showAdFormats()

        // IDs come from either the session context or a broadcast, and whichever arrived last is
        // the one the allocation presenter holds.
        lastCommercialIdProvider.observeLastCommercialId().directSubscribe {
            adEdgeAllocationPresenter.setLastCommercialId(it)
        }
    }

    private fun showAdFormats() {
        adEdgeAllocationPresenter.observeShowAdAction().directSubscribe { showAdAction ->
            when (val preparedAd = showAdAction.preparedAd) {
                is AdEdgeAllocationPresenter.PreparedAdType.DisplayAd -> {
                    // A display ad takes the session ID and duration from the shared ad metadata,
                    // together with the display response itself.
                    streamDisplayAdsResponseRouter.showDisplayAd(
                        preparedAd.multiAdFormat,
                        preparedAd.adMetadata.adSessionId,
                        preparedAd.adMetadata.durationSeconds,
                        preparedAd.displayAdResponse
                    )
                }
                is AdEdgeAllocationPresenter.PreparedAdType.Vast -> {
                    // Only the video and audio cases lead to playback; UnexpectedVast and
                    // NoAdResponse fall through with no request.
                    when (val vastAd = preparedAd.vastConvertedResult) {
                        is VastConvertedResult.Video -> {
                            // The timebreak is the ad break's duration, so a 30-second break gives
                            // timebreakSec 30 with the same commercial ID. The pod wraps either
                            // the plain Vast or the VideoAdPod, matching the result's subtype. The
                            // final flag comes from pbypMidrollRequest.isPbypEnabled for that
                            // commercial ID.
                            clientVideoAdRequestAllocator.requestAd(
                                ClientAdRequestMetadata.ClientMidrollMetadata(
                                    timebreakSec = preparedAd.adMetadata.durationSeconds,
                                    commercialId = preparedAd.adMetadata.commercialId
                                ),
                                AdRequest.MultiAdFormatRequest(
                                    preparedAd.adMetadata,
                                    when (vastAd) {
                                        is VastConvertedResult.Video.Vast -> AdPod.Vast(vastAd.vast)
                                        is VastConvertedResult.Video.VideoAdPodResult -> AdPod.VideoAdPod(vastAd.videoAdPod)
                                    },
                                    preparedAd.pbypMidrollRequest.isPbypEnabled(preparedAd.adMetadata.commercialId)
                                )
                            )
                        }
                        is VastConvertedResult.AudioVast -> {
                            // Audio pods go to the foreground audio presenter instead of the video
                            // allocator, along with the ad metadata.
                            audioAdsForegroundPresenter.startAudioAds(vastAd.audioAdsPod, preparedAd.adMetadata)
                        }
                        is VastConvertedResult.UnexpectedVast -> {
                        }
                        is VastConvertedResult.NoAdResponse -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * This only forwards the stream to AdEdgeAllocationPresenter, whose show actions are handled
     * in showAdFormats.
     */
    fun bindMultiAdFormatAllocation(midrollRequestFlowable: Flowable<PbypMidrollRequest>) {
        adEdgeAllocationPresenter.bindMultiAdFormatAllocation(midrollRequestFlowable)
    }
}
