package tv.twitch.android.models.subscriptions

import android.content.Context
import tv.twitch.android.core.strings.R

/**
 * Each tier pairs a wire string with a number; UNKNOWN's tierNumber of 4 is never shown, since
 * toReadableString uses the generic title for it.
 */
enum class SubscriptionProductTier(val tier: String, val tierNumber: Int) {
    CUSTOM("Custom", 0),
    TIER_1("1000", 1),
    TIER_2("2000", 2),
    TIER_3("3000", 3),
    UNKNOWN("UNKNOWN", 4);

    /**
     * If the tier is [CUSTOM] or [UNKNOWN], this function returns just the generic subscription title.
     * @return The readable subscription tier
     */
    fun toReadableString(context: Context): String {
        return if (this == UNKNOWN || this == CUSTOM) {
            context.getString(R.string.subscription)
        } else {
            context.getString(R.string.subscription_tier_title, tierNumber)
        }
    }

    fun isCustomOrUnknownTier(): Boolean {
        return this == CUSTOM || this == UNKNOWN
    }

    companion object {
        /**
         * Matching is exact and case-sensitive; any unlisted string, including "" or " 1000", maps
         * to UNKNOWN rather than failing.
         */
        fun from(tier: String) = when (tier) {
            TIER_1.tier -> TIER_1
            TIER_2.tier -> TIER_2
            TIER_3.tier -> TIER_3
            CUSTOM.tier -> CUSTOM
            else -> UNKNOWN
        }
    }
}
