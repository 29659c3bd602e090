package tv.twitch.android.shared.activityfeed

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedPreferences
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedLegacyFilterCategory

/**
 * Filter flags live in the shared "appSettings" file, so clearing must target only activity feed
 * keys rather than wiping the file.
 */
class ActivityFeedPreferencesImpl @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, "appSettings"), ActivityFeedPreferences {

    /**
     * Defaults to 1 when absent, so a fresh install still runs the v1 to v2 migration once; after
     * it, the stored value is 2.
     */
    private var version  : Int by IntDelegate("activity_feed_prefs_version", 1)

    companion object {
        // Map from the v1 (legacy) category id to the v1 shared preference key
        private val LEGACY_FILTERS_MAP = mapOf(
            ActivityFeedLegacyFilterCategory.Followers.id to "show_activity_feed_followers",
            ActivityFeedLegacyFilterCategory.Subs.id to "show_activity_feed_subs",
            ActivityFeedLegacyFilterCategory.GiftedSubs.id to "show_activity_feed_gifted_subs",
            ActivityFeedLegacyFilterCategory.Bits.id to "show_activity_feed_bits",
            ActivityFeedLegacyFilterCategory.Hosts.id to "show_activity_feed_hosts",
            ActivityFeedLegacyFilterCategory.Raids.id to "show_activity_feed_raids",
            ActivityFeedLegacyFilterCategory.Rewards.id to "show_activity_feed_rewards"
        )
    }

    /**
     * List all stored preference keys that start with the activity feed filter prefix
     *
     * @return a list of all preference keys of the activity feed filter categories
     */
    private fun getAllV2CategoryKeys() =
        preferences.all
            .filterKeys { it.startsWith("show_activity_feed") }
            .keys
            .toList()

    /**
     * Given an event category or event filter category, get the preference key used to track the filter.
     *
     * Before the migration to version 2, legacy categories keep using their v1 keys.
     *
     * @param filterCategoryId The identifier of the filter category (v1) or event category (v2)
     * @return A string representation of the key used to get/ set the filter category in shared preferences
     */
    private fun getFilterCategoryKey(
        filterCategoryId: String
    ) = if (version != 2 && hasLegacyKey(filterCategoryId))
        /**
         * Only reached when the id is in the map, so this is non-null here; unmapped ids fall
         * through to the v2 key.
         */
        LEGACY_FILTERS_MAP[filterCategoryId]
    else
        getV2FilterCategoryKey(filterCategoryId)

    /**
     * Generate the v2 shared preferences key used for reading/ writing the boolean value
     * for a particular filter category.
     *
     * @param filterCategoryId a filter category id
     * @return the preference key used to represent the filter category
     */
    private fun getV2FilterCategoryKey(filterCategoryId: String) = "show_activity_feed/$filterCategoryId"

    private fun hasLegacyKey(filterCategoryId: String) = LEGACY_FILTERS_MAP.containsKey(filterCategoryId)

    private fun upgradeFromV1ToV2FilterCategoryKeys() {
        // Move each v1 filter value to its v2 key and drop the v1 key
        LEGACY_FILTERS_MAP
            .forEach { (category, key) ->
                val categoryEnabled = getBoolean(key,true)
                // Example: the Followers id maps to "show_activity_feed/" plus that id, replacing
                // "show_activity_feed_followers".
                val upgradedKey = getV2FilterCategoryKey(category)
                // Writes true for categories never stored under v1, matching the read default, so
                // behaviour is unchanged.
                updateBoolean(upgradedKey, categoryEnabled)
                remove(key)
            }

        // Set last so that reads keep using v1 keys until every value has been copied.
        version = 2
    }

    override fun clearActivityFeedPreferences() {
        // The "show_activity_feed" prefix matches both v1 and v2 keys; adding the legacy values
        // too means duplicates in the list.
        val keysToRemove = listOf("activity_feed_prefs_version") + getAllV2CategoryKeys() + LEGACY_FILTERS_MAP.values
        remove(keysToRemove)
    }

    override fun isFilterCategoryEnabled(filterCategoryId: String): Boolean {
        val key = getFilterCategoryKey(filterCategoryId)
        // A missing key or missing value counts as enabled.
        return if (key != null) getBoolean(key,true) else true
    }

    override fun maybeMigrateActivityFeedPreferences() {
        // Only version 1 migrates; any other stored value is left as is.
        if (version == 1) {
            upgradeFromV1ToV2FilterCategoryKeys()
        }
    }

    override fun setFilterCategoryEnabled(filterCategoryId: String, enabled: Boolean) {
        // Never null in practice, since unmapped ids get a v2 key.
        getFilterCategoryKey(filterCategoryId)?.let {
            updateBoolean(
                key = it,
                value = enabled
            )
        }
    }
}
