/*
 * Requests raised by the IRL broadcast controls: open an overflow menu of a given type, swap the
 * camera, or set the microphone mute to a stated value.
 */
package tv.twitch.android.feature.broadcast.irl.controls

sealed class IrlBroadcastControlsEvent {
    data class ActionOverflowMenuRequested(val type: IrlActionOverflowMenuType) :
        IrlBroadcastControlsEvent()

    object SwapCameraRequested : IrlBroadcastControlsEvent()
    data class SetMicMutedRequested(val isMuted: Boolean) : IrlBroadcastControlsEvent()
}
