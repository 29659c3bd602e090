/*
 * Pauses brief playback on request and later resumes it only if that pause was its own. The
 * observed Boolean starts true, and pushUpdate copies each new value into isPlaying; the pause and
 * resume methods then push TogglePlayPauseRequested events through the shared dispatcher.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent

/**
 * Repository for setting and preserving playback state.
 */
class PlaybackStateRepository @Inject constructor(
    private val playbackEventProvider: SharedEventDispatcher<CreatorBriefPlaybackEvent>,
) : StateObserverRepository<Boolean>(true) {

    /**
     * Set only by a pause this class issued, so resume leaves playback that was already stopped
     * alone.
     */
    private var wasPlaying = false
    private var isPlaying = true

    fun maybePausePlayback() {
        if (isPlaying) {
            wasPlaying = true
            playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(
                false
            ))
        }
    }

    fun maybeResumePlayback() {
        if (wasPlaying) {
            wasPlaying = false
            playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(
                true
            ))
        }
    }

    override fun pushUpdate(newValue: Boolean) {
        super.pushUpdate(newValue)
        isPlaying = newValue
    }

}
