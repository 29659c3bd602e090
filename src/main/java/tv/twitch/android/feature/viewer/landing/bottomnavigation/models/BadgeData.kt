/*
 * Holds whether a badge is visible and the number it shows.
 */
package tv.twitch.android.feature.viewer.landing.bottomnavigation.models

data class BadgeData(
    val isVisible: Boolean,
    val number: Int
)
