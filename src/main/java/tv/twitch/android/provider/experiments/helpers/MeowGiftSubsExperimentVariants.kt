/*
 * Lists the gift subs exposure variants with their group strings, which variants recomputes on
 * every read.
 */
package tv.twitch.android.provider.experiments.helpers

/**
 * MeowGiftSubs Exposure variant.
 */
enum class MeowGiftSubsExperimentVariants(val value: String) {
    CONTROL("control"),
    FULL_SCREEN("full_screen_active_17.4"),
    HALF_SCREEN("half_screen_active_17.4");

    companion object {
        val variants: List<String>
            get() = values().map { it.value }
    }
}
