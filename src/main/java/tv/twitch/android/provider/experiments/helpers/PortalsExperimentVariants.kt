/*
 * Keeps the portals experiment group names in a companion list, with control first and four active
 * variants after it.
 */
package tv.twitch.android.provider.experiments.helpers

class PortalsExperimentVariants {
    companion object {
        val variants: List<String> = listOf(
            "control",
            "active_tachyon_15.3",
            "active_twilight_15.3",
            "active_tachyon_preloaded_15.4",
            "active_twilight_preloaded_15.4"
        )
    }
}
