/*
 * Enumerates the four values that a FeaturedSection can hold in its type.
 */
package tv.twitch.android.models

enum class FeaturedSectionType {
    FeaturedStreamSpotlight,
    FeaturedBroadcasters,
    FeaturedVods,
    FeaturedStreams
}
