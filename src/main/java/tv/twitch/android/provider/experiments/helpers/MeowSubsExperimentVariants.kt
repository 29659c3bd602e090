/*
 * Lists the subs exposure variants with their group strings, which variants recomputes on every
 * read.
 */
package tv.twitch.android.provider.experiments.helpers

/**
 * MeowSubs Exposure variants
 */
enum class MeowSubsExperimentVariants(val value: String) {
    CONTROL("control"),
    FULL_SCREEN("full_screen_active_19.0"),
    HALF_SCREEN("half_screen_active_19.0");

    companion object {
        val variants: List<String>
            get() = values().map { it.value }
    }
}
