/*
 * Shows the broadcast overlay's control buttons and turns their clicks into events for the
 * presenter. Each click listener only pushes an event, and state comes back through render, which
 * sets the microphone's look from isMuted and the swap-camera button's visibility from
 * isCameraActive. Events are split into Unthrottled and Throttled subtypes, with swap camera the
 * only Throttled one, so a subscriber can handle that click apart from the rest.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R.drawable as CoreDrawable
import tv.twitch.android.core.ui.kit.resources.R.color as UiKitColor
import tv.twitch.android.shared.broadcast.R.drawable as SharedDrawable

class BroadcastOverlayControlsViewDelegate(
    context: Context,
    view: View
) : RxViewDelegate<BroadcastOverlayControlsPresenter.State, BroadcastOverlayControlsViewDelegate.Event>(
    context = context,
    contentView = view
) {
    /**
     * Public so that outside code can place content into the broadcast button slot; it is wrapped
     * with toContainer rather than exposing the ViewGroup itself.
     */
    val broadcastButtonContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.broadcast_button_container).toContainer()
    private val microphoneButton: ImageView = findView(R.id.microphone_toggle)
    /**
     * The white tint is set once here, and render never changes the chat button.
     */
    private val chatButton: ImageView = findView<ImageView>(R.id.chat_button).apply {
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, UiKitColor.white))
    }
    private val settingsButton: ImageView = findView(R.id.broadcast_settings_button)
    private val swapCameraButton: ImageView = findView(R.id.swap_camera_button)

    /**
     * Listeners are set once at construction and never replaced, so the buttons always push the
     * same event type.
     */
    init {
        microphoneButton.setOnClickListener { pushEvent(Event.Unthrottled.MicrophoneToggled) }
        chatButton.setOnClickListener { pushEvent(Event.Unthrottled.ChatButtonClicked) }
        settingsButton.setOnClickListener { pushEvent(Event.Unthrottled.SettingsButtonClicked) }
        swapCameraButton.setOnClickListener { pushEvent(Event.Throttled.SwapCameraClicked) }
    }

    /**
     * Both views are set from the whole state on each call, so rendering the same state again
     * gives the same result.
     */
    override fun render(state: BroadcastOverlayControlsPresenter.State) {
        updateMicrophoneButton(state.isMuted)
        // The swap button is hidden whenever no camera is active.
        swapCameraButton.visibilityForBoolean(state.isCameraActive)
    }

    /**
     * Background and icon always change as a pair: muted gives the inactive background with the
     * disabled microphone icon, and unmuted gives the normal background with the regular icon.
     */
    private fun updateMicrophoneButton(isMuted: Boolean) {
        if (isMuted) {
            microphoneButton.setBackgroundResource(SharedDrawable.bg_control_button_inactive)
            microphoneButton.setImageResource(CoreDrawable.ic_microphone_disabled)
        } else {
            microphoneButton.setBackgroundResource(SharedDrawable.bg_broadcast_control_button)
            microphoneButton.setImageResource(CoreDrawable.ic_microphone)
        }
    }

    /**
     * Subtypes group events by whether a subscriber should rate-limit them.
     */
    sealed class Event : ViewDelegateEvent {
        sealed class Unthrottled : Event() {
            object MicrophoneToggled : Unthrottled()
            object ChatButtonClicked : Unthrottled()
            object SettingsButtonClicked : Unthrottled()
        }

        sealed class Throttled : Event() {
            object SwapCameraClicked : Throttled()
        }
    }
}
