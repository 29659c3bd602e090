package tv.twitch.android.broadcast.gamebroadcast.overlay.event

import android.graphics.Rect

/**
 * An event emitted when we've started or stopped moving some draggable view.
 *
 * @param isDragging	true if we've started dragging the view, false otherwise.
 * @param visibleRectOnScreen	the visible rect of the view on screen.
 */
data class ViewDragChangedEvent(val isDragging: Boolean, val visibleRectOnScreen: Rect)
