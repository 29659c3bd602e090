/*
 * Events on the brief playback channel: a play or pause request, progress for a brief, and
 * completion of a brief.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data.model

sealed class CreatorBriefPlaybackEvent {
    data class TogglePlayPauseRequested(val play: Boolean) : CreatorBriefPlaybackEvent()
    data class PlaybackProgressUpdate(val briefId: String, val progress: Float) :
        CreatorBriefPlaybackEvent()

    data class PlaybackComplete(private val briefId: String) : CreatorBriefPlaybackEvent()
}
