package tv.twitch.android.broadcast.gamebroadcast.overlay

/**
 * Represents an update request for the broadcast overlay
 */
enum class BroadcastOverlayUpdateRequest {
    /**
     * Only one kind of request exists; the overlay can be asked to collapse but not expand.
     */
    CollapseOverlayRequest
}
