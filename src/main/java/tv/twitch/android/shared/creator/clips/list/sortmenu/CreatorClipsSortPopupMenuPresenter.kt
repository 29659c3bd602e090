/*
 * Keeps the clips sort popup menu in step with a shared sort repository. While a view is attached,
 * a sort chosen in the view is written to the repository. Each value the repository emits becomes
 * a state machine event, and the resulting state is rendered back to the view. Trending visibility
 * comes from a separate provider and is observed from construction rather than per attach.
 */
package tv.twitch.android.shared.creator.clips.list.sortmenu

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter.Event
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter.State

private typealias SortPopupMenuStateMachine = StateMachine<State, Event, PresenterAction>

class CreatorClipsSortPopupMenuPresenter @Inject constructor(
    private val clipsSortRepository: StateObserverRepository<ClipsSort>,
    @Named("trendingVisibility") private val trendingVisibilityProvider: DataProvider<Boolean>,
) : RxPresenter<State, CreatorClipsSortPopupMenuViewDelegate>() {

    override fun attach(viewDelegate: CreatorClipsSortPopupMenuViewDelegate) {
        super.attach(viewDelegate)

        // Both subscriptions end when the view detaches, so each new attach sets them up again
        // without stacking duplicates.
        observeSortUpdates()
    }

    private fun observeSortUpdates() {
        directSubscribe(
            viewEventObserver()
                .ofType(CreatorClipsSortPopupMenuViewDelegate.ViewEvent.SortSelected::class.java),
            DisposeOn.VIEW_DETACHED
        ) { viewEvent -> clipsSortRepository.pushUpdate(viewEvent.selectedSort) }

        directSubscribe(
            clipsSortRepository
                .dataObserver(),
            DisposeOn.VIEW_DETACHED
        ) { clipsSort -> stateMachine.pushEvent(Event.SelectedSortUpdated(clipsSort)) }
    }

    // Called once from init, so this subscription exists before any view attaches.
    private fun observeTrendingVisibilityUpdates() {
        directSubscribe(
            trendingVisibilityProvider
                .dataObserver()
        ) { isTrendingVisible -> stateMachine.pushEvent(Event.TrendingVisibilityUpdated(isTrendingVisible)) }
    }

    private val stateMachine: SortPopupMenuStateMachine =
        SortPopupMenuStateMachine(
            initialState = State(currentlySelectedSort = ClipsSort.PublicSort.Trending, isTrendingVisible = true),
            stateUpdater = ::processStateUpdate,
        )

    // Each event replaces one field and triggers no action. For example,
    // SelectedSortUpdated(Trending) on a state with another sort yields the same state with
    // Trending selected.
    internal fun processStateUpdate(
        state: State,
        event: Event,
    ): StateAndAction<State, PresenterAction> =
        when(event) {
            is Event.SelectedSortUpdated -> state.copy(currentlySelectedSort = event.selectedSort).noAction()
            is Event.TrendingVisibilityUpdated -> state.copy(isTrendingVisible = event.isVisible).noAction()
        }

    data class State(
        val currentlySelectedSort: ClipsSort,
        val isTrendingVisible: Boolean,
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        data class SelectedSortUpdated(val selectedSort: ClipsSort) : Event()
        class TrendingVisibilityUpdated(val isVisible: Boolean) : Event()
    }

    // Runs after stateMachine is assigned above, because initialisers run in declaration order.
    // Subscribing earlier would push events into an unset machine.
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        observeTrendingVisibilityUpdates()
    }
}
