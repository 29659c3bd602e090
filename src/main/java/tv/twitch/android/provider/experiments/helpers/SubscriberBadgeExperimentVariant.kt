/*
 * Maps subscriber badge group names to enum values, and getVariants lists the names back.
 */
package tv.twitch.android.provider.experiments.helpers

enum class SubscriberBadgeExperimentVariant(val value: String) {
    CONTROL("control"),
    NO_BACKGROUND("enabled_no_background_13.7"),
    BACKGROUND("enabled_background_13.7");

    companion object {
        /**
         * Needs an exact match that respects case; unknown strings return null, unlike
         * NudgeToEnterExperimentVariant, which falls back to CONTROL.
         */
        fun fromStr(value: String): SubscriberBadgeExperimentVariant? {
            for (variant in values()) {
                if (variant.value == value) {
                    return variant
                }
            }
            return null
        }

        fun getVariants() = values().map { it.value }
    }
}
