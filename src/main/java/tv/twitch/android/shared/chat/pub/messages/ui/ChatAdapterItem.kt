package tv.twitch.android.shared.chat.pub.messages.ui

/**
 * Base for rows in the chat list; timeStamp and userId may be null.
 */
interface ChatAdapterItem {
    val itemId: String
    val timeStamp: Long?
    val userId: Int?
}
