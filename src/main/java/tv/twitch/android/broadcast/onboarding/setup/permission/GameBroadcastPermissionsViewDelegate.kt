/*
 * Shows two permission buttons, one for the microphone and one for drawing overlays, and turns
 * taps on them into events for a presenter. render reads the presenter's State and, for each
 * permission, disables that button and swaps its label once the permission is on. The init block
 * wires each button's click to pushEvent, so each tap emits one Event. The secondary constructor
 * inflates the game_broadcast_permissions layout without attaching it to the container, which
 * leaves attaching to the caller.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsPresenter.State
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class GameBroadcastPermissionsViewDelegate(
    context: Context,
    root: View,
) : RxViewDelegate<State, GameBroadcastPermissionsViewDelegate.Event>(context, root) {

    private val enableMicrophone = findView<TextView>(R.id.broadcast_permissions_enable_microphone)
    private val enableOverlays = findView<TextView>(R.id.broadcast_permissions_enable_overlays)

    constructor(inflater: LayoutInflater, container: ViewGroup?) : this(
        inflater.context,
        inflater.inflate(
            R.layout.game_broadcast_permissions,
            container,
            false
        ),
    )

    sealed class Event : ViewDelegateEvent {
        object EnableMicrophoneClicked : Event()
        object EnableOverlaysClicked : Event()
    }

    /**
     * Once a permission is on, its button stays disabled, so it can no longer be tapped to emit
     * its event. For example, isMicrophoneEnabled = true gives a disabled button that shows the
     * microphone_enabled string, and false gives an enabled button that shows enable_microphone.
     */
    override fun render(state: State) {
        with(state) {
            enableMicrophone.isEnabled = !isMicrophoneEnabled
            enableMicrophone.text =
                if (isMicrophoneEnabled) {
                    context.getString(tv.twitch.android.core.strings.R.string.microphone_enabled)
                } else {
                    context.getString(tv.twitch.android.core.strings.R.string.enable_microphone)
                }

            enableOverlays.isEnabled = !isOverlaysEnabled
            enableOverlays.text =
                if (isOverlaysEnabled) {
                    context.getString(tv.twitch.android.core.strings.R.string.overlays_enabled)
                } else {
                    context.getString(tv.twitch.android.core.strings.R.string.enable_overlays)
                }
        }
    }

    init {
        enableMicrophone.setOnClickListener {
            pushEvent(Event.EnableMicrophoneClicked)
        }

        enableOverlays.setOnClickListener {
            pushEvent(Event.EnableOverlaysClicked)
        }
    }
}
