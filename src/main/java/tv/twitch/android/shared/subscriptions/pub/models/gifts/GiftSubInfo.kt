/*
 * Records whether a subscription was a gift and, optionally, who gave it and when, with
 * hand-written value equality over all three fields.
 */
package tv.twitch.android.shared.subscriptions.pub.models.gifts

import java.util.Date

class GiftSubInfo(
    val isGift: Boolean,
    val gifterDisplayName: String? = null,
    private val giftDate: Date? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftSubInfo) return false

        if (isGift != other.isGift) return false
        if (gifterDisplayName != other.gifterDisplayName) return false
        // Dates compare by their millisecond time, and two nulls count as equal, so
        // GiftSubInfo(false) equals any other GiftSubInfo(false).
        return giftDate == other.giftDate
    }

    override fun hashCode(): Int {
        var result = isGift.hashCode()
        result = 31 * result + (gifterDisplayName?.hashCode() ?: 0)
        result = 31 * result + (giftDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GiftSubInfo(" +
                "isGift=$isGift, " +
                "gifterDisplayName=$gifterDisplayName, " +
                "giftDate=$giftDate" +
                ")"
    }
}
