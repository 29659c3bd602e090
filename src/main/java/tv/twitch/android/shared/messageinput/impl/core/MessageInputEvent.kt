/*
 * Events from the message input: clicks, a completed suggestion with its text, and bits or emote
 * picker toggles.
 */
package tv.twitch.android.shared.messageinput.impl.core

sealed class MessageInputEvent {
    object MessageInputClicked : MessageInputEvent()
    data class SuggestionCompleted(val suggestion: String) : MessageInputEvent()
    object ToggleBitsPickerRequested : MessageInputEvent()
    object ToggleEmotePickerRequested : MessageInputEvent()
}
