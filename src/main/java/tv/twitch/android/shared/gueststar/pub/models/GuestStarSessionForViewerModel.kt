/*
 * Viewer-side session snapshot: string session and channel IDs plus the guests.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class GuestStarSessionForViewerModel(
    val sessionId: String,
    val channelId: String,
    val guests: List<GuestStarUserModel>,
)
