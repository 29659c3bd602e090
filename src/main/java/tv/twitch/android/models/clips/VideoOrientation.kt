/*
 * Names the two clip video orientations, each with a lowercase tracking value.
 */
package tv.twitch.android.models.clips

enum class VideoOrientation(val trackingValue: String) {
    Vertical("vertical"),
    Horizontal("horizontal")
}
