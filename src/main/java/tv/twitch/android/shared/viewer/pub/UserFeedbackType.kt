package tv.twitch.android.shared.viewer.pub

/**
 * An enum type class for recommendation feedback thumbing
 */
enum class UserFeedbackType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes stored or compared
     * ordinals.
     */
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
}
