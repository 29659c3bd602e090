/*
 * Coordinator events: minimizing the player with its UI interaction source, and locking or
 * unlocking dragging.
 */
package tv.twitch.android.shared.theatre.data.pub.model

sealed class TheatreCoordinatorEvent {
    data class MinimizePlayerRequested(val source: MinimizeUiInteraction) : TheatreCoordinatorEvent()

    data class DragLockChangeRequested(val shouldLock: Boolean) : TheatreCoordinatorEvent()
}
