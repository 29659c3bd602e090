/*
 * Keeps an on-screen overlay in step with the updates published by the audio ads presenter. PlayAd
 * records the pod. StartAd and UpdateOverlayTimer build or refresh the active ad and push an
 * Active view state, and StopAd clears both fields and pushes Inactive. Player mode and
 * configuration changes re-render whichever state is current, using the latest landscape flag. The
 * public methods only forward pod starts, the background handoff and preroll pause and resume to
 * the audio ads presenter.
 */
package tv.twitch.android.feature.foreground.audio.ads.foreground

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.ads.models.AudioAd
import tv.twitch.android.shared.ads.models.AudioAdsPod
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.audio.ads.AudioAdsPresenter
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

/**
 * Foreground side of audio ads: hands pods to the audio ads presenter, which plays them, and shows the
 * overlay with the companion image, pod position and countdown while an ad plays. The companion's view and
 * click are tracked against the ad on screen; a click opens its click-through page.
 */
@FragmentScoped
class AudioAdsForegroundPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val audioAdsPresenter: AudioAdsPresenter,
    private val viewDelegateFactory: AudioAdsForegroundViewDelegateFactory,
    private val playerModeProvider: PlayerModeProvider,
    private val experience: Experience,
    private val browserRouter: BrowserRouter,
    private val companionEventReporter: AdEventReporter,
) : RxPresenter<AudioAdsForegroundViewDelegate.ViewState, AudioAdsForegroundViewDelegate>() {

    /**
     * Events the view delegate sends about the companion image; in the view event subscription
     * each maps to one reporter call or to the click handler.
     */
    sealed class Event {
        sealed class View : Event(), ViewDelegateEvent {
            object ImageShown : View()
            object ImageLoadFailed : View()
            object ImageClicked : View()
        }
    }

    /** The ad being shown, with its pod; null while no ad plays. */
    private data class ActiveAd(val audioAdsPod: AudioAdsPod, val adPosition: Int, val ad: AudioAd, val secondsPlayed: Int)

    /**
     * Set by PlayAd and cleared by StopAd, so that StartAd can report the ad's position against
     * the size of the whole pod.
     */
    private var playingPod: AudioAdsPod? = null
    private var activeAd: ActiveAd? = null
    /**
     * Kept so a configuration change can tell whether the orientation really flipped, rather than
     * just noting that some configuration changed.
     */
    private var isLandscape = experience.isLandscapeMode(activity)

    /**
     * The reporter follows this presenter's lifecycle, and pushing Inactive before any
     * subscription gives the view a state to render from the start, with the current player mode
     * and orientation.
     */
    init {
        registerSubPresenterForLifecycleEvents(companionEventReporter)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        pushInactive()

        directSubscribe(audioAdsPresenter.observePresenterUpdates()) { update ->
            when (update) {
                is AudioAdsPresenter.AudioAdsPresenterPub.PlayAd -> playingPod = update.audioAdsPod
                is AudioAdsPresenter.AudioAdsPresenterPub.StartAd -> {
                    // If StartAd arrives without an earlier PlayAd, a pod holding only the current
                    // ad is built, so the overlay shows a count of 1.
                    val pod = playingPod ?: AudioAdsPod(listOf(update.currentAd))
                    activeAd = ActiveAd(pod, update.activeAdPosition, update.currentAd, update.secondsPlayed)
                    // Points the reporter at this ad and its elapsed seconds, so later companion
                    // view, error and click reports are attributed to it.
                    companionEventReporter.setPixelTrackableSource(update.currentAd, update.secondsPlayed)
                    pushActive(isOrientationChanged = false)
                }
                is AudioAdsPresenter.AudioAdsPresenterPub.UpdateOverlayTimer -> {
                    // A timer tick that comes before any StartAd leaves activeAd null, and
                    // pushActive then returns without pushing anything.
                    activeAd = activeAd?.copy(secondsPlayed = update.secondsPlayed)
                    pushActive(isOrientationChanged = false)
                }
                // Clearing playingPod as well means the next StartAd needs a fresh PlayAd to learn
                // the pod size.
                AudioAdsPresenter.AudioAdsPresenterPub.StopAd -> {
                    activeAd = null
                    playingPod = null
                    pushInactive()
                }
            }
        }

        // A player mode change is not a rotation, so the flag is false; distinctUntilChanged skips
        // repeated emissions of the same mode.
        directSubscribe(playerModeProvider.playerModeObserver().distinctUntilChanged()) {
            refreshForLayout(isOrientationChanged = false)
        }

        directSubscribe(configurationChangedObserver) {
            val landscape = experience.isLandscapeMode(activity)
            // Only a real landscape/portrait flip sets the flag; any other configuration change
            // re-renders with false.
            val orientationChanged = landscape != isLandscape
            isLandscape = landscape
            refreshForLayout(isOrientationChanged = orientationChanged)
        }

        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                Event.View.ImageShown -> companionEventReporter.reportCompanionAdCreativeView()
                Event.View.ImageLoadFailed -> companionEventReporter.reportError(VASTError.COMPANION_AD_UNFETCHABLE)
                Event.View.ImageClicked -> onCompanionClicked()
            }
        }
    }

    /** Plays the pod's ads in turn, the overlay following them. */
    fun startAudioAds(audioAdsPod: AudioAdsPod, multiAdFormatMetadata: MultiAdFormatMetadata) {
        audioAdsPresenter.startAudioAds(audioAdsPod, multiAdFormatMetadata)
    }

    /** Hands the playing pod's position over to the background audio service, which continues it. */
    fun sendAudioAdsContext() {
        audioAdsPresenter.sendAudioAdsContext(isFromForeground = true)
    }

    /**
     * Follows the preroll player, when there is one: the audio ad pauses and resumes with it. Live streams
     * have no preroll player and pass null.
     */
    fun bindPlayerPresenterState(prerollFlow: Flowable<PlayerPresenterState>?) {
        // A null flow means there is no preroll player, and nothing is subscribed.
        prerollFlow ?: return
        // Only Paused and Playing drive the ad, and distinctUntilChanged keeps a repeated state
        // from issuing pause or resume again.
        directSubscribe(prerollFlow.distinctUntilChanged()) { state ->
            when (state) {
                PlayerPresenterState.Paused -> audioAdsPresenter.pause()
                PlayerPresenterState.Playing -> audioAdsPresenter.resume()
                else -> Unit
            }
        }
    }

    private fun onCompanionClicked() {
        // The click-through is reported even when no ad is active or the ad has no URL; the
        // browser opens only when a URL exists.
        val url = activeAd?.ad?.companionClickThroughUrl
        companionEventReporter.reportClickThrough(AdEventReporter.ClickThroughType.AudioCompanionAd(url))
        url ?: return
        browserRouter.launchBrowserWithUri(activity, Uri.parse(url))
    }

    private fun refreshForLayout(isOrientationChanged: Boolean) {
        if (activeAd != null) pushActive(isOrientationChanged) else pushInactive()
    }

    private fun playerStatus() = AudioAdsPresenter.PlayerStatus(
        playerMode = playerModeProvider.activePlayerMode,
        isLandscape = isLandscape
    )

    private fun pushInactive() {
        pushState(AudioAdsForegroundViewDelegate.ViewState.Inactive(playerStatus()))
    }

    /**
     * Returns without pushing when no ad is active.
     */
    private fun pushActive(isOrientationChanged: Boolean) {
        val current = activeAd ?: return
        // Clamped at zero so a played count past the duration shows 0:00. For example, a
        // 120-second ad with 25 seconds played leaves 95, which formats as 95/60 = 1 and 95%60 =
        // 35, giving "1:35".
        val remaining = (current.ad.durationSeconds - current.secondsPlayed).coerceAtLeast(0)
        pushState(
            AudioAdsForegroundViewDelegate.ViewState.Active(
                playerStatus = playerStatus(),
                adCount = current.audioAdsPod.audioAds.size,
                adPosition = current.adPosition,
                advertiser = current.ad.advertiser,
                resourceUrl = current.ad.resourceUrl,
                remainingTimeSeconds = "%d:%02d".format(remaining / 60, remaining % 60),
                isOrientationChanged = isOrientationChanged,
            )
        )
    }
}
