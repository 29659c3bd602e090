/*
 * Entered text plus send-button and keyboard visibility, empty and hidden by default.
 */
package tv.twitch.android.shared.messageinput.impl.core

data class MessageInputState(
    val enteredText: String = "",
    val isSendButtonVisible: Boolean = false,
    val isKeyboardVisible: Boolean = false
)
