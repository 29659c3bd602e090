/*
 * Ties each notification category string to the string resource displayed for it, and parses
 * incoming category strings back into entries. The raw strings are private, so other code reaches
 * them only through fromString.
 */
package tv.twitch.android.shared.notification.center.data

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

enum class OnsiteNotificationCategoryType(
    private val capabilityStringVal: String,
    @StringRes val displayTextResId: Int
) {
    Developer("3pdevelopers", R.string.notification_category_developers),
    Chat("chat", R.string.notification_category_chat),
    Clips("clips", R.string.notification_category_clips),
    Creator("creator", R.string.notification_category_creator),
    Events("events", R.string.notification_category_events),
    Gifts("giftsandrewards", R.string.notification_category_gifts),
    Live("live", R.string.notification_category_live),
    Marketing("marketing", R.string.notification_category_marketing),
    Moderator("moderator", R.string.notification_category_moderator),
    Recommended("recommendedlive", R.string.notification_category_recommended_live),
    Subscriptions("subscriptions", R.string.notification_category_subscriptions),
    Follow("followeradd", R.string.notification_category_follower),
    Videos("videos", R.string.notification_category_videos);

    companion object {
        /**
         * This lets Java callers write OnsiteNotificationCategoryType.fromString(...) without
         * going through Companion.
         */
        @JvmStatic
        fun fromString(text: String): OnsiteNotificationCategoryType? {
            // Compares against the private string, not the entry name: "followeradd" gives Follow,
            // while "Follow" or any unknown string gives null.
            return entries.firstOrNull { it.capabilityStringVal == text }
        }
    }
}
