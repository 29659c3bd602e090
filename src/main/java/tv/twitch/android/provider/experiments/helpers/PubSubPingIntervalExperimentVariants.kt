/*
 * Lists the group names for the pub-sub ping interval experiment.
 */
package tv.twitch.android.provider.experiments.helpers

object PubSubPingIntervalExperimentVariants {
    val variants = listOf(
        "5m",
        "2.5m",
        "1m",
        "savant"
    )
}
