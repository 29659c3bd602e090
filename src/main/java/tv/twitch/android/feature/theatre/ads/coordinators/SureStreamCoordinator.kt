/*
 * Connects the SureStream ad pipeline to a player. The click tracking and ad tracking presenters
 * are registered as sub-presenters, and the viewability presenter as an internal object.
 * bindPlayerForSureStream is the entry point: it gives the event dispatcher the tracking and
 * player state streams. It then reports metadata and moves the ad overlay on each SureStream ad
 * start, and it initializes viewability on the playback view whenever SureStream is enabled.
 */
package tv.twitch.android.feature.theatre.ads.coordinators

import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.PlayerEvent.Metadata.Ads
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.omsdk.SureStreamAdViewabilityPresenter
import tv.twitch.android.shared.ads.surestream.SureStreamAdClickTrackingPresenter
import tv.twitch.android.shared.ads.surestream.SureStreamAdEventDispatcher
import tv.twitch.android.shared.ads.surestream.SureStreamAdTrackingPresenter
import tv.twitch.android.shared.player.HlsMetadataTracker
import tv.twitch.android.shared.player.models.PlayerPresenterState

class SureStreamCoordinator @Inject constructor(
    private val adOverlayCoordinator: AdOverlayCoordinator,
    private val sureStreamAdEventDispatcher: SureStreamAdEventDispatcher,
    private val sureStreamAdViewability: SureStreamAdViewabilityPresenter,
    sureStreamAdClickTrackingPresenter: SureStreamAdClickTrackingPresenter,
    sureStreamAdTrackingPresenter: SureStreamAdTrackingPresenter,
    private val hlsMetadataTracker: HlsMetadataTracker,
    private val adPlayerEventDispatcher: EventDispatcher<Ads>
) : BasePresenter() {

    init {
        registerSubPresentersForLifecycleEvents(
            sureStreamAdClickTrackingPresenter,
            sureStreamAdTrackingPresenter
        )
        registerInternalObjectForLifecycleEvents(sureStreamAdViewability)
    }

    fun bindPlayerForSureStream(
        playbackView: View,
        adOverlayFrame: ViewGroup,
        sureStreamEnabled: Flowable<Boolean>,
        playerAdTrackingState: Flowable<IPlayerAdTrackingSnapshot>,
        playerStateObserver: Flowable<PlayerPresenterState>
    ) {
        // The coordinator passes both streams to the dispatcher unchanged and does not read them
        // itself.
        sureStreamAdEventDispatcher.bind(playerAdTrackingState, playerStateObserver)

        // On a SureStream ad start, report its metadata and attach the ad overlay to the given frame.
        directSubscribe(adPlayerEventDispatcher.eventObserver()) { adsMetadata ->
            if (adsMetadata is Ads.OnSurestreamAdStarted) {
                hlsMetadataTracker.onSureStreamGroupCompleted(adsMetadata.adMetadata)
                // The overlay moves to the frame passed in here.
                // AdOverlayCoordinator.attachAdOverlay would use the player's own frame instead.
                adOverlayCoordinator.attachOrReparentAdOverlayViewDelegate(adOverlayFrame)
            }
        }
        directSubscribe(sureStreamEnabled) { enableSureStream ->
            if (enableSureStream) {
                // Each true emission calls initialize again with the same view, and false
                // emissions do nothing, so turning SureStream off does not tear viewability down
                // here.
                sureStreamAdViewability.initialize(playbackView)
            }
        }
    }
}
