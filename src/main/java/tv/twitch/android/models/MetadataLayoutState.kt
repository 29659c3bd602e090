/*
 * Immutable value bundling the player mode with flags for metadata visibility, landscape
 * orientation, ad playback and bits UI.
 */
package tv.twitch.android.models

import tv.twitch.android.models.player.PlayerMode

data class MetadataLayoutState(
    val shouldShowPlayerMetadata: Boolean,
    val isLandscape: Boolean,
    val playerMode: PlayerMode,
    val isAdPlaying: Boolean,
    val bitsUiVisible: Boolean
)
