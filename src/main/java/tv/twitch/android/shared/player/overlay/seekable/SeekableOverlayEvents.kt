/*
 * Events a seekbar overlay emits: signals with no data for progress, replay and touch tracking,
 * plus a muted-segment flag and manual seeks carrying a position in seconds and their trigger.
 */
package tv.twitch.android.shared.player.overlay.seekable

import tv.twitch.android.models.player.SeekTrigger

sealed class SeekableOverlayEvents {
    object ProgressUpdated : SeekableOverlayEvents()
    object Replay : SeekableOverlayEvents()
    object StartTrackingTouch : SeekableOverlayEvents()
    object StopTrackingTouch : SeekableOverlayEvents()
    data class MutedSegment(val isMutedSegment: Boolean) : SeekableOverlayEvents()
    data class ManualSeekToPos(val positionSec: Int, val seekTrigger: SeekTrigger) : SeekableOverlayEvents()
}
