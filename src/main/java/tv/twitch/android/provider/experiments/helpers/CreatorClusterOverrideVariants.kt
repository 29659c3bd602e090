/*
 * Builds a new list of three group names on each call, with "control" first.
 */
package tv.twitch.android.provider.experiments.helpers

object CreatorClusterOverrideVariants {
    fun getVariants(): List<String> = listOf(
        "control",
        "default",
        "preaffiliate"
    )
}
