/*
 * Bundles the ad components of VOD playback into one presenter. Construction hands each injected
 * ad presenter, helper and manager to the base presenter's lifecycle registration. attachForVods
 * then connects them to the player coordinator's views and to a stream of player metadata. Several
 * constructor parameters are used only for that registration and are not kept as fields.
 */
package tv.twitch.android.feature.theatre.ads

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsPresenter
import tv.twitch.android.feature.sponsored.streams.VodSponsoredStreamsViewHelper
import tv.twitch.android.feature.theatre.ads.coordinators.AdOverlayCoordinator
import tv.twitch.android.feature.theatre.ads.coordinators.ClientAdTrackingCoordinator
import tv.twitch.android.feature.theatre.ads.coordinators.VodClientAdAllocationCoordinator
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorViewDelegate
import tv.twitch.android.feature.theatre.metadata.AdMetadataPresenter
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.PlayerAdEventUpdater
import tv.twitch.android.shared.ads.VideoAdManager
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement

class VodAdsCoordinatorPresenter @Inject constructor(
    @Named("adEventsFlowable")
    private val adEventsFlowable: Flowable<AdEvent>,
    private val adOverlayCoordinator: AdOverlayCoordinator,
    clientAdTrackingCoordinator: ClientAdTrackingCoordinator,
    private val videoAdManager: VideoAdManager,
    val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val playerAdEventUpdater: PlayerAdEventUpdater,
    adSessionContextProvider: AdSessionContextProvider,
    vodPlayerPresenter: IVodPlayerPresenter,
    private val adMetadataPresenter: AdMetadataPresenter,
    viewabilityMeasurement: ViewabilityMeasurement,
    vodClientAdAllocationCoordinator: VodClientAdAllocationCoordinator,
    private val sponsoredStreamsPresenter: SponsoredStreamsPresenter,
    private val vodSponsoredStreamsViewHelper: VodSponsoredStreamsViewHelper
) : BasePresenter() {

    init {
        // Registered as sub-presenters, apart from the internal objects below. Parameters that are
        // not stored as fields, such as clientAdTrackingCoordinator, are reached from this class
        // only through this call.
        registerSubPresentersForLifecycleEvents(
            adOverlayCoordinator,
            clientAdTrackingCoordinator,
            playerAdEventUpdater,
            adMetadataPresenter,
            vodClientAdAllocationCoordinator,
            sponsoredStreamsPresenter,
            vodSponsoredStreamsViewHelper,
            adSessionContextProvider)
        registerInternalObjectForLifecycleEvents(
            videoAdManager,
            theatreAdsStateProvider,
            viewabilityMeasurement)
    }

    /**
     * Each step gives one part of the coordinator view delegate to one component, so every
     * view-facing dependency must be injected before this runs.
     */
    fun attachForVods(
        coordinatorViewDelegate: PlayerCoordinatorViewDelegate,
        playerMetadataObserver: Flowable<PlayerEvent.Metadata>) {
        adMetadataPresenter.attach(coordinatorViewDelegate.adMetadataViewDelegate)
        // Only the ad playback frame goes to the video ad manager, while the overlay coordinator
        // below receives the whole player view delegate.
        videoAdManager.attachAdPlaybackFrame(coordinatorViewDelegate.playerViewDelegate.adPlaybackFrame)
        adOverlayCoordinator.attachAdOverlay(coordinatorViewDelegate.playerViewDelegate)
        // The metadata flowable is passed on as is; this presenter does not subscribe to it
        // itself.
        playerAdEventUpdater.bindPlayerMetadataObserver(playerMetadataObserver)
        // Portrait and landscape sponsored-stream containers are each wrapped in their own
        // ViewDelegateContainer and passed in that order.
        vodSponsoredStreamsViewHelper.attachViewDelegateContainers(ViewDelegateContainer(
                coordinatorViewDelegate.sponsoredStreamsContainerPortrait), ViewDelegateContainer(
                coordinatorViewDelegate.sponsoredStreamsContainerLandscape))
    }
}
