/*
 * Drives a paged list of collection videos through a state machine. View events and fetch results
 * are pushed in as events, the reducer picks the next state and an action, and the action handler
 * runs fetches, adapter binding, error toasts or navigation. show() inflates the view and pushes
 * Shown, which moves to Loading and starts the first fetch. Scrolling asks for more pages, and
 * their results are appended to the loaded list. attach() rebinds the fetcher's cached items, so a
 * reattached view shows content before any new result arrives.
 */
package tv.twitch.android.feature.collections

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.InvalidStateException
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.Videos
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.ToastUtil

class CollectionItemsListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewFactory: CollectionItemsListViewDelegateFactory,
    private val fetcher: CollectionItemsFetcher,
    private val adapterBinder: CollectionItemsAdapterBinder,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val tracker: CollectionVideosListTracker,
    private val theatreRouter: TheatreRouter,
    private val toastUtil: ToastUtil
) : RxPresenter<CollectionItemsListPresenter.State, CollectionItemsListViewDelegate>() {

    /**
     * Turns adapter item clicks into view events, so navigation only happens through the reducer,
     * which accepts clicks only in Loaded.
     */
    private val itemClickedListener = CollectionItemClickedListener { model, i, collectionThumbnailImage ->
        pushEvent(Event.View.CollectionItemClick(model, i, collectionThumbnailImage))
    }

    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Init,
        actionHandler = {
            when (it) {
                Action.Refresh -> fetchInitial()
                Action.Paginate -> paginate()
                Action.NotifyError -> showErrorToast()
                is Action.BindAdapter -> bindAdapter(it)
                is Action.NavigateToVod -> navigateToVod(it)
            }
        },
        // Reduces each event into the next state and the action to run
        stateUpdater = { state, event ->
            when (event) {
                // Shown moves to Loading from any state and drops any loaded list; the Refresh
                // action then starts the initial fetch.
                Event.Shown -> {
                    State.Loading.plus(Action.Refresh)
                }
                is Event.View.ScrolledDown -> {
                    // Scrolling keeps the current state and requests a page in every state,
                    // including Init and Loading, so a page can be requested before the first
                    // fetch completes.
                    state.plus(Action.Paginate)
                }
                is Event.View.CollectionItemClick -> {
                    // A click that arrives while not Loaded throws InvalidStateException instead
                    // of being ignored.
                    if (state is State.Loaded) {
                        state.plus(
                            Action.NavigateToVod(event.model, event.adapterPosition, event.transitionView)
                        )
                    } else throw InvalidStateException(state, event)
                }
                is Event.ApiSuccess -> {
                    when (state) {
                        is State.Loaded -> {
                            // Appends the page to the existing list and binds only the new items
                            // without clearing. For example, 20 loaded items plus 10 new ones
                            // gives Loaded with 30, and only those 10 are added to the adapter,
                            // which already holds the first 20.
                            State.Loaded(state.data + event.data).plus(
                                Action.BindAdapter(event.data, false)
                            )
                        }
                        else -> {
                            // From Init, Loading or Error, the result becomes the whole list and
                            // the adapter is cleared first, which drops the cached items bound in
                            // attach().
                            State.Loaded(event.data).plus(
                                Action.BindAdapter(event.data, true)
                            )
                        }
                    }
                }
                is Event.ApiError -> {
                    when (state) {
                        is State.Loaded -> {
                            // A failed page keeps the loaded list on screen and only shows the
                            // toast; any other state becomes Error.
                            state.plus(Action.NotifyError)
                        }
                        else -> State.Error(event.error).plus(Action.NotifyError)
                    }
                }
            }
        }
    )

    /**
     * View delegate events are forwarded into the same state machine, so they are reduced in
     * sequence with the fetch results.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe { pushEvent(it) }
    }

    /**
     * Each state is also the view state, rendered on every change; Error keeps its throwable
     * private.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Loading : State()
        data class Loaded(val data: List<CollectionVodModel>) : State()
        data class Error(private val exception: Throwable) : State()
    }

    sealed class Event : StateUpdateEvent {
        object Shown : Event()
        sealed class View : Event(), ViewDelegateEvent {
            data class CollectionItemClick(
                val model: VodModel,
                val adapterPosition: Int,
                val transitionView: android.view.View?
            ) : View()

            object ScrolledDown : View()
        }

        data class ApiSuccess(val data: List<CollectionVodModel>) : Event()
        data class ApiError(val error: Throwable) : Event()
    }

    sealed class Action : PresenterAction {
        object Refresh : Action()
        object Paginate : Action()
        object NotifyError : Action()
        data class BindAdapter(val data: List<CollectionVodModel>, val shouldClearFirst: Boolean) : Action()
        data class NavigateToVod(
            val model: VodModel,
            val adapterPosition: Int,
            val transitionView: android.view.View?
        ) : Action()
    }

    private fun pushEvent(event: Event) {
        stateMachine.pushEvent(event)
    }

    fun show() {
        viewFactory.inflate()
        pushEvent(Event.Shown)
    }

    /**
     * Sets the shared adapter and the scroll listener, then clears the adapter and rebinds the
     * fetcher's cached content, so items bound by an earlier attach are not duplicated.
     */
    override fun attach(viewDelegate: CollectionItemsListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.listViewDelegate.setAdapter(adapterBinder.adapter)
        viewDelegate.listViewDelegate.setOnScrollListener {
            pushEvent(Event.View.ScrolledDown)
        }
        adapterBinder.clear()
        adapterBinder.bindCollectionItems(fetcher.getCachedContent(), itemClickedListener)
    }

    /**
     * doFinally runs the view-event tracking after both success and failure of the first fetch.
     */
    private fun fetchInitial() {
        fetcher.fetchInitial()
            .doFinally {
                tracker.trackViewEvents()
            }
            .asyncSubscribe(
                { pushEvent(Event.ApiSuccess(it)) },
                { pushEvent(Event.ApiError(it)) }
            )
    }

    /**
     * Page results go through ApiSuccess like the first fetch and are appended only when the state
     * is already Loaded.
     */
    private fun paginate() {
        fetcher.fetchMore().asyncSubscribe(
            { pushEvent(Event.ApiSuccess(it)) },
            { pushEvent(Event.ApiError(it)) }
        )
    }

    private fun showErrorToast() {
        toastUtil.showShortToast(tv.twitch.android.core.strings.R.string.network_error)
    }

    /**
     * Clearing first is only requested for a first or replacing result; pages are added to the
     * existing adapter contents.
     */
    private fun bindAdapter(adapter: Action.BindAdapter) {
        if (adapter.shouldClearFirst) {
            adapterBinder.clear()
        }
        adapterBinder.bindCollectionItems(
            adapter.data,
            itemClickedListener
        )
    }

    /**
     * Records the tap position, the VOD id and whether a resume position exists for it, then opens
     * the theatre with the clicked view as the transition view.
     */
    private fun navigateToVod(vod: Action.NavigateToVod) {
        tracker.trackVideoTapped(
            vod.adapterPosition,
            vod.model.id,
            resumeWatchingFetcher.hasPositionForVod(vod.model.id)
        )
        theatreRouter.show(
            activity,
            vod.model,
            null,
            vod.transitionView,
            Videos.MoreCollection
        )
    }
}
