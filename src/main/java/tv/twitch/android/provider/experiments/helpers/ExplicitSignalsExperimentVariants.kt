/*
 * Lists the explicit-signals experiment group names, with control first.
 */
package tv.twitch.android.provider.experiments.helpers

object ExplicitSignalsExperimentVariants {
    val VARIANT_GROUPS = listOf("control", "active_like_17_1", "active_like_dislike_17_1")
}
