/*
 * Holds the browse screen's app-bar state as a StateFlow that starts Expanded and changes only
 * when an AppBarStateChanged event is pushed; it also reads an optional NavTag from saved state at
 * construction.
 */
package tv.twitch.android.feature.explore.browse

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.models.NavTag

class ExploreBrowseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ExploreBrowseViewModel.ViewEvent, Unit>() {

    /**
     * Null when the saved state has no entry under this key; it is read once, so later changes to
     * the handle are not seen.
     */
    val navTag: NavTag? = savedStateHandle["parcelableNavTag"]

    enum class AppBarState {
        Expanded,
        Collapsed
    }

    sealed class ViewEvent {
        data class AppBarStateChanged(val state: AppBarState) : ViewEvent()
    }

    private val _appBarState = MutableStateFlow(AppBarState.Expanded)
    val appBarState: StateFlow<AppBarState> = _appBarState.asStateFlow()

    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.AppBarStateChanged -> _appBarState.value = event.state
        }
    }
}
