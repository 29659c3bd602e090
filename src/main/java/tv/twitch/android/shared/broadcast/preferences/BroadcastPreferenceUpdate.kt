/*
 * Sealed updates that carry a new visibility flag for either the viewer count or the stream
 * preview.
 */
package tv.twitch.android.shared.broadcast.preferences

sealed class BroadcastPreferenceUpdate {
    data class ViewerCountVisibility(val isVisible: Boolean) : BroadcastPreferenceUpdate()
    data class StreamPreviewVisibility(val isVisible: Boolean) : BroadcastPreferenceUpdate()
}
