/*
 * Contract for explore content types, each exposing the string that tab-change tracking reports.
 */
package tv.twitch.android.feature.explore

interface ExploreContentType {
    val trackingString: String
}
