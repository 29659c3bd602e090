/*
 * Inflates the play/pause layout into a caller-supplied container and exposes one image button
 * that pushes a toggle event on each click. render maps the presenter's three states to the
 * button's visibility, icon and spoken description. Playing shows a pause icon, Paused shows a
 * play icon, and Hidden hides the button.
 */
package tv.twitch.android.shared.player.overlay.stream

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.player.overlay.R as OverlayR

/**
 * Because attachToRoot is true, inflate returns the container itself, so the delegate's root is
 * the container and findView searches inside it.
 */
class PlayPauseViewDelegate(container: ViewGroup) : RxViewDelegate<PlayPausePresenter.State, PlayPauseViewDelegate.Event>(
    LayoutInflater.from(container.context).inflate(OverlayR.layout.play_pause_view, container, true)
) {

    sealed class Event : ViewDelegateEvent {
        object PlayPauseToggled : Event()
    }

    private val playPauseButton: ImageView = findView(OverlayR.id.play_pause_button)

    init {
        // Starts hidden so no button shows before the first state is rendered.
        playPauseButton.visibilityForBoolean(false)
        playPauseButton.setOnClickListener {
            pushEvent(Event.PlayPauseToggled)
        }
    }

    override fun render(state: PlayPausePresenter.State) {
        when (state) {
            PlayPausePresenter.State.Playing -> {
                playPauseButton.visibilityForBoolean(true)
                playPauseButton.setImageResource(R.drawable.ic_pause)
                // The description names the action a tap will perform, matching the icon rather
                // than the current playback state.
                playPauseButton.contentDescription = context.getString(StringsR.string.pause_vod_talkback)
            }
            PlayPausePresenter.State.Paused -> {
                playPauseButton.visibilityForBoolean(true)
                playPauseButton.setImageResource(R.drawable.ic_play_arrow)
                playPauseButton.contentDescription = context.getString(StringsR.string.resume_vod_talkback)
            }
            PlayPausePresenter.State.Hidden -> {
                playPauseButton.visibilityForBoolean(false)
            }
        }
    }
}
