/*
 * Turns the user notification settings query result into flat push and email maps keyed by
 * category. It also pulls out three summary flags: push for ALL, push for LIVE, and the smart
 * platform under ALL. A missing user or settings list gives empty maps, false push flags and a
 * null smart flag.
 */
package tv.twitch.android.shared.notifications.network

import javax.inject.Inject
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse
import tv.twitch.gql.UserNotificationSettingsQuery

class UserNotificationSettingsQueryResponseParser @Inject constructor() {
    fun parseUserNotificationSettingsQueryResponse(data: UserNotificationSettingsQuery.Data): UserNotificationSettingsQueryResponse {
        var pushAllOn = false
        var pushLiveOn = false

        val notificationsMap = hashMapOf<String, Boolean>()
        val emailMap = hashMapOf<String, Boolean>()

        // Stays null when the user, the ALL category or its smart platform is absent, so the
        // response can tell "unknown" apart from false.
        val smartEnabled = data.user?.notificationSettings
            ?.firstOrNull { it.category == EVERYTHING_CATEGORY_NAME }
            ?.platforms
            ?.firstOrNull { it.platformName == SMART_PLATFORM_NAME }
            ?.isEnabled

        data.user?.notificationSettings?.forEach { setting ->
            val push = setting.platforms.firstOrNull { it.platformName == PUSH_PLATFORM_NAME }
            if (push != null) {
                // Example: categories ALL (push on) and LIVE (push off) give pushAllOn true,
                // pushLiveOn false and the map {ALL=true, LIVE=false}.
                if (setting.category == EVERYTHING_CATEGORY_NAME) {
                    pushAllOn = push.isEnabled
                } else if (setting.category == "LIVE") {
                    pushLiveOn = push.isEnabled
                }
                // A category without a push platform is left out of the map rather than stored as
                // false. If a category repeats, the later entry overwrites the earlier one.
                notificationsMap[setting.category] = push.isEnabled
            }

            // Email entries are collected on their own, so a category can appear in one map and
            // not the other.
            setting.platforms.firstOrNull { it.platformName == EMAIL_PLATFORM_NAME }?.let {
                emailMap[setting.category] = it.isEnabled
            }
        }

        return UserNotificationSettingsQueryResponse(
            pushSettings = notificationsMap,
            emailSettings = emailMap,
            pushAllOn = pushAllOn,
            pushLiveOn = pushLiveOn,
            smartNotificationsOn = smartEnabled
        )
    }

    companion object {
        private const val PUSH_PLATFORM_NAME = "push"
        private const val SMART_PLATFORM_NAME = "smart"
        private const val EMAIL_PLATFORM_NAME = "email"
        private const val EVERYTHING_CATEGORY_NAME = "ALL"
    }
}
