/*
 * Turns the sort sheet's user choices into repository updates. Each handler reports to the tracker
 * first, and a sort choice also signals the sheet to close. Each update rebuilds the options from
 * defaults while carrying over the field that is not being changed.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.twitch.android.models.clips.TopClipsSort

class ProfileClipsListSortAndFilterViewModel @Inject constructor(
    internal val repository: ProfileClipsListSortAndFilterOptionsRepository,
    private val tracker: ProfileClipsListSortAndFilterTracker
) : ViewModel() {
    /**
     * It has no replay and no buffer, so an emission made while nothing collects is lost, and emit
     * suspends while a collector is busy; this is why emit runs in a launch.
     */
    private val _dismissBottomSheet = MutableSharedFlow<Unit>()
    val dismissBottomSheet: SharedFlow<Unit>
        get() = _dismissBottomSheet.asSharedFlow()

    fun onOptionSelected(option: TopClipsSort) {
        tracker.trackOnSortOptionSelected(option)

        viewModelScope.launch {
            _dismissBottomSheet.emit(Unit)
        }

        repository._sortAndFilterOptions.update { currentOptions ->
            repository.createOptions(
                selectedOption = option,
                showOnlyFeaturedClips = currentOptions.showOnlyFeaturedClips
            )
        }
    }

    fun onToggleOnlyFeaturedClips(isFeaturedClipsOnly: Boolean) {
        tracker.trackToggleOnlyFeaturedClips(isFeaturedClipsOnly)

        repository._sortAndFilterOptions.update { currentOptions ->
            repository.createOptions(
                selectedOption = currentOptions.selectedOption,
                showOnlyFeaturedClips = isFeaturedClipsOnly
            )
        }
    }
}
