/*
 * Carries the single required flag for turning readable chat colors on or off.
 */
package tv.twitch.gql.type

data class SetReadableChatColorsEnabledInput(
    val isReadableChatColorsEnabled: Boolean
)
