/*
 * Lists the two active group names; neither of them is a "control" entry.
 */
package tv.twitch.android.provider.experiments.helpers

object DeterministicLoadingExperimentVariants {
    val ACTIVE_GROUPS: List<String> = listOf(
        "active_20.5",
        "active_preload_chat_20.5"
    )
}
