/*
 * A closed set of section kinds, so a when over FeaturedSection and RecommendationSection needs no
 * else branch.
 */
package tv.twitch.android.models

sealed class DynamicContentSectionType {
    class FeaturedSection(val type: FeaturedSectionType) : DynamicContentSectionType()
    class RecommendationSection(val trackingInfo: DiscoveryShelfTrackingInfo, val titleTokens: List<DiscoveryShelfTitleToken>) : DynamicContentSectionType()
}
