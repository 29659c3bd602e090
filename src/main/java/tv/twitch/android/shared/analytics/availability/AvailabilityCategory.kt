/*
 * Broad areas of app availability, each carrying a human-readable label for the ability it covers.
 */
package tv.twitch.android.shared.analytics.availability

enum class AvailabilityCategory(
    val label: String
) {
    LOGIN("Ability to login and signup"),
    WATCH("Ability to broadcast and watch broadcasts"),
    INTERACT("Ability to create and interact with a community"),
    DISCOVER("Ability to discover content"),
    MONETIZATION("Ability to make a living streaming")
}
