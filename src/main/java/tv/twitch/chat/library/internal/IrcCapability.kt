/*
 * Lists IRC capabilities, each paired with its protocol string value.
 */
package tv.twitch.chat.library.internal

enum class IrcCapability(val value: String) {
    Tags("twitch.tv/tags"),
    Commands("twitch.tv/commands"),
}
