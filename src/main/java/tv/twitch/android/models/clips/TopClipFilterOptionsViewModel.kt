/*
 * Tracks which top-clip sort is chosen. Init marks the default entry, and selectedSortOption falls
 * back to the default when no entry is selected.
 */
package tv.twitch.android.models.clips

data class TopClipFilterOptionsViewModel(
    val defaultSort: TopClipsSort,
    var clipsType: ClipsTypeFilter,
    val options: List<TopClipSortViewModel> = TopClipsSort.entries.map { TopClipSortViewModel(it, false) },
) {
    init {
        options.firstOrNull { it.sort == defaultSort }?.selected = true
    }

    val selectedSortOption: TopClipsSort
        get() = options.firstOrNull { it.selected }?.sort ?: defaultSort

    fun setSelectedOption(sort: TopClipsSort) {
        // Selects the matching entry and clears every other.
        options.forEach { it.selected = sort == it.sort }
    }
}
