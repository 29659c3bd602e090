/*
 * Exposes one flag that gates the featured clips category page.
 */
package tv.twitch.android.provider.experiments.helpers

interface FeaturedClipsExperiment {
    val isCategoryPageEnabled: Boolean
}
