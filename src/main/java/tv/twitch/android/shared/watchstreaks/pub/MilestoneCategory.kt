package tv.twitch.android.shared.watchstreaks.pub

/**
 * Represents the category of a viewer milestone.
 */
enum class MilestoneCategory {
    /**
     * UNKNOWN covers categories this enum does not list.
     */
    WATCH_STREAK,
    UNKNOWN
}
