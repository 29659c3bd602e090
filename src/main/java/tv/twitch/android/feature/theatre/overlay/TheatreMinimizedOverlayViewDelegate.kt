/*
 * Draws the minimized theatre overlay from presenter state and turns taps into view events pushed
 * to observers of this delegate. Taps on the root, close and expand views are wired once at
 * construction. Render rewrites the playback button's icon, talkback label and click event each
 * time, so a tap asks for the opposite of the playback state shown. The three states go from fully
 * shown, to root only, to nothing visible.
 */
package tv.twitch.android.feature.theatre.overlay

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.theatre.databinding.TheatreMinimizedOverlayBinding

class TheatreMinimizedOverlayViewDelegate @Inject constructor(
    private val binding: TheatreMinimizedOverlayBinding
) : RxViewDelegate<TheatreMinimizedOverlayPresenter.State, TheatreMinimizedOverlayViewDelegate.ViewEvent>(binding.root) {

    /**
     * Events this delegate pushes; play and pause come only from the playback button and depend on
     * the last rendered state.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data object PauseClicked : ViewEvent()
        data object PlayClicked : ViewEvent()
        data object OverlayClicked : ViewEvent()
        data object ExpandClicked : ViewEvent()
        data object DismissClicked : ViewEvent()
    }

    init {
        // The whole root is tappable, so in the Hidden state, where the controls are gone but the
        // root stays visible, a tap still pushes OverlayClicked.
        contentView.setOnClickListener { pushEvent(ViewEvent.OverlayClicked) }
        binding.minimizedOverlayClose.setOnClickListener { pushEvent(ViewEvent.DismissClicked) }
        binding.minimizedOverlayExpand.setOnClickListener { pushEvent(ViewEvent.ExpandClicked) }
    }

    override fun render(state: TheatreMinimizedOverlayPresenter.State) {
        if (state is TheatreMinimizedOverlayPresenter.State.Visible) {
            contentView.visibility = View.VISIBLE
            binding.overlayViews.visibility = View.VISIBLE
            // The button's click listener is replaced on every render: while PLAYING a tap pushes
            // PauseClicked, and while PAUSED it pushes PlayClicked.
            when (state.playbackState) {
                TheatreMinimizedOverlayPresenter.PlaybackState.PLAYING -> {
                    binding.minimizedOverlayPlaybackButton.visibility = View.VISIBLE
                    binding.minimizedOverlayPlaybackButton.icon =
                        AppCompatResources.getDrawable(context, R.drawable.ic_pause)
                    binding.minimizedOverlayPlaybackButton.contentDescription = context.getString(StringsR.string.pause_vod_talkback)
                    binding.minimizedOverlayPlaybackButton.setOnClickListener { pushEvent(ViewEvent.PauseClicked) }
                }
                TheatreMinimizedOverlayPresenter.PlaybackState.PAUSED -> {
                    binding.minimizedOverlayPlaybackButton.visibility = View.VISIBLE
                    binding.minimizedOverlayPlaybackButton.icon =
                        AppCompatResources.getDrawable(context, R.drawable.ic_play_arrow)
                    binding.minimizedOverlayPlaybackButton.contentDescription = context.getString(StringsR.string.resume_vod_talkback)
                    binding.minimizedOverlayPlaybackButton.setOnClickListener { pushEvent(ViewEvent.PlayClicked) }
                }
                TheatreMinimizedOverlayPresenter.PlaybackState.DISABLED -> {
                    // Only the playback button is hidden; the rest of overlayViews stays visible.
                    binding.minimizedOverlayPlaybackButton.visibility = View.GONE
                }
            }
        } else if (state == TheatreMinimizedOverlayPresenter.State.Hidden) {
            contentView.visibility = View.VISIBLE
            binding.overlayViews.visibility = View.GONE
        } else if (state == TheatreMinimizedOverlayPresenter.State.Disabled) {
            // Hides the root entirely, so no overlay tap can reach observers; the visibility of
            // overlayViews is left as it was.
            contentView.visibility = View.GONE
        }
    }
}
