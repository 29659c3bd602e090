/*
 * Coordinates the ad features of live stream viewing by grouping ad coordinators, presenters and
 * helper objects under one presenter. At construction it registers most injected collaborators
 * with the base presenter's lifecycle, through two separate registration calls.
 * attachForRxLiveStream must then be called once the views exist; it hands each collaborator its
 * view delegate or container and connects several of them to streams taken from a single player
 * presenter instance. The two public one-line functions pass audio ad context through to the
 * background audio service and from the foreground presenter.
 */
package tv.twitch.android.feature.theatre.ads

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.app.install.AppInstallCoordinator
import tv.twitch.android.feature.channelskins.ChannelSkinsPresenter
import tv.twitch.android.feature.foreground.audio.ads.AudioAdsDebugPresenter
import tv.twitch.android.feature.foreground.audio.ads.foreground.AudioAdsForegroundPresenter
import tv.twitch.android.feature.pbyp.vd.SingleFramePbypViewDelegate
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsPresenter
import tv.twitch.android.feature.theatre.ads.coordinators.AdOverlayCoordinator
import tv.twitch.android.feature.theatre.ads.coordinators.ClientAdTrackingCoordinator
import tv.twitch.android.feature.theatre.ads.coordinators.LiveClientAdAllocationCoordinator
import tv.twitch.android.feature.theatre.ads.coordinators.PbypCoordinator
import tv.twitch.android.feature.theatre.ads.coordinators.SureStreamCoordinator
import tv.twitch.android.feature.theatre.metadata.AdMetadataPresenter
import tv.twitch.android.feature.theatre.metadata.AdMetadataViewDelegate
import tv.twitch.android.feature.theatre.metadata.TurboUpsellPresenter
import tv.twitch.android.feature.theatre.refactor.RxStreamPlayerPresenter
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.PlayerAdEventUpdater
import tv.twitch.android.shared.ads.VideoAdManager
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.display.ads.routers.StreamDisplayAdsResponseRouter
import tv.twitch.android.shared.display.ads.routers.StreamDisplayAdsResponseRouter.StreamDisplayAdsComponents
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsDebugPresenter
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.BottomSheetInterface
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement
import tv.twitch.android.util.flow

/**
 * Top-level presenter for ad-related functionality inside the live stream watching experience.
 * Due to the complex nature of ads,
 * this presenter coordinates between ad presenters, registering them for lifecycle events
 * so that they are loaded and unloaded together with this presenter.
 */
class LiveAdsCoordinatorPresenter @Inject constructor(
    private val appInstallCoordinator: AppInstallCoordinator,
    private val adOverlayCoordinator: AdOverlayCoordinator,
    private val sureStreamCoordinator: SureStreamCoordinator,
    private val pbypCoordinator: PbypCoordinator,
    private val adMetadataPresenter: AdMetadataPresenter,
    clientAdTrackingCoordinator: ClientAdTrackingCoordinator,
    @Named("adEventsFlowable") private val adEventsFlowable: Flowable<AdEvent>,
    private val streamDisplayAdsResponseRouter: StreamDisplayAdsResponseRouter,
    private val streamDisplayAdsDebugPresenter: StreamDisplayAdsDebugPresenter,
    private val liveAdsAllocationPresenter: LiveAdsAllocationPresenter,
    private val videoAdManager: VideoAdManager,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val audioAdsForegroundPresenter: AudioAdsForegroundPresenter,
    private val audioAdsDebugPresenter: AudioAdsDebugPresenter,
    private val playerPresenter: Provider<RxStreamPlayerPresenter>,
    private val playerAdEventUpdater: PlayerAdEventUpdater,
    private val audioAdBackgroundContextProvider: AudioAdBackgroundContextProvider,
    private val adSessionContextProvider: AdSessionContextProvider,
    viewabilityMeasurement: ViewabilityMeasurement,
    private val liveClientAdAllocationCoordinator: LiveClientAdAllocationCoordinator,
    private val sponsoredStreamsPresenter: SponsoredStreamsPresenter,
    private val channelSkinsPresenter: ChannelSkinsPresenter,
    private val turboUpsellPresenter: TurboUpsellPresenter,
) : BasePresenter() {

    // The sub-presenters and the internal objects are registered through different base presenter
    // calls, so a newly added collaborator has to go into whichever list matches how it should be
    // registered.
    init {
        // The channel skins, sponsored streams, ad metadata and turbo upsell presenters are
        // registered here and then given their containers or delegates later, in
        // attachForRxLiveStream.
        registerSubPresentersForLifecycleEvents(
            appInstallCoordinator,
            adOverlayCoordinator,
            sureStreamCoordinator,
            pbypCoordinator,
            clientAdTrackingCoordinator,
            streamDisplayAdsResponseRouter,
            streamDisplayAdsDebugPresenter,
            audioAdsForegroundPresenter,
            audioAdsDebugPresenter,
            playerAdEventUpdater,
            audioAdBackgroundContextProvider,
            adMetadataPresenter,
            liveClientAdAllocationCoordinator,
            sponsoredStreamsPresenter,
            channelSkinsPresenter,
            adSessionContextProvider,
            turboUpsellPresenter
        )

        // The video ad manager, ads state provider, allocation presenter and viewability
        // measurement are registered here, separately from the sub-presenters above.
        registerInternalObjectForLifecycleEvents(
            videoAdManager,
            theatreAdsStateProvider,
            liveAdsAllocationPresenter,
            viewabilityMeasurement
        )
    }

    // The parameters carry the same names as the class fields and shadow them inside this
    // function. The preroll flow is nullable, and the live Rx path passes null.
    private fun bindAudioAds(
        audioAdsForegroundPresenter: AudioAdsForegroundPresenter,
        audioAdsDebugPresenter: AudioAdsDebugPresenter,
        audioAdsViewDelegateContainer: ViewDelegateContainer,
        audioAdBackgroundContextProvider: AudioAdBackgroundContextProvider,
        prerollFlow: Flowable<PlayerPresenterState>?
    ) {
        // The foreground presenter gets its view container before it receives the player state
        // flow on the last line.
        audioAdsForegroundPresenter.setViewDelegateContainer(audioAdsViewDelegateContainer)
        audioAdsDebugPresenter.showDebugAudioAd()
        // The background context provider begins listening here, which is the state later read by
        // getExtrasForBackgroundAudioService.
        audioAdBackgroundContextProvider.listenForContextUpdates()
        audioAdsForegroundPresenter.bindPlayerPresenterState(prerollFlow)
    }

    // This is a thin wrapper that forwards all four arguments to the router unchanged. The debug
    // presenter is passed along so the router can work with it as part of the binding.
    private fun bindStreamDisplayAds(
        streamDisplayAdsResponseRouter: StreamDisplayAdsResponseRouter,
        streamDisplayAdsDebugPresenter: StreamDisplayAdsDebugPresenter,
        mainContentView: View,
        streamDisplayAdsComponents: StreamDisplayAdsComponents
    ) {
        streamDisplayAdsResponseRouter.bindStreamDisplayAds(
            streamDisplayAdsDebugPresenter,
            mainContentView,
            streamDisplayAdsComponents,
        )
    }

    // This wires every ad component to its views and to the live player. It is meant to run after
    // construction, once the caller has inflated the player view, the bottom sheet and the view
    // containers.
    fun attachForRxLiveStream(
        playerViewDelegate: PlayerViewDelegate,
        audioAdsViewDelegateContainer: ViewDelegateContainer,
        pbypViewDelegate: SingleFramePbypViewDelegate,
        mainContentView: View,
        streamDisplayAdsComponents: StreamDisplayAdsComponents,
        appInstallRootContainerViewGroup: ViewGroup,
        bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate,
        adMetadataViewDelegate: AdMetadataViewDelegate,
        sponsoredStreamViewDelegateContainer: ViewDelegateContainer,
        channelSkinsViewDelegateContainer: ViewDelegateContainer,
        turboUpsellViewDelegateContainer: ViewDelegateContainer,
    ) {
        // The ad playback frame comes from the same player view delegate whose overlay frame and
        // surface container are used further down.
        videoAdManager.attachAdPlaybackFrame(playerViewDelegate.adPlaybackFrame)
        adMetadataPresenter.attach(adMetadataViewDelegate)
        adOverlayCoordinator.attachAdOverlay(playerViewDelegate = playerViewDelegate)

        // No preroll player-state stream is supplied on this live Rx path, so the last argument is
        // null.
        bindAudioAds(
            audioAdsForegroundPresenter,
            audioAdsDebugPresenter,
            audioAdsViewDelegateContainer,
            audioAdBackgroundContextProvider,
            null
        )

        // Because the presenter is injected through a Provider, get() runs only when attach is
        // called, not at construction. One result is stored here, so the metadata, tracking,
        // manifest, ad-tracking and player-state streams below all come from the same presenter
        // instance.
        val rxStreamPlayerPresenter = playerPresenter.get().playerPresenter

        // The ad event updater observes the player's metadata stream through this call.
        playerAdEventUpdater.bindPlayerMetadataObserver(rxStreamPlayerPresenter.playerMetadataObserver())
        // The picture-by-picture coordinator receives the allocation presenter and the player's
        // tracker along with its view delegate.
        pbypCoordinator.inflateAndBindPbypForRxLive(
            pbypViewDelegate,
            liveAdsAllocationPresenter,
            rxStreamPlayerPresenter.playerTracker
        )

        bindStreamDisplayAds(
            streamDisplayAdsResponseRouter,
            streamDisplayAdsDebugPresenter,
            mainContentView,
            streamDisplayAdsComponents,
        )

        // Only successful manifest responses are kept, each is mapped to whether it has SureStream
        // ads, and repeats are dropped. For example, manifests reading true, true, false emit only
        // true then false, so the coordinator reacts to changes and not to every manifest refresh.
        sureStreamCoordinator.bindPlayerForSureStream(
            playerViewDelegate.playbackSurfaceContainer,
            playerViewDelegate.adOverlayFrame,
            rxStreamPlayerPresenter.manifestObservable.ofType(ManifestResponse.Success::class.java)
                .map { it.model.hasSurestreamAds() }
                .distinctUntilChanged()
                .flow(),
            rxStreamPlayerPresenter.getAdTrackingStateObservable(),
            rxStreamPlayerPresenter.playerStateObserver()
        )

        // The anonymous BottomSheetInterface adapts the bottom sheet behaviour delegate. This lets
        // the app install coordinator show or hide the sheet through the interface alone.
        appInstallCoordinator.attachAppInstallComponentsForRx(
            appInstallRootContainerViewGroup,
            object : BottomSheetInterface {
                override fun hideBottomSheet() {
                    bottomSheetBehaviorViewDelegate.hide()
                }

                // The given view delegate is forwarded unchanged to be shown in the bottom sheet.
                override fun showBottomSheet(viewDelegate: BaseViewDelegate) {
                    bottomSheetBehaviorViewDelegate.show(viewDelegate)
                }
            }
        )

        // The sponsored streams, channel skins and turbo upsell presenters each receive a
        // container passed in by the caller, and they are set last in this function.
        sponsoredStreamsPresenter.setViewDelegateContainer(sponsoredStreamViewDelegateContainer)

        channelSkinsPresenter.setViewDelegateContainer(channelSkinsViewDelegateContainer)

        turboUpsellPresenter.setViewDelegateContainer(turboUpsellViewDelegateContainer)
    }

    // The bundle comes straight from the background context provider, whose listening is started
    // inside bindAudioAds during attach.
    fun getExtrasForBackgroundAudioService(): Bundle = audioAdBackgroundContextProvider.getAudioAdsRelatedBundle()

    // The foreground presenter's sendAudioAdsContext is exposed so callers outside this class can
    // trigger it.
    fun sendAudioAdsContextFromForeground() = audioAdsForegroundPresenter.sendAudioAdsContext()
}
