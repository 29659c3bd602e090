/*
 * Carries the channel ID, item ID and item type of a feed report. Equality, hashing and text
 * output all use these three fields together.
 */
package tv.twitch.gql.type

/**
 * Every property has a private setter and is given through the constructor.
 */
class FeedReportInput(channelID: String, itemID: String, itemType: FeedItemType) {
    var channelID: String = channelID
        private set
    var itemID: String = itemID
        private set
    var itemType: FeedItemType = itemType
        private set
    /**
     * Checks reference identity, then type, then each field. It uses the same fields as hashCode,
     * so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedReportInput) return false
        if (channelID != other.channelID) return false
        if (itemID != other.itemID) return false
        if (itemType != other.itemType) return false
        return true
    }
    override fun hashCode(): Int {
        // Each step computes result = 31 * result + next hash. Hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026, and Int overflow wraps.
        var __result = channelID.hashCode()
        __result = 31 * __result + itemID.hashCode()
        __result = 31 * __result + itemType.hashCode()
        return __result
    }
    override fun toString(): String {
        return "FeedReportInput(channelID=$channelID, itemID=$itemID, itemType=$itemType)"
    }
}
