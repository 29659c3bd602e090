/*
 * Callbacks a player sends to its owner about playback state, buffering, errors, captions, timed
 * metadata, reassignment and analytics events.
 */
package tv.twitch.android.shared.player.core

import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.ReassignmentModel

interface TwitchPlayerListener {
    fun onSizeChanged()

    fun onPlaybackStarted()

    fun onPaused()

    fun onStopped()

    fun onFinished()

    fun onFirstPlay()

    fun onVideoError(exception: Exception)

    fun onPlaylistError(exception: Exception)

    fun onCCReceived(value: String)

    fun onPlayerReady()

    /**
     * Buffering start and completion each carry a BufferReason, so the owner can pair the two
     * events.
     */
    fun onBufferingStarted(reason: BufferReason)

    fun onBufferingCompleted(reason: BufferReason)

    fun onMetadataEvent(metadata: PlayerEvent.Metadata)

    /**
     * Signals the owner that this player should be replaced by a fallback player.
     */
    fun onShouldUseFallbackPlayer()

    fun onReassignment(reassignmentModel: ReassignmentModel)

    fun onAnalyticsEvent(eventName: String, eventInfo: String?)
}
