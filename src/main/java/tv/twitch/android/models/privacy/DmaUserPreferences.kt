/*
 * Single-field data class carrying whether the user has a DMA opt-in.
 */
package tv.twitch.android.models.privacy

data class DmaUserPreferences(
    val hasDmaOptIn: Boolean,
)
