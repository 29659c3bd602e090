/*
 * Holds the group names that count as active for the player pool experiment; each name ends in the
 * same suffix.
 */
package tv.twitch.android.provider.experiments.helpers

object PlayerPoolExperimentVariants {
    val ACTIVE_GROUPS: List<String> = listOf(
        "size_0_16.8",
        "size_1_16.8",
        "size_2_16.8",
        "size_1_w_cold_16.8",
        "size_2_w_cold_16.8"
    )
}
