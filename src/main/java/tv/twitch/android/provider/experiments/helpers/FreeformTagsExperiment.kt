/*
 * Exposes flags for freeform tags, their use in search, fake-tag injection and V2.
 */
package tv.twitch.android.provider.experiments.helpers

interface FreeformTagsExperiment {
    val isFreeformTagsEnabled: Boolean
    val isFreeformTagsInSearchEnabled: Boolean
    fun shouldInjectFakeFreeformTags(): Boolean
    val isFreeformTagsV2Enabled: Boolean
}
