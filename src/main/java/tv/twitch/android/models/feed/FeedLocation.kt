/*
 * Enumerates feed locations: discover, follows and category, each split into live and clips.
 */
package tv.twitch.android.models.feed

enum class FeedLocation {
    DISCOVER_LIVE,
    DISCOVER_CLIPS,
    LIVE_FOLLOWS,
    CLIPS_FOLLOWS,
    LIVE_CATEGORY,
    CLIPS_CATEGORY;
}
