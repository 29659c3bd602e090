/*
 * Plays a single MP4 URL limited to an edited range given in absolute clip seconds, with looping
 * and minutes-watched tracking turned off. Callers see and request positions relative to
 * beginningOffsetSec: seekTo() adds the offset and currentPositionInMs subtracts it. play() opens
 * a new URL, then watches video time on the main thread and seeks back to the range start whenever
 * the position leaves the range. Each play() with a new URL replaces the previous time
 * subscription through a generation counter. Both offsets should be set before play(), since every
 * time update reads them.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.mainThread

class ClipEditPlayerPresenter @Inject constructor(
    context: Context,
    playerTrackerFactory: PlayerPresenterTracker.Factory,
    playerFactory: PlayerFactory,
    playerConfigurationFactory: PlayerConfiguration.Factory,
    experimentHelper: ExperimentHelper,
    playerPoolExperiment: PlayerPoolExperiment,
    playerAvailabilityTracker: PlayerAvailabilityTracker,
    audioFocusPresenter: AudioFocusPresenter,
    fmpTracker: FmpTracker,
    fmpTrackingIdFactory: FmpTrackingId.Factory,
    referrerPropertiesProvider: ReferrerPropertiesProvider
) : SeekablePlayerPresenter(
    context,
    playerTracker = playerTrackerFactory.create(VideoRequestPlayerType.CLIP),
    playerFactory = playerFactory,
    experimentHelper = experimentHelper,
    playerPoolExperiment = playerPoolExperiment,
    playerAvailabilityTracker = playerAvailabilityTracker,
    audioFocusPresenter = audioFocusPresenter,
    playerConfiguration = playerConfigurationFactory.create(ContentFormat.MP4),
    fmpTracker = fmpTracker,
    fmpTrackingIdFactory = fmpTrackingIdFactory,
    referrerPropertiesProvider =  referrerPropertiesProvider
) {

    /**
     * Start of the edited range in clip seconds; added to seek targets and time updates,
     * subtracted from reported positions.
     */
    var beginningOffsetSec: Int = 0

    /**
     * End of the edited range in absolute clip seconds, compared against currentPositionSec.
     */
    var endingOffsetSec: Int = 0

    /**
     * Last URL passed to play(); a repeat call with the same value only resumes.
     */
    private var currentUrl: String? = null
    /**
     * Holds whole seconds from the clip start. -1 until the first time update.
     */
    private var currentPositionSec: Int = -1

    /**
     * Increases on each new time subscription in play(); older subscriptions end when it changes.
     */
    private var timeSubscriptionGeneration = 0

    init {
        playerTracker.apply {
            startSession()
            setPlayerSnapshotProvider(this@ClipEditPlayerPresenter)
            trackVideoInit()
        }

        /**
         * Disable minutes watched tracking for this presenter
         */
        setTrackMinutesWatched(false)

        /**
         * Disable looping since this presenter just plays a single clip
         */
        setLoopPlayback(false)
    }

    private fun checkBeginning() {
        if (currentPositionSec < beginningOffsetSec) {
            // seekTo(0) goes through the override below, so it lands on beginningOffsetSec.
            seekTo(0)
        }
    }

    private fun checkEnding() {
        // With endingOffsetSec left at 0, this holds on every time update, so playback keeps
        // seeking back to the start. Example: with begin 10 and end 25, an update of 15500 ms
        // gives 15 + 10 = 25, which seeks back to 10 s.
        if (currentPositionSec >= endingOffsetSec) {
            seekTo(0)
        }
    }

    /**
     * Override getter so playback position affected by user specified beginning offset
     */
    override val currentPositionInMs: Int
        get() {
        // Example: with beginningOffsetSec 10, a player position of 14000 ms is reported as 4000
        // ms.
        return super.currentPositionInMs - TimeUnit.SECONDS.toMillis(beginningOffsetSec.toLong()).toInt()
    }

    /**
     * Recoverable errors reopen nothing here; currentUrl keeps its value, so a later play() with
     * the same URL only resumes.
     */
    override fun onRecoverableError(isRecoverable: Boolean, errorCode: Int?) {
        // no op
    }

    fun play(currentUrl: String?) {
        // An unchanged URL, including null twice in a row, resumes without reopening or
        // resubscribing to time updates.
        if (currentUrl == this.currentUrl) {
            resume()
            return
        }

        this.currentUrl = currentUrl
        currentUrl?.let {
            open(currentUrl, TwitchPlayer.UrlSourceType.MP4)

            // Only resume if the player is active and hasn't requested a stop
            if (isActive() && !getStopRequested()) {
                start()
            }
        }

        // Bumping the generation ends the earlier subscription at its next emission through
        // takeWhile.
        val generation = ++timeSubscriptionGeneration
        super.videoTimeObservable.mainThread().takeWhile { generation == timeSubscriptionGeneration }.directSubscribe {
            // Milliseconds are truncated to whole seconds, then shifted by the offset to give
            // absolute clip seconds.
            currentPositionSec =
                TimeUnit.MILLISECONDS.toSeconds(it.toLong()).toInt() + beginningOffsetSec
            checkBeginning()
            checkEnding()
        }
    }

    override fun seekTo(positionMs: Int, seekTrigger: SeekTrigger) {
        // Example: with beginningOffsetSec 10, positionMs 3000 seeks the player to 13000 ms.
        super.seekTo((positionMs + TimeUnit.SECONDS.toMillis(beginningOffsetSec.toLong())).toInt(), seekTrigger)
    }
}
