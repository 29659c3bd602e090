/*
 * Specializes the stream display-ad presenter for banner ads. Its overrides answer the base
 * class's questions. The ad type and multi-ad format are both Banner, and whether ads are enabled
 * comes from the experiment helper. Two extension functions on the base State decide whether the
 * player layout can host a banner and, if it cannot, which drop reason to report. Beyond these
 * overrides, the class only forwards a DSA icon container to its icon presenter.
 */
package tv.twitch.android.shared.display.ads.theatre.banner

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.shared.ads.dsa.adoverlayicon.BannerAdDSAIconPresenter
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsPresenter
import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

class BannerStreamDisplayAdsPresenter @Inject constructor(
    private val displayAdPresenter: BannerDisplayAdPresenter,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    theatreAdsStateProvider: TheatreAdsStateProvider,
    private val experience: Experience.Helper,
    private val dsaAdOverlayIconPresenter: BannerAdDSAIconPresenter,
    @Named("playerCoordinatorStateObserver") private val playerCoordinatorStateObserver: Flowable<PlayerCoordinatorViewState>,
    private val tracker: TheatreAdTracker,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
    private val playerModeProvider: PlayerModeProvider,
    private val eventReporter: AdEventReporter
) : StreamDisplayAdsPresenter(
    displayAdPresenter,
    adEventDispatcher,
    theatreAdsStateProvider,
    experience,
    dsaAdOverlayIconPresenter,
    playerCoordinatorStateObserver,
    tracker,
    playerModeProvider,
    eventReporter
) {
    override val displayAdType: DisplayAdType = DisplayAdType.Banner
    override val multiAdFormat: MultiAdFormat = MultiAdFormat.Banner

    override fun areDisplayAdsEnabled(): Boolean {
        return displayAdsExperimentHelper.areBannerDisplayAdsEnabled()
    }

    /**
     * The first matching branch wins, so eligibility reasons outrank layout reasons. An
     * interruptive ad playing in landscape reports INTERRUPTIVE_AD_ALREADY_RUNNING, not LANDSCAPE.
     * Portrait VIDEO_AND_CHAT with neither eligibility flag set falls through to OTHER.
     */
    override fun State.getDropReason(): ResponseDropReason {
        return when {
            eligibilityState.isInterruptiveAdPlaying -> {
                ResponseDropReason.INTERRUPTIVE_AD_ALREADY_RUNNING
            }
            eligibilityState.isChannelSkinsActive -> {
                ResponseDropReason.CHANNEL_SKINS
            }
            visibilityState.isLandscape -> {
                ResponseDropReason.LANDSCAPE
            }
            // Reached only in portrait, so here any mode other than VIDEO_AND_CHAT is the cause.
            visibilityState.playerMode != PlayerMode.VIDEO_AND_CHAT -> {
                ResponseDropReason.INVALID_PLAYER_MODE
            }
            else -> ResponseDropReason.OTHER
        }
    }

    /**
     * True only for portrait VIDEO_AND_CHAT, using the same two layout checks as getDropReason. So
     * when this is false and no eligibility flag is set, the drop reason is LANDSCAPE or
     * INVALID_PLAYER_MODE.
     */
    override fun State.isPlayerLayoutValid(): Boolean {
        return visibilityState.playerMode == PlayerMode.VIDEO_AND_CHAT
                && !visibilityState.isLandscape
    }

    /**
     * Passes the given container to the DSA icon presenter through setIconViewContainer, and
     * nothing else in this class reads it.
     */
    fun setDSAAdOverlayContainer(dsaContainer: ViewDelegateContainer) {
        dsaAdOverlayIconPresenter.setIconViewContainer(dsaContainer)
    }

}
