/*
 * Draws the overlay State onto three bound views: the live indicator, the mute icon and the
 * loading spinner. render picks one helper per overlay mode, and each helper sets the visibility
 * of all three views, so nothing left over from the previous mode stays on screen. A tap on the
 * mute icon is pushed as MuteButtonTapped, which the presenter turns into a toggle.
 */
package tv.twitch.android.shared.creator.stream.preview

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicatorType
import tv.twitch.android.shared.creator.stream.preview.databinding.StreamPreviewOverlayBinding

class CreatorStreamPreviewOverlayViewDelegate(
    private val binding: StreamPreviewOverlayBinding
) : RxViewDelegate<CreatorStreamPreviewOverlayPresenter.State, CreatorStreamPreviewOverlayViewDelegate.Event>(
    binding.root
) {

    sealed class Event : ViewDelegateEvent {
        object MuteButtonTapped : Event()
    }

    init {
        // The listener is set once here and is not replaced on render.
        binding.mutedIcon.setOnClickListener {
            pushEvent(Event.MuteButtonTapped)
        }
    }

    /**
     * Hosting and Live differ only in the indicator type, and both show the mute button for the
     * current flag.
     */
    private fun updateForHostingState(isMuted: Boolean) {
        updateLiveIndicator(ChannelStatusTextIndicatorType.HOSTING)
        binding.streamLoadingIndicator.visibility = View.GONE

        updateMuteButton(isMuted)
    }

    private fun updateForLiveState(isMuted: Boolean) {
        updateLiveIndicator(ChannelStatusTextIndicatorType.LIVE)
        binding.streamLoadingIndicator.visibility = View.GONE

        updateMuteButton(isMuted)
    }

    /**
     * Loading hides the indicator and the mute icon, so no mute tap can come from this mode.
     */
    private fun updateForLoadingState() {
        binding.liveIndicator.visibility = View.GONE
        binding.mutedIcon.visibility = View.GONE

        binding.streamLoadingIndicator.visibility = View.VISIBLE
    }

    private fun updateForOfflineState() {
        updateLiveIndicator(ChannelStatusTextIndicatorType.OFFLINE)
        binding.mutedIcon.visibility = View.GONE
        binding.streamLoadingIndicator.visibility = View.GONE
    }

    private fun updateLiveIndicator(type: ChannelStatusTextIndicatorType) {
        binding.liveIndicator.apply {
            visibility = View.VISIBLE
            indicatorType = type
        }
    }

    /**
     * The icon shows the current state and the description names the action a tap performs.
     * Example: isMuted true gives ic_volume_mute with the unmute description, and false gives
     * ic_volume_max with the mute description.
     */
    private fun updateMuteButton(isMuted: Boolean) {
        binding.mutedIcon.apply {
            visibility = View.VISIBLE
            setImageResource(
                when (isMuted) {
                    true -> R.drawable.ic_volume_mute
                    false -> R.drawable.ic_volume_max
                }
            )
            contentDescription = context.getString(
                when (isMuted) {
                    true -> StringsR.string.creator_mode_stream_preview_unmute_button_description
                    else -> StringsR.string.creator_mode_stream_preview_mute_button_description
                }
            )
        }
    }

    override fun render(state: CreatorStreamPreviewOverlayPresenter.State) {
        // This when is exhaustive over the enum, so a new overlay mode will not compile until it
        // gets a branch here.
        when (state.overlayState) {
            CreatorStreamPreviewOverlayPresenter.StreamPreviewOverlayState.Offline -> updateForOfflineState()
            CreatorStreamPreviewOverlayPresenter.StreamPreviewOverlayState.Live -> updateForLiveState(state.isMuted)
            CreatorStreamPreviewOverlayPresenter.StreamPreviewOverlayState.Hosting -> updateForHostingState(state.isMuted)
            CreatorStreamPreviewOverlayPresenter.StreamPreviewOverlayState.Loading -> updateForLoadingState()
        }
    }
}
