/*
 * Loads one category for display from arguments in the saved state and publishes it through a
 * state flow that starts as Loading and moves to Loaded once the lookup succeeds. The game name is
 * required, while an optional category id, when present, decides which API call is used. Back
 * button events from the view are passed to a tracker created for "browse".
 */
package tv.twitch.android.feature.explore.category

import androidx.lifecycle.SavedStateHandle
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.filterable.content.tracking.FilterableContentTracker
import tv.twitch.android.shared.games.pub.GamesApi
import tv.twitch.android.util.Logger
import tv.twitch.android.util.plusAssign

class ExploreCategoryViewModel @Inject constructor(
    filterableContentTrackerFactory: FilterableContentTracker.Factory,
    gamesApi: GamesApi,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ExploreCategoryViewModel.ViewEvent, Unit>() {

    private val filterableContentTracker =
        filterableContentTrackerFactory.create("browse")
    private val _state = MutableStateFlow<State>(State.Loading)
    val stateFlow: StateFlow<State> = _state.asStateFlow()
    val gameName: String
    private val gameId: String?
    val navTag: NavTag?

    sealed class ViewEvent {
        data class BackButtonTapped(val contentType: String) : ViewEvent()
    }

    sealed class State {
        object Loading : State()
        data class Loaded(val category: GameModel) : State()
    }

    init {
        // A missing "game" key throws here, so the view model cannot be built without a name, even
        // when a category id is supplied.
        gameName = savedStateHandle.get<String>("game")
            ?: throw IllegalStateException("Trying to show a ExploreCategoryFragment without an associated game name")
        gameId = savedStateHandle.get<String>("categoryId")
        navTag = savedStateHandle.get<NavTag?>("parcelableNavTag")
        // When an id is present the lookup goes by id and the name is not used for it; only a null
        // id falls back to the lookup by name.
        val gameSingle = gameId?.let { gamesApi.getCategoryById(it) } ?: gamesApi.getGame(gameName)
        // The call runs on the io scheduler, and the result is assigned straight to the
        // MutableStateFlow value, which can be set from any thread; on error the failure is only
        // logged, so the state stays Loading.
        compositeDisposable += gameSingle.subscribeOn(Schedulers.io()).subscribe({
            _state.value = State.Loaded(it)
        }) {
            Logger.e("Unable to load game $gameName", it)
        }
    }

    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.BackButtonTapped -> filterableContentTracker.trackBackButtonTapped(event.contentType)
        }
    }
}
