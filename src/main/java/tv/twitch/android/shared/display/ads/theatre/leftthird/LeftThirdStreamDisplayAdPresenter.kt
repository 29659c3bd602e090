/*
 * Adapts the shared stream display ad presenter to left-third ads. It gates the feature on a
 * display-ads experiment check and labels requests with the left-third ad type and multi-ad
 * format. From the presenter state it decides whether the player layout can host the ad and, when
 * it cannot, which drop reason to report. The DSA overlay icon presenter goes to the superclass
 * and is also kept here so that a host can attach the icon's container.
 */
package tv.twitch.android.shared.display.ads.theatre.leftthird

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.shared.ads.dsa.adoverlayicon.LeftThirdAdDSAIconPresenter
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsPresenter
import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

class LeftThirdStreamDisplayAdPresenter @Inject constructor(
    displayAdPresenter: LeftThirdDisplayAdPresenter,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    theatreAdsStateProvider: TheatreAdsStateProvider,
    experience: Experience.Helper,
    private val dsaAdOverlayIconPresenter: LeftThirdAdDSAIconPresenter,
    @Named("playerCoordinatorStateObserver") private val playerCoordinatorStateObserver: Flowable<PlayerCoordinatorViewState>,
    tracker: TheatreAdTracker,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
    playerModeProvider: PlayerModeProvider,
    eventReporter: AdEventReporter,
) : StreamDisplayAdsPresenter(
        displayAdPresenter,
        adEventDispatcher,
        theatreAdsStateProvider,
        experience,
        dsaAdOverlayIconPresenter,
        playerCoordinatorStateObserver,
        tracker,
        playerModeProvider,
        eventReporter,
    ) {

    /**
     * Asks the experiment helper on every call, and nothing is cached here.
     */
    override fun areDisplayAdsEnabled() = displayAdsExperimentHelper.areLeftThirdDisplayAdsEnabled()

    override val displayAdType = DisplayAdType.LeftThird

    override val multiAdFormat = MultiAdFormat.LeftThird

    /**
     * The checks run in a fixed priority order and the first match wins. For example, an
     * interruptive ad playing in portrait reports INTERRUPTIVE_AD_ALREADY_RUNNING, not PORTRAIT.
     * OTHER is returned when none apply, which includes a layout whose only problem is visible
     * chat.
     */
    override fun StreamDisplayAdsPresenter.State.getDropReason(): ResponseDropReason {
        return when {
            eligibilityState.isInterruptiveAdPlaying -> ResponseDropReason.INTERRUPTIVE_AD_ALREADY_RUNNING
            eligibilityState.isChannelSkinsActive -> ResponseDropReason.CHANNEL_SKINS
            !visibilityState.isLandscape -> ResponseDropReason.PORTRAIT
            visibilityState.playerMode != PlayerMode.VIDEO_AND_CHAT -> ResponseDropReason.INVALID_PLAYER_MODE
            visibilityState.playerViewState.isKeyboardOrBitsUiVisible -> ResponseDropReason.KEYBOARD
            else -> ResponseDropReason.OTHER
        }
    }

    override fun StreamDisplayAdsPresenter.State.isPlayerLayoutValid(): Boolean {
        // All four conditions must hold, so the layout is valid only in landscape VIDEO_AND_CHAT
        // mode with neither the keyboard or Bits UI nor chat showing.
        return visibilityState.playerMode == PlayerMode.VIDEO_AND_CHAT &&
            visibilityState.isLandscape &&
            !visibilityState.playerViewState.isKeyboardOrBitsUiVisible &&
            !visibilityState.playerViewState.isChatVisible
    }

    /**
     * Passes the container to the same icon presenter instance that was handed to the superclass.
     */
    fun setDSAAdOverlayContainer(dsaContainer: ViewDelegateContainer) {
        dsaAdOverlayIconPresenter.setIconViewContainer(dsaContainer)
    }
}
