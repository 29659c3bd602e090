/*
 * A two-way choice between all clips and featured clips only.
 */
package tv.twitch.android.models.clips

sealed class ClipsTypeFilter {
    object AllClips : ClipsTypeFilter()

    object FeaturedClipsOnly : ClipsTypeFilter()
}
