/*
 * A single-case state that reports whether the extended player metadata became visible.
 */
package tv.twitch.android.shared.theatre.data.pub.model

sealed class ExtendedPlayerMetadataState {

    data class ExtendedPlayerMetadataVisibilityChanged(val isVisible: Boolean):
        ExtendedPlayerMetadataState()
}
