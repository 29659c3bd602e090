package tv.twitch.gql.type

/**
 * Every property is lateinit with a private setter, so reading one before it is set throws
 * UninitializedPropertyAccessException, and equals, hashCode and toString all read every property.
 */
class FeedReportInput {
    lateinit var channelID: String
        private set
    lateinit var itemID: String
        private set
    lateinit var itemType: FeedItemType
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedReportInput) return false
        if (channelID != other.channelID) return false
        if (itemID != other.itemID) return false
        if (itemType != other.itemType) return false
        return true
    }
    /**
     * Combines the three hashes in field order with multiplier 31, matching the fields equals
     * compares, so equal inputs hash equally.
     */
    override fun hashCode(): Int {
        var __result = channelID.hashCode()
        __result = 31 * __result + itemID.hashCode()
        __result = 31 * __result + itemType.hashCode()
        return __result
    }
    override fun toString(): String {
        return "FeedReportInput(channelID=$channelID, itemID=$itemID, itemType=$itemType)"
    }
}
