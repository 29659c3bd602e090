/*
 * Lists actions on a pinned message, each with the string sent as the action property.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics

enum class PinnedChatMessageTrackingAction(val trackingString: String) {
    ExpandMessage("expand"),
    CollapseMessage("unexpand"),
    ViewSender("viewer_sender"),
    HideMessage("hide_message")
}
