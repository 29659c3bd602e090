/*
 * Two control layouts, each with its own play/pause animation duration.
 */
package tv.twitch.android.feature.discovery.feed.item

sealed class PlaybackControlType(val playPauseAnimationDuration: Long) {
    data object PlayPause : PlaybackControlType(600L)
    data object PlayPauseMute : PlaybackControlType(300L)
}
