package tv.twitch.chat.library

/**
 * Result of processing an incoming `IrcMessage`.
 * @property message Message to be output
 * @property simulatedInput Input message to simulate in case the original message should
 * be composed of multiple messages.
 */
data class IrcOutput(val message: String, val simulatedInput: String?)
