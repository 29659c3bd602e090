/*
 * Pairs each preroll group key with a delay in seconds; the control group's delay is 0.
 */
package tv.twitch.android.provider.experiments.helpers

enum class DelayedPrerollExperimentVariant(val key: String, val seconds: Long) {
    CONTROL("control", 0L),
    DELAY_30S("active_3sd_20.5", 30L),
    DELAY_60S("active_6sd_20.5", 60L),
    ;

    companion object {
        /**
         * An unmatched key returns null; for example, "active_6sd_20.5" returns DELAY_60S, which
         * is 60 seconds.
         */
        fun fromStr(key: String): DelayedPrerollExperimentVariant? =
            entries.firstOrNull { it.key == key }

        fun getVariants() = entries.map { it.key }
    }
}
