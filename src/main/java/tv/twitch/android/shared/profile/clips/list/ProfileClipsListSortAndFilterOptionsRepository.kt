/*
 * Holds the current clip sort and filter choice as a state flow that starts with every
 * TopClipsSort value listed, PopularAll selected and featured-only on. Writers replace the whole
 * value through createOptions, and readers observe the read-only view.
 */
package tv.twitch.android.shared.profile.clips.list

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tv.twitch.android.models.clips.TopClipsSort

class ProfileClipsListSortAndFilterOptionsRepository @Inject constructor() {
    /**
     * Public so the view model can call update on it, which swaps the value atomically.
     */
    val _sortAndFilterOptions: MutableStateFlow<ProfileClipsListFilterOptions> = MutableStateFlow(
        createOptions()
    )

    val sortAndFilterOptions: StateFlow<ProfileClipsListFilterOptions>
        get() = _sortAndFilterOptions

    fun createOptions(
        options: List<TopClipsSort> = TopClipsSort.values().toList(),
        selectedOption: TopClipsSort = TopClipsSort.PopularAll,
        showOnlyFeaturedClips: Boolean = true
    ): ProfileClipsListFilterOptions {
        return ProfileClipsListFilterOptions(
            options = options,
            selectedOption = selectedOption,
            showOnlyFeaturedClips = showOnlyFeaturedClips
        )
    }
}
