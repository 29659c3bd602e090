/*
 * Reasons an item leaves the feed, sent back with UndoClicked.
 */
package tv.twitch.android.feature.discovery.feed.pager

enum class RemoveItemReason {
    DISLIKE, NOT_INTERESTED, BLOCK
}
