/*
 * Holds a user's per-key push and email settings plus overall push flags, all defaulting to empty,
 * false or null.
 */
package tv.twitch.android.shared.notifications.pub

data class UserNotificationSettingsQueryResponse(
    val pushSettings: HashMap<String, Boolean> = HashMap(),
    val emailSettings: HashMap<String, Boolean> = HashMap(),
    val pushLiveOn: Boolean = false,
    val pushAllOn: Boolean = false,
    val smartNotificationsOn: Boolean? = null
)
