/*
 * Pairs each tag scope with two tracking strings; the item page string defaults to browse unless
 * one is given.
 */
package tv.twitch.android.models

enum class TagScope(
    val sectionTrackingString: String,
    val itemPageTrackingString: String = "browse"
) {
    CATEGORY("browse_categories"),
    LIVE_CHANNELS("browse_livechannels"),
    IN_CATEGORY_LIVE_CHANNELS("browse_incategory_channel", "category"),
    DASHBOARD("dashboard"),
    SEARCH("results_channel_tag", "search")
}
