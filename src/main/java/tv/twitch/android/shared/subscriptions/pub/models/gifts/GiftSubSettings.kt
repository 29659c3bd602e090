/*
 * Pairs two gift-subscription preferences into a value object that is compared field by field.
 */
package tv.twitch.android.shared.subscriptions.pub.models.gifts

class GiftSubSettings(
    val giftsToFollowedChannelsOnly: Boolean,
    val isGiftCountHidden: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftSubSettings) return false

        if (giftsToFollowedChannelsOnly != other.giftsToFollowedChannelsOnly) return false
        return isGiftCountHidden == other.isGiftCountHidden
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so settings of (true, false)
        // hash to 1231 * 31 + 1237 = 39398.
        var result = giftsToFollowedChannelsOnly.hashCode()
        result = 31 * result + isGiftCountHidden.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftSubSettings(" +
                "giftsToFollowedChannelsOnly=$giftsToFollowedChannelsOnly, " +
                "isGiftCountHidden=$isGiftCountHidden" +
                ")"
    }
}
