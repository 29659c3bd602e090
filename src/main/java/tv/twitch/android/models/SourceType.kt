/*
 * Plain enumeration of five source types, with no data or behaviour attached.
 */
package tv.twitch.android.models

enum class SourceType {
    Promotion,
    Recommended,
    Sponsored,
    Popular,
    UnknownSourceType
}
