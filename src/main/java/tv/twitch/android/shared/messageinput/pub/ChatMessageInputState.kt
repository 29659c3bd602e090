/*
 * Snapshot of the message input, whose entered text defaults to an empty string.
 */
package tv.twitch.android.shared.messageinput.pub

data class ChatMessageInputState(val enteredText: String = "")
