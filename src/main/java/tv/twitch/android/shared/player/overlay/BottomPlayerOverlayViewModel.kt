/*
 * Bottom overlay data, with stats and viewer count both nullable and video debug off by default.
 */
package tv.twitch.android.shared.player.overlay

data class BottomPlayerOverlayViewModel(
    val overlayStats: BottomPlayerOverlayStats?,
    val viewerCount: Int?,
    val isVideoDebugEnabled: Boolean = false
)
