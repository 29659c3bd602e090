/*
 * Callback for message submission and input clicks. onChatInputClicked returns false unless it is
 * overridden.
 */
package tv.twitch.android.shared.messageinput.pub

interface IMessageInputListener {

    fun handleMessageSubmit(message: String, action: ChatSendAction): Boolean

    fun onChatInputClicked(): Boolean = false
}
