/*
 * Holds the clip sort choices, the selected sort, and whether only featured clips are shown.
 */
package tv.twitch.android.shared.profile.clips.list

import tv.twitch.android.models.clips.TopClipsSort

data class ProfileClipsListFilterOptions(
    val options: List<TopClipsSort>,
    val selectedOption: TopClipsSort,
    val showOnlyFeaturedClips: Boolean
)
