/*
 * Holds the id and name of a user credited with a notification.
 */
package tv.twitch.android.shared.notification.center.data

data class OnsiteNotificationCreator(
    private var thumbnailUrl: String? = null,
    var userId: String? = null,
    var userName: String? = null,
)
