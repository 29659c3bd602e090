/*
 * Opens the chat user dialog for a user found by name, not by id.
 */
package tv.twitch.android.shared.chat.pub

interface IChatUserDialog {
    fun showChatUserDialog(userName: String)
}
