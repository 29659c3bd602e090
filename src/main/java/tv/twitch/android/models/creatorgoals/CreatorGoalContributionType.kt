/*
 * Lists the kinds of creator-goal contributions, each tied to the exact raw string it stands for.
 */
package tv.twitch.android.models.creatorgoals

enum class CreatorGoalContributionType(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    MANUAL("MANUAL"),
    NEW_SUB_POINTS("NEW_SUB_POINTS"),
    SUB_POINTS("SUB_POINTS"),
    FOLLOWERS("FOLLOWERS"),
    NEW_SUBS("NEW_SUBS"),
    SUBS("SUBS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive rawValue match and returns null, not
         * an exception, when none matches.
         */
        fun safeValueOf(rawValue: String): CreatorGoalContributionType? {
            return enumValues<CreatorGoalContributionType>().firstOrNull { it.rawValue == rawValue }
        }
    }
}
