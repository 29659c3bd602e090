/*
 * Runs a category search list, where typed queries are debounced and fetched, then turned into
 * Loading, SearchSuccess or SearchFailed states that init maps to list view states. Taps on a
 * result and close clicks become presenter events on the dispatcher, which callers read through
 * getGameSelectedObserver. The query pipeline is built only in attach and is disposed when the
 * view detaches, so no searches run before a view is attached.
 */
package tv.twitch.android.shared.gamesearch

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.gamesearch.adapter.GameSearchAdapterBinder
import tv.twitch.android.shared.search.fetchers.CategorySearchFetcher
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class GameSearchPresenter @Inject constructor(
        private val presenterEventDispatcher: EventDispatcher<Event>,
        private val adapterBinder: GameSearchAdapterBinder,
        private val categorySearchFetcher: CategorySearchFetcher,
) : RxPresenter<PresenterState, GameSearchViewDelegate>() {

    sealed class Event {
        class GameSelected(val game: GameModel) : Event()
        object BackPressed : Event()
    }

    sealed class State : PresenterState {
        object Loading : State()
        class SearchSuccess(val games: List<GameModel>) : State()
        class SearchFailed(val exception: Throwable) : State()
    }

    init {
        // A successful search can still render Empty, because the binder's boolean result decides
        // between Loaded and Empty.
        directSubscribe(viewAndStateObserver()) { (delegate, state) ->
            when (state) {
                State.Loading -> delegate.render(ListViewState.Loading)
                is State.SearchSuccess -> {
                    if (adapterBinder.maybeBindGameList(state.games)) {
                        delegate.render(ListViewState.Loaded)
                    } else {
                        delegate.render(ListViewState.Empty)
                    }
                }
                is State.SearchFailed -> {
                    // The failure is logged and then shown as the list's error state.
                    Logger.e("Failed to execute search request", state.exception)
                    delegate.render(ListViewState.Error)
                }
            }
        }
        // A tap on a list item is forwarded as GameSelected, carrying that item's game.
        directSubscribe(adapterBinder.eventObserver()) { gameClickEvent ->
            presenterEventDispatcher.pushEvent(Event.GameSelected(gameClickEvent.game))
        }
    }

    override fun attach(viewDelegate: GameSearchViewDelegate) {
        super.attach(viewDelegate)
        with(viewDelegate) {
            // The adapter comes from the binder, so the lists bound in init appear in this view.
            setContentAdapter(adapterBinder.adapter)
            requestInputFocus()
            // If a user types "mi" and then "min" within 300 ms, only one fetch runs, for "min".
            // switchMapMaybe drops an earlier fetch still in flight when a newer query arrives,
            // and onErrorReturn turns a failed fetch into SearchFailed so the stream keeps
            // handling later queries.
            autoDispose(
                    eventObserver()
                            .ofType(GameSearchViewDelegate.Event.QueryUpdated::class.java)
                            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .doOnNext { pushState(State.Loading) }
                            .switchMapMaybe { event ->
                                categorySearchFetcher
                                        .fetch(event.query, true)
                                        .map<State> { gamesResModel -> State.SearchSuccess(gamesResModel.categories.map { categoryResModel -> categoryResModel.gameModel }) }
                                        .async()
                                        .onErrorReturn { State.SearchFailed(it) }
                            }
                            .safeSubscribe(this@GameSearchPresenter::pushState),
                    DisposeOn.VIEW_DETACHED
            )
            // A close click is reported upward as BackPressed rather than handled here.
            directSubscribe(
                    eventObserver()
                            .ofType(GameSearchViewDelegate.Event.CloseClicked::class.java)
            ) { presenterEventDispatcher.pushEvent(Event.BackPressed) }
        }
    }

    /**
     * Despite its name, this emits every presenter event, including BackPressed as well as
     * GameSelected.
     */
    fun getGameSelectedObserver(): Flowable<Event> = presenterEventDispatcher.eventObserver()

    companion object
}
