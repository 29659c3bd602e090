/*
 * Builds a diagnostic string for an ad feed item that was not ready. The string names the ad's
 * organic position, ad type and id, plus the class name and id of the items directly before and
 * after it in the list.
 */
package tv.twitch.android.shared.in_feed_ads.analytics

import tv.twitch.android.shared.viewer.pub.FeedItem

object InFeedAdsErrorHelper {
    fun createErrorMessage(feedItems: List<FeedItem>, adItem: FeedItem.DiscoveryFeedAdKey): String {
        val index = feedItems.indexOf(adItem)
        var precedingAdjacentErrorInfo: String? = null
        var followingAdjacentErrorInfo: String? = null
        // If the ad is absent, indexOf gives -1, both neighbours stay null, and the message reads
        // "before:null, after: null".
        if (index >= 0) {
            val precedingIndex = index - 1
            // getOrNull returns null past either end, so an ad at the first or last slot shows
            // "null" for that side.
            feedItems.getOrNull(precedingIndex).let { precedingItem ->
                precedingAdjacentErrorInfo = createErrorMessageForAdjacentItem(precedingItem)
            }
            val followingIndex = index + 1
            feedItems.getOrNull(followingIndex).let { followingItem ->
                followingAdjacentErrorInfo = createErrorMessageForAdjacentItem(followingItem)
            }
        }
        val adjacentErrorInfo = "before:$precedingAdjacentErrorInfo, after: $followingAdjacentErrorInfo"
        return "Ad Item Not Ready: position: ${adItem.itemPositionOrganic}, type: ${adItem.adType}, id:${adItem.itemId}, $adjacentErrorInfo"
    }

    private fun createErrorMessageForAdjacentItem(adjacentItem: FeedItem?): String {
        return if (adjacentItem == null) "null" else "${adjacentItem.javaClass.simpleName}:${adjacentItem.itemId}"
    }
}
