/*
 * Holds a single flag telling whether the clips feed header is enabled.
 */
package tv.twitch.android.shared.clips.list

data class ClipsFeedConfiguration(
    val isClipsFeedHeaderEnabled: Boolean
)
