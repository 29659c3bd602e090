/*
 * Contract for the player's analytics tracker, which is lifecycle aware through LifecycleAware.
 * Callers report playback events such as init, play, pause, buffering, seeking, errors and end.
 * They also set session context, including the raid id, background state, playback rate,
 * encryption, collection fields and tracking model. Minutes-watched tracking is started and
 * stopped explicitly, and its minute markers are published as a Flowable of Long. Player state
 * comes from a PlayerSnapshotProvider the caller supplies, and extra video properties come from
 * callbacks that fill a HashMap.
 */
package tv.twitch.android.shared.player.trackers

import com.amazonaws.ivs.player.Quality
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.player.models.SeekInformation
import tv.twitch.android.shared.referrer.ReferrerProperties
import tv.twitch.android.util.Size

interface IPlayerPresenterTracker : LifecycleAware {
    fun trackVideoPlaylistRequest()
    fun trackVideoInit()
    fun trackVideoPlayOrResume(referrerProps: ReferrerProperties?)
    fun trackVideoPause()
    fun trackVideoResume()
    fun trackVideoLoop()
    fun trackVideoError(ex: Exception, isFatal: Boolean)
    fun trackVideoEnd()
    fun trackVideoSeekSuccess()
    /**
     * Only the event class is required; data and referrer may be null.
     */
    fun trackPlayerCoreEvent(
        eventClass: String,
        eventData: String?,
        referrerProperties: ReferrerProperties?
    )

    fun setTimeSpendHiddenSec(timeSpendHiddenSec: Long)
    fun trackBufferEmpty()
    fun trackBufferRefill()
    /**
     * Read-only counters; the snapshot class carries the same two values as non-null Ints.
     */
    val bufferEmptyCount: Int
    val minutesLogged: Int
    fun startSeek(seekInformation: SeekInformation)
    fun prepareForNewSession()
    fun setRaidId(raidId: String?)
    fun setFromBackground(isFromBackground: Boolean)
    fun setShouldTrackMinutesWatched(shouldTrack: Boolean)
    fun setShouldTrackVideoPlay(shouldTrack: Boolean)
    fun startSession()
    fun setPlaybackRate(playbackRate: Float)
    fun setEncrypted(isEncrypted: Boolean)
    /**
     * The snapshot property below is declared nullable, so callers must handle a missing snapshot.
     */
    fun setPlayerSnapshotProvider(provider: PlayerSnapshotProvider)
    val playerSnapshotForTracking: PlayerSnapshotProvider.PlayerSnapshot?

    /**
     * Play time has exceeded a minute marker
     */
    fun minuteWatchedTrackedObserver(): Flowable<Long>

    /**
     * Start tracking minutes watched
     */
    fun startMinutesWatchedTracking()

    /**
     * Stop tracking minutes watched
     */
    fun stopMinutesWatchedTracking()

    fun generateNewPlaybackSessionId()

    /**
     * All three arguments are nullable, so callers may report a reassignment with partial details.
     */
    fun onReassignment(channelName: String?, reason: String?, pid: String?)

    /**
     * Non-null, so an implementation must always have some id, and generateNewPlaybackSessionId
     * replaces it.
     */
    val playbackSessionId: String

    /**
     * Mutable, so callers can change the player type during the tracker's lifetime.
     */
    var videoRequestPlayerType: VideoRequestPlayerType

    fun setCollectionFields(collection: CollectionVodModel?, collectionItemId: String?)

    /**
     * Get the player size to be added in analytics events
     */
    val playerSize: PlayerSize?
    fun setTrackingModel(trackingModel: PlayerTrackingModel)

    /**
     * In the snapshot, the frame, buffer, minute and bitrate counters are non-null, while
     * descriptive fields such as quality, version and latency may be null.
     */
    interface PlayerSnapshotProvider {
        /**
         * Response data class containing strings to be tracked
         * Okay to return null for any of the string values
         */
        data class PlayerSnapshot(
            val playerName: String?,
            val version: String?,
            val selectedPlaybackQuality: String?,
            val manifestBitrate: Long?,
            val isMuted: Boolean?,
            val isAdPlaying: Boolean?,
            val currentSegmentOffsetInSeconds: Long?,
            val currentQuality: Quality?,
            val durationInMs: Int?,
            val renderViewSize: Size?,
            val currentBufferSizeInSeconds: Long?,
            val liveLatency: Long?,
            val isFallbackPlayer: Boolean?,
            val totalDroppedFrames: Int,
            val bufferEmptyCount: Int,
            val minutesLogged: Int,
            val averageBitrate: Long,
            val currentBitrateEstimate: Long,
            val estimatedBandwidth: Long,
            val totalDecodedFrames: Int,
            val protocol: String?
        )

        /**
         * Returns a PlayerSnapshot to be used for tracking
         */
        fun getPlayerSnapshotForTracking(): PlayerSnapshot

        /**
         * Returns whether the player currently tracking is interacting with
         * the mediaplayer package.
         */
        val isUsingPlayerCore: Boolean
    }

    /**
     * Each callback receives the same HashMap and may add or overwrite entries; being a set,
     * adding the same function instance twice registers it once.
     */
    val customVideoPropertiesProviders: MutableSet<(customVideoProperties: HashMap<String, Any?>) -> Unit>

    /**
     * Values may be null, so consumers must tolerate missing entries.
     */
    val videoIssueReportProperties: Map<String, Any?>
}
