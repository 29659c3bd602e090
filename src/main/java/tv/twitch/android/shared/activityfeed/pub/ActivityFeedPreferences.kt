/*
 * Stores on/off flags keyed by filter category id, and can clear or migrate them.
 */
package tv.twitch.android.shared.activityfeed.pub

interface ActivityFeedPreferences {
    fun isFilterCategoryEnabled(categoryId: String): Boolean
    fun setFilterCategoryEnabled(categoryId: String, enabled: Boolean)
    fun clearActivityFeedPreferences()
    fun maybeMigrateActivityFeedPreferences()
}
