/*
 * Maps theatre overlay subscribe button group names to enum values; the control group maps to
 * DISABLED.
 */
package tv.twitch.android.provider.experiments.helpers

enum class TheatreOverlaySubscribeButtonExperimentVariants(val value: String) {
    DISABLED("control"),
    SUB_GOAL_STARTED_OR_UPDATED("sub_goal_started_or_updated_14.3"),
    COMMERCE_SPENT_INCREASED("commerce_spent_increased_14.3"),
    CHAT_ACTIVITY_INCREASED("chat_activity_increased_14.3");

    companion object {
        /**
         * Returns the first exact match in declaration order, or null for any unknown string or
         * one with different case.
         */
        fun fromStr(value: String): TheatreOverlaySubscribeButtonExperimentVariants? {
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
