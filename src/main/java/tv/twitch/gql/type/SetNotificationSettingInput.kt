/*
 * Carries three required strings as the arguments for a notification setting mutation.
 */
package tv.twitch.gql.type

data class SetNotificationSettingInput(
    val category: String,
    val platform: String,
    val settingState: String
)
