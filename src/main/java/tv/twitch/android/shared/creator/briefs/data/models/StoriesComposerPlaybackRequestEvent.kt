/*
 * The two commands that can be sent to ask the composer to pause or resume playback.
 */
package tv.twitch.android.shared.creator.briefs.data.models

sealed class StoriesComposerPlaybackRequestEvent {
    data object PauseRequested : StoriesComposerPlaybackRequestEvent()
    data object PlayRequested : StoriesComposerPlaybackRequestEvent()
}
