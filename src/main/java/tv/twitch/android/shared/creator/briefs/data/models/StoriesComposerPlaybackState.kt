/*
 * Snapshot of whether the composer's media is currently playing.
 */
package tv.twitch.android.shared.creator.briefs.data.models

data class StoriesComposerPlaybackState(
    val isPlaying: Boolean
)
