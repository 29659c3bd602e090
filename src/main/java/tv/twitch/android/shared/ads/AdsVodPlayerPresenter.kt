/*
 * Wraps a VOD player presenter, passing every IVodPlayerPresenter call through to it, and adds
 * client-side ad handling on top. Ad events are observed on the main thread. At the first ad of a
 * pod, the wrapper switches to ad mode, pauses content and saves a resume position. At the last
 * ad, or on an error, it restores content mode, seeks back to that position and restarts the
 * stream. Commands from PlayPauseCommandController pause or resume content and keep a cached
 * paused flag that togglePlayPauseState reads. The loudness normalizer reads audio levels from the
 * wrapped presenter until onDestroy unlinks it.
 */
package tv.twitch.android.shared.ads

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.ads.AdPlaybackMode
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.AudioFocusEvent
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.PlayerAdTrackingSnapshot
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.util.mainThread

class AdsVodPlayerPresenter @Inject constructor(
    private val vodPlayerPresenter: VodPlayerPresenter,
    @Named("adEventsFlowable") private val adsEventFlowable: Flowable<AdEvent>,
    private val adsLoudnessNormalizer: AdsLoudnessNormalizer,
    audioFocusEventDataUpdater: DataUpdater<AudioFocusEvent>,
    private val playPauseCommandController: PlayPauseCommandController,
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
) : BasePresenter(), IVodPlayerPresenter by vodPlayerPresenter {

    /**
     * Resume position in ms for content after an ad pod; it is written at pod start or on error
     * and read when the pod completes.
     */
    private var contentPauseTimeForAd = 0
    private val audioFocusPresenter: AudioFocusPresenter = vodPlayerPresenter.audioFocusPresenter
    /**
     * Holds the latest value from shouldPlayerPlay and stays false until the first emission
     * arrives.
     */
    private var isPlayerPaused = false

    init {
        // Registers both sub-presenters so they receive this presenter's lifecycle callbacks.
        registerSubPresentersForLifecycleEvents(vodPlayerPresenter, playPauseCommandController)
        observeAdEvents()
        audioFocusPresenter.pushAudioFocusEventsBasedOnActions(audioFocusEventDataUpdater)
        // Linked here and set back to null in onDestroy.
        adsLoudnessNormalizer.audioLevelProvider = vodPlayerPresenter
        sendAndReceivePlayPauseActions()
    }

    private fun observeAdEvents() {
        directSubscribe(
            adsEventFlowable.mainThread()
        ) {
                // Any other AdEvent type is ignored.
                when (it) {
                    is AdEvent.ClientSide.AdPlaybackStarted -> onAdPlaybackStarted(it.adMetadata)
                    is AdEvent.ClientSide.AdPlaybackCompleted -> onAdPlaybackCompleted(it.adMetadata)
                    is AdEvent.AdErrorEvent -> onAdError()
                    is AdEvent.AdResumeEvent -> audioFocusPresenter.requestAudioFocus()
                    else -> Unit
                }
            }
    }

    private fun onAdError() {
        // An error saves the current position without the one-second offset, then passes null so
        // the completion branch below always runs.
        contentPauseTimeForAd = currentPositionInMs
        onAdPlaybackCompleted(null)
    }

    private fun onAdPlaybackCompleted(adMetadata: AdMetadata?) {
        // Ad mode ends only on the last ad of a pod or on an error; in a three-ad pod, completing
        // ads one and two does nothing.
        if (adMetadata == null || adMetadata.isLastAdInPod()) {
            setAdPlaybackMode(AdPlaybackMode.NotPlayingAd)
            // The seek comes before maybeStartStream so playback restarts at the saved position.
            vodPlayerPresenter.seekTo(contentPauseTimeForAd)
            vodPlayerPresenter.maybeStartStream()
        }
    }

    private fun onAdPlaybackStarted(adMetadata: AdMetadata) {
        // Only the first ad of a pod pauses content and records the position, so later ads in the
        // pod keep that value.
        if (adMetadata.isFirstAdInPod()) {
            setAdPlaybackMode(AdPlaybackMode.ClientAdActive(false))

            pause()
            // For example, pausing at 60000 ms saves a resume point of 61000 ms.
            contentPauseTimeForAd = currentPositionInMs + TimeUnit.SECONDS.toMillis(1).toInt()
            // Content resumes one second past the pause point; prerolls resume
            // from the last watched position instead.
            if (adMetadata.isPreroll()) {
                // Overrides the offset position computed just above.
                contentPauseTimeForAd = vodPlayerPresenter.lastWatchPositionTimestampMs
            }
        }
    }

    private fun sendAndReceivePlayPauseActions() {
        directSubscribe(playPauseCommandController.shouldContentPlayerPlay()) {
            if (it == PlayPauseCommandController.PlayPauseChange.Pause) {
                pause()
            } else if (it == PlayPauseCommandController.PlayPauseChange.Play) {
                // Every resume triggered by this command gets a fresh playback session id before
                // content resumes.
                playerTracker.generateNewPlaybackSessionId()
                resume()
            }
        }

        directSubscribe(playPauseCommandController.shouldPlayerPlay()) {
            // Tracks the overall player state separately from the content-only command handled
            // above.
            isPlayerPaused = when (it) {
                PlayPauseCommandController.PlayPauseChange.Pause -> true
                PlayPauseCommandController.PlayPauseChange.Play -> false
            }
        }
    }

    override fun createAdTrackingSnapshot(
        channelProfile: ChannelModel?,
        clientAdRequestMetadata: ClientAdRequestMetadata,
        isClientAd: Boolean,
        adTagUrl: String?,
        previousPlaybackSessionId: String?
    ): IPlayerAdTrackingSnapshot {
        // Builds the snapshot from the wrapped presenter's live state, with fixed VOD values for
        // mode, player type, stream model and pbyp. playbackSessionId is the current id, while
        // videoSessionId is the previous one supplied by the caller.
        return PlayerAdTrackingSnapshot(
            contentMode = ContentMode.VOD,
            playbackSessionId = vodPlayerPresenter.playerTracker.playbackSessionId,
            playerImplementation = vodPlayerPresenter.playerImplementation,
            isFallbackPlayer = vodPlayerPresenter.getUsesFallbackPlayer(),
            videoRequestPlayerType = VideoRequestPlayerType.NORMAL,
            position = clientAdRequestMetadata.adBreakPosition,
            timebreak = clientAdRequestMetadata.timebreakSec,
            channel = channelProfile,
            streamModel = null,
            vodTrackingType = vodPlayerPresenter.vodModel,
            pbypEnabled = false,
            commercialId = clientAdRequestMetadata.commercialId,
            videoSessionId = previousPlaybackSessionId,
            playerSize = vodPlayerPresenter.playerTracker.playerSize,
            isPlayerVisible = vodPlayerPresenter.isPlayerVisible(),
            playerVolume = vodPlayerPresenter.getAudioLevel(),
            isPlayerMuted = vodPlayerPresenter.isMuted(),
        )
    }

    override fun getAdPlaybackMode(): AdPlaybackMode = vodPlayerPresenter.getAdPlaybackMode()

    private fun setAdPlaybackMode(value: AdPlaybackMode) {
        vodPlayerPresenter.setAdPlaybackMode(value)
    }

    /**
     * Pushes PlayClicked when paused and PauseClicked otherwise. It returns the paused flag as it
     * stood before the push, because the flag only changes once the controller emits; true
     * therefore means a play was requested.
     */
    fun togglePlayPauseState(): Boolean {
        if (isPlayerPaused) {
            overlayEventUpdater.pushUpdate(
                RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.THEATRE),
            )
        } else {
            overlayEventUpdater.pushUpdate(
                RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.THEATRE),
            )
        }

        return isPlayerPaused
    }

    override fun onActive() {
        super.onActive()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
    }

    override fun onInactive() {
        super.onInactive()
    }

    override fun onViewDetached() {
        super.onViewDetached()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the link set in init, so the normalizer no longer reads levels from this
        // presenter.
        adsLoudnessNormalizer.audioLevelProvider = null
    }
}
