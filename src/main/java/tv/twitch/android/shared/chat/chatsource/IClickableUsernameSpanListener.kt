/*
 * Callback for a tapped chat username; every identifying argument it receives may be null.
 */
package tv.twitch.android.shared.chat.chatsource

fun interface IClickableUsernameSpanListener {
    fun onClick(
        userId: Int?,
        userName: String?,
        displayName: String?,
        messageId: String?,
        rawMessageBody: String?
    )
}
