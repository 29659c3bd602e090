package tv.twitch.android.shared.search.pub.model

/**
 * Lists the search sections, each with its name used in tracking.
 */
enum class SectionType(val trackingSectionName: String) {
    Top("top"),
    Channel("channels"),
    Category("categories"),
    Video("videos"),
}
