/*
 * Maps commerce notices group strings, including three debug groups, to entries and back again.
 */
package tv.twitch.android.provider.experiments.helpers

enum class CommerceNoticesExperimentVariants(val value: String) {
    CONTROL("control"),
    ENABLED("active_2536_15.3"),
    DEBUG_ONE_CHANNEL("debug_one_channel"),
    DEBUG_MULTI_CHANNEL("debug_multi_channel"),
    DEBUG_NO_CHANNEL("debug_no_channel");

    companion object {
        /**
         * An unmatched string yields null; for example, "active_2536_15.3" yields ENABLED.
         */
        fun fromStr(value: String) = values().firstOrNull {
            it.value == value
        }

        fun getVariants() = values().map {
            it.value
        }
    }
}
