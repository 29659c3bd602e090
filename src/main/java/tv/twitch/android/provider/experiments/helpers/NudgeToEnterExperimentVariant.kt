/*
 * Maps experiment group strings to nudge variants, matching without regard to case and falling
 * back to CONTROL.
 */
package tv.twitch.android.provider.experiments.helpers

enum class NudgeToEnterExperimentVariant(val minixperimentValue: String) {
    CONTROL("control"),
    WATCH("watch"),
    CHAT("chat"),
    WATCH_CHAT("watch_chat");

    companion object {
        /**
         * Scans variants in declaration order, so no string ever yields null; for example
         * "WATCH_CHAT" returns WATCH_CHAT and "other" returns CONTROL.
         */
        fun fromStr(strValue: String): NudgeToEnterExperimentVariant {
            for (variant in values()) {
                if (variant.minixperimentValue.equals(strValue, ignoreCase = true)) {
                    return variant
                }
            }
            return CONTROL
        }
    }
}
