/*
 * Maps subs CTA leaderboard group names to enum values; the control group maps to DISABLED.
 */
package tv.twitch.android.provider.experiments.helpers

enum class SubsCtaLeaderboardExperimentVariants(val value: String) {
    DISABLED("control"),
    SUBSCRIBE_ONLY("subscribe_only_13.5"),
    SUBSCRIBE_AND_LEADERBOARD_TIME_BASED("time_based_13.5"),
    SUBSCRIBE_AND_LEADERBOARD_SPENT_BASED("spent_based_13.5");

    companion object {
        /**
         * Needs an exact match that respects case, so any unknown string, such as "Control",
         * yields null rather than a default.
         */
        fun fromStr(value: String): SubsCtaLeaderboardExperimentVariants? {
            for (variant in values()) {
                if (variant.value == value) {
                    return variant
                }
            }
            return null
        }

        /**
         * Lists all group names in declaration order, with control first.
         */
        fun getVariants() = values().map { it.value }
    }
}
