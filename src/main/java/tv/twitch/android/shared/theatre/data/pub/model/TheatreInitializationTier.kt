/*
 * Three initialization tiers, with ordinals in declaration order from TIER_1 to TIER_3.
 */
package tv.twitch.android.shared.theatre.data.pub.model

enum class TheatreInitializationTier {
    TIER_1,
    TIER_2,
    TIER_3
}
