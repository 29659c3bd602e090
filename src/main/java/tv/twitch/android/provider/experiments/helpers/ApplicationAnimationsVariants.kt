/*
 * Lists three active group names and, unlike the other lists here, no "control" entry.
 */
package tv.twitch.android.provider.experiments.helpers

object ApplicationAnimationsVariants {
    val VARIANTS: List<String> = listOf(
        "active_no_fade_19.0",
        "active_no_theatre_children_19.0",
        "active_no_animations_19.0"
    )
}
