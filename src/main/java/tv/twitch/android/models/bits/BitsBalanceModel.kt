/*
 * Holds a Bits balance, the distance and percentage to the next badge, and optional image URLs for
 * the current and next badges.
 */
package tv.twitch.android.models.bits

data class BitsBalanceModel(
    val balance: Int,
    val distanceToNextBadge: Int,
    val percentDistance: Float,
    val currentBadgeImageUrl: String?,
    val nextBadgeImageUrl: String?
)
