/*
 * Tags a content id string as a channel, VOD or category id; the parent holds the id.
 */
package tv.twitch.android.shared.search.pub.model

sealed class SearchTrackingContentId(
    val id: String,
) {
    /**
     * These are plain classes, so equal ids do not make instances equal.
     */
    class Channel(id: String) : SearchTrackingContentId(id)
    class Vod(id: String) : SearchTrackingContentId(id)
    class Category(id: String) : SearchTrackingContentId(id)
}
