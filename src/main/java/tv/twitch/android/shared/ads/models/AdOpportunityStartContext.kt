/*
 * Kinds of ad opportunity start, each with the string name used for tracking.
 */
package tv.twitch.android.shared.ads.models

enum class AdOpportunityStartContext(val trackingName: String) {
    Preroll("preroll"),
    BrodcasterMidroll("broadcaster_midroll"),
    InsertedMidroll("inserted_midroll"),
    MultiAdFormat("multi_ad_format")
}
