/*
 * Shows the presenter's State as two image buttons and turns their clicks into ViewEvents. A click
 * only pushes an event and never changes the button itself. Visibility, icon and talkback state
 * description change only when render receives a new state, so every visual change goes through
 * the presenter.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.playbackcontrols

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.resources.R.drawable
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsMenuOverlayPlaybackControlsBinding
import tv.twitch.android.shared.creator.briefs.player.overlay.menu.playbackcontrols.CreatorBriefsPlayerOverlayPlaybackControlsMenuPresenter.State

class CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate(binding: BriefsMenuOverlayPlaybackControlsBinding) :
    RxViewDelegate<State, CreatorBriefsPlayerOverlayPlaybackControlsMenuViewDelegate.ViewEvent>(binding.root) {
    /**
     * Sealed, so the presenter's when over these events needs no else branch.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object PlayPauseToggled : ViewEvent()
        object MuteUnmuteToggled : ViewEvent()
    }

    private val playPauseButton: ImageView = binding.playPauseButton
    private val muteUnmuteButton: ImageView = binding.muteUnmuteButton

    init {
        // The events carry no value; the presenter reads its current state to decide whether to
        // play or pause, mute or unmute.
        playPauseButton.setOnClickListener { pushEvent(ViewEvent.PlayPauseToggled) }
        muteUnmuteButton.setOnClickListener { pushEvent(ViewEvent.MuteUnmuteToggled) }
    }

    /**
     * Both buttons are fully reset on every render, so nothing from an earlier state carries over.
     */
    override fun render(state: State) {
        renderPlayPauseButton(state.showPlayPauseControl, state.isPlaying)
        renderMuteUnmuteButton(state.showMuteControl, state.isMuted)
    }

    private fun renderPlayPauseButton(show: Boolean, isPlaying: Boolean) {
        // A hidden button still gets its icon and description updated, so it is correct as soon as
        // it is shown.
        playPauseButton.visibilityForBoolean(show)
        // The icon shows the action rather than the state. Example: isPlaying true gives the pause
        // drawable with the playing description.
        if (isPlaying) renderPauseButton() else renderPlayButton()
    }

    private fun renderMuteUnmuteButton(show: Boolean, isMuted: Boolean) {
        muteUnmuteButton.visibilityForBoolean(show)
        // Unlike play/pause, this icon shows the current state: isMuted true gives volume_mute
        // with the muted description.
        if (isMuted) renderMuteButton() else renderUnmuteButton()
    }

    private fun renderPlayButton() {
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(context, drawable.play))
        // The state description is set separately from the icon, so talkback announces the current
        // state even though the drawable shows the action.
        ViewCompat.setStateDescription(
            playPauseButton,
            context.getString(string.creator_briefs_paused_state_description_talkback)
        )
    }

    private fun renderPauseButton() {
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(context, drawable.pause))
        ViewCompat.setStateDescription(
            playPauseButton,
            context.getString(string.creator_briefs_playing_state_description_talkback)
        )
    }

    private fun renderUnmuteButton() {
        muteUnmuteButton.setImageDrawable(ContextCompat.getDrawable(context, drawable.volume_max))
        ViewCompat.setStateDescription(
            muteUnmuteButton,
            context.getString(string.creator_briefs_unmuted_state_description_talkback)
        )
    }

    private fun renderMuteButton() {
        muteUnmuteButton.setImageDrawable(ContextCompat.getDrawable(context, drawable.volume_mute))
        ViewCompat.setStateDescription(
            muteUnmuteButton,
            context.getString(string.creator_briefs_muted_state_description_talkback)
        )
    }
}
