/*
 * Two quality settings destinations, simple and advanced.
 */
package tv.twitch.android.shared.broadcast.quality

enum class QualitySettingsDestination {
    SIMPLE, ADVANCED
}
