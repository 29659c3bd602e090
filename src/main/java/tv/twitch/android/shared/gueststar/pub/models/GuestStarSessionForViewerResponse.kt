/*
 * Represents a viewer's session lookup as either an active session carrying its model, or no
 * session.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class GuestStarSessionForViewerResponse {
    data class ActiveSession(
        val session: GuestStarSessionForViewerModel
    ) : GuestStarSessionForViewerResponse()

    object NoSession : GuestStarSessionForViewerResponse()
}
