/*
 * Turns taps on the trimmer editor overlay's three buttons into view events and shows the
 * presenter's playing state on the play/pause button. The click listeners are wired once in init,
 * and each tap pushes exactly one ViewEvent. render takes a State and draws the pause or play
 * icon, together with a matching TalkBack state description.
 */
package tv.twitch.android.shared.stories.video.trimmer

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.stories.video.trimmer.databinding.VideoTrimmerEditorOverlayBinding

class StoriesVideoTrimmerEditorOverlayViewDelegate(binding: VideoTrimmerEditorOverlayBinding) :
    RxViewDelegate<StoriesVideoTrimmerEditorOverlayPresenter.State, StoriesVideoTrimmerEditorOverlayViewDelegate.ViewEvent>(
        binding.root
    ) {
    /**
     * Kept as a field because the render helpers change this button again after init.
     */
    private val playPauseButton = binding.playPauseButton

    sealed class ViewEvent : ViewDelegateEvent {
        data object TogglePlayPauseTapped : ViewEvent()
        data object ApplyTrimTapped : ViewEvent()
        data object CancelTrimTapped : ViewEvent()
    }

    init {
        binding.applyButton.setOnClickListener { pushEvent(ViewEvent.ApplyTrimTapped) }
        binding.cancelButton.setOnClickListener { pushEvent(ViewEvent.CancelTrimTapped) }
        binding.playPauseButton.setOnClickListener { pushEvent(ViewEvent.TogglePlayPauseTapped) }
    }

    private fun renderPauseButton() {
        playPauseButton.setImageDrawable(
            ContextCompat.getDrawable(context, tv.twitch.android.core.ui.kit.resources.R.drawable.pause)
        )
        // The state description changes with the icon, so screen readers announce whether the
        // video is playing or paused, not just the button itself.
        ViewCompat.setStateDescription(
            playPauseButton,
            context.getString(R.string.creator_briefs_playing_state_description_talkback)
        )
    }

    private fun renderPlayButton() {
        playPauseButton.setImageDrawable(
            ContextCompat.getDrawable(context, tv.twitch.android.core.ui.kit.resources.R.drawable.play)
        )
        ViewCompat.setStateDescription(
            playPauseButton,
            context.getString(R.string.creator_briefs_paused_state_description_talkback)
        )
    }

    /**
     * A true value (playing) shows pause and a false value shows play, so the button offers the
     * action that flips the current state.
     */
    private fun renderPlayPauseButton(showPause: Boolean) {
        if (showPause) {
            renderPauseButton()
        } else {
            renderPlayButton()
        }
    }

    override fun render(state: StoriesVideoTrimmerEditorOverlayPresenter.State) {
        renderPlayPauseButton(state.isPlaying)
    }
}
