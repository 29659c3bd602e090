/*
 * Holds what the media notification needs: a PlaybackStateCompat and whether an ad is playing,
 * plus an optional duration and position for VOD.
 */
package tv.twitch.android.shared.background.audio.media

import android.support.v4.media.session.PlaybackStateCompat

sealed class MediaNotificationViewState {

    abstract val playbackState: PlaybackStateCompat
    abstract val isAdActive: Boolean

    data class Live(
        override val playbackState: PlaybackStateCompat,
        override val isAdActive: Boolean
    ): MediaNotificationViewState()

    data class Vod(
        override val playbackState: PlaybackStateCompat,
        override val isAdActive: Boolean,
        val vodDuration: Int?,
        val currentPlaybackPosition: Int?
        ): MediaNotificationViewState()

    /**
     * True only for VOD outside ads; live streams never get seek buttons.
     */
    fun shouldShowSeekControls() =
        when (this) {
            is Live -> false
            is Vod -> !isAdActive
        }
}
