/*
 * Closed set of commands for the chat message input: open the keyboard or a widget, switch the
 * input mode, open or close chat settings, enable input and send, append a mentioned user name,
 * and reset the input view.
 */
package tv.twitch.android.shared.messageinput.pub

sealed class ChatMessageInputRequest {
    data class OpenKeyboardAndFocus(val populatedContent: String? = null) :
        ChatMessageInputRequest()

    data class OpenChatWidget(val widget: ChatWidget) : ChatMessageInputRequest()

    data class SetMessageInputMode(val inputMode: SendChatMessageInputMode) :
        ChatMessageInputRequest()

    object OpenChatSettings : ChatMessageInputRequest()

    object CloseChatSettings : ChatMessageInputRequest()

    data class SetMessageInputAndSendEnabled(val isEnabled: Boolean) : ChatMessageInputRequest()

    data class AppendMentionedUserName(val userName: String) : ChatMessageInputRequest()

    data class ResetMessageInputView(val shouldClearAndCollapse: Boolean) :
        ChatMessageInputRequest()
}
