/*
 * Lists user roles, each sent as the status property of action events.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics

enum class PinnedChatMessageUserRole(val trackingString: String) {
    Broadcaster("broadcaster"),
    Moderator("mod"),
    Viewer("viewer")
}
