/*
 * Lists group names for two pub-sub limit experiments: one caps the number of connections and one
 * caps the number of topics.
 */
package tv.twitch.android.provider.experiments.helpers

object PubSubApiLimitExperimentVariants {
    val connectionsVariants = listOf(
            "max_connection_1",
            "max_connection_10",
            "max_connection_savant"
    )

    val topicsVariants = listOf(
            "max_50",
            "max_100",
            "max_savant"
    )
}
