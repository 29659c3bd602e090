/*
 * Lists the timeout experiment group names, with control first.
 */
package tv.twitch.android.provider.experiments.helpers

object NorvoMexTimeoutExperimentVariants {
    val variants = listOf("control", "active_30s_19.7", "active_90s_19.7", "active_savant_19.7")
}
