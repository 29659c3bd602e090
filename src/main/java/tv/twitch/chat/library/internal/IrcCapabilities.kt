/*
 * Pairs a sub-command string with the list of IRC capabilities it carries.
 */
package tv.twitch.chat.library.internal

data class IrcCapabilities(
    val subCommand: String,
    val capabilities: List<IrcCapability>
)
