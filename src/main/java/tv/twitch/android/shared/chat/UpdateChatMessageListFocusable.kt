/*
 * Boolean callback that sets both focusable and focusable-in-touch-mode on the chat message list
 * container to the same value.
 */
package tv.twitch.android.shared.chat

internal class UpdateChatMessageListFocusable(
    private val chatViewDelegate: ChatViewDelegate
) : (Boolean) -> Unit {
    override fun invoke(listFocusable: Boolean) {
        chatViewDelegate.chatMessageListViewContainer.apply {
            isFocusable = listFocusable
            setFocusableInTouchMode(listFocusable)
        }
    }
}
