/*
 * Enumerates four content kinds: categories, streams, videos and clips.
 */
package tv.twitch.android.models.browse

enum class FilterableContentType {
    Categories,
    Streams,
    Videos,
    Clips
}
