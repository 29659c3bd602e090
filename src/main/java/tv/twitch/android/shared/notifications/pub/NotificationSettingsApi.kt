/*
 * Fetches the user's notification settings as one asynchronous Single result.
 */
package tv.twitch.android.shared.notifications.pub

import io.reactivex.Single

interface NotificationSettingsApi {
    fun getNotificationSettings(): Single<UserNotificationSettingsQueryResponse>
}
