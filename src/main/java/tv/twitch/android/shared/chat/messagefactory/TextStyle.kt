package tv.twitch.android.shared.chat.messagefactory

/**
 * Text style definitions for chat text message items.
 */
sealed class TextStyle {

    /**
     * Special style for action chat messages.
     */
    data class Action(val foregroundColor: Int) : TextStyle()

    /**
     * Special style for system messages
     */
    object SystemMessage : TextStyle()

    /**
     * Default style for ordinary chat messages, with no extra color.
     */
    object ChatMessage : TextStyle()

    /**
     * Special style for highlighted messages, drawn with a background color.
     */
    data class HighlightedMessage(val backgroundColor: Int) : TextStyle()
}
