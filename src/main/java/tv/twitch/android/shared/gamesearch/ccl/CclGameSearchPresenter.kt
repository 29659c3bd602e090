/*
 * Runs a category search that returns only content-classification categories. Debounced query text
 * from the view becomes a state machine event, which sets Loading and starts a fetch. The fetch
 * result sets Success or Failed state and binds the category list to the adapter binder. A render
 * subscription turns each state into a list status and an age-restricted flag. Category picks from
 * the adapter and close clicks go out through the external dispatcher that observeGameSelectEvents
 * exposes.
 */
package tv.twitch.android.shared.gamesearch.ccl

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel
import tv.twitch.android.shared.gamesearch.GameSearchViewDelegate
import tv.twitch.android.shared.mature.content.tracking.CreatorContentClassificationLabelTracker
import tv.twitch.android.shared.search.fetchers.CategorySearchFetcher
import tv.twitch.android.shared.search.pub.model.SectionResponse
import tv.twitch.android.shared.ui.elements.list.ListViewState

class CclGameSearchPresenter @Inject constructor(
    private val categorySearchFetcher: CategorySearchFetcher,
    private val cclAdapterBinder: CclGameSearchAdapterBinder,
    private val externalDispatcher: EventDispatcher<ExternalEvent>,
    private val tracker: CreatorContentClassificationLabelTracker
) : RxPresenter<CclGameSearchPresenter.State, CclGameSearchViewDelegate>() {

    /**
     * Events sent to whoever subscribes through observeGameSelectEvents.
     */
    sealed class ExternalEvent {
        data class CategoryClick(val model: ContentClassificationCategoryModel) : ExternalEvent()
        object CloseClicked : ExternalEvent()
    }

    sealed class State : PresenterState {
        object Init : State()
        object Loading : State()
        data class SearchSuccess(val categories: List<ContentClassificationCategoryModel>) : State() {
            /**
             * An empty list gives false, so the age-restriction warning is hidden when there are
             * no results.
             */
            fun hasAgeRestrictedCategories(): Boolean = categories.any { it.isRestrictedForCurrentUserAndRegion }
        }
        object SearchFailed : State()
    }

    sealed class Event : StateUpdateEvent {
        data class QueryUpdated(val query: String) : Event()
        data class QuerySuccess(val categories: List<ContentClassificationCategoryModel>) : Event()
        object QueryFailure : Event()
    }

    sealed class Action : PresenterAction {
        data class FetchCategories(val query: String) : Action()
        data class BindCategories(val categories: List<ContentClassificationCategoryModel>) : Action()
    }

    /**
     * Goes up by one for each fetch, so only the response to the newest query is pushed into the
     * state machine.
     */
    private var latestFetchId = 0

    /**
     * The next state depends only on the event, never on the previous state. Failure also binds an
     * empty list, so results from an earlier query do not stay in the adapter.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.FetchCategories -> fetchCategories(action.query)
                is Action.BindCategories -> bindCategories(action.categories)
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.QueryUpdated -> State.Loading + Action.FetchCategories(event.query)
                is Event.QuerySuccess -> State.SearchSuccess(event.categories) + Action.BindCategories(event.categories)
                is Event.QueryFailure -> State.SearchFailed + Action.BindCategories(emptyList())
            }
        }
    )

    init {
        registerStateMachine(stateMachine)

        directSubscribe(
            viewAndStateObserver(),
            onNext = { (delegate, presenterState) ->
                if (presenterState is State.SearchSuccess) {
                    // An empty success list renders Empty, not Loaded, and its age-restricted flag
                    // is false.
                    delegate.render(
                        ViewState(
                            listViewState = if (presenterState.categories.isNotEmpty()) ListViewState.Loaded else ListViewState.Empty,
                            hasAgeRestrictedCategories = presenterState.hasAgeRestrictedCategories()
                        )
                    )
                } else if (presenterState is State.Loading) {
                    // Init has no branch, so nothing is rendered until the first query arrives.
                    delegate.render(ViewState(ListViewState.Loading, hasAgeRestrictedCategories = false))
                } else if (presenterState is State.SearchFailed) {
                    delegate.render(ViewState(ListViewState.Error, hasAgeRestrictedCategories = false))
                }
            }
        )

        // Set up in init, not on attach, so it is not disposed when the view detaches.
        directSubscribe(cclAdapterBinder.observeGameSelectEvent(), onNext = {
            externalDispatcher.pushEvent(ExternalEvent.CategoryClick(it))
        })

        // Must run after registerStateMachine, because it observes the states that the machine
        // emits.
        trackMatureWarningMessageShown()
    }

    private fun fetchCategories(query: String) {
        // For example, typing "a" and then "ab" gives fetch ids 1 and 2. If the response for "a"
        // arrives last, 1 does not equal 2, so that response is dropped.
        val fetchId = ++latestFetchId
        asyncSubscribe(
            categorySearchFetcher.fetch(query, true)
                .map<Event> { data ->
                    Event.QuerySuccess(data.categories.mapNotNull { (it as? SectionResponse.Category.ContentClassificationCategory)?.category })
                }
                .onErrorReturn { Event.QueryFailure },
            onSuccess = {
                if (fetchId == latestFetchId) {
                    stateMachine.pushEvent(it)
                }
            }
        )
    }

    private fun bindCategories(categories: List<ContentClassificationCategoryModel>) {
        cclAdapterBinder.maybeBindGameList(categories)
    }

    override fun attach(viewDelegate: CclGameSearchViewDelegate) {
        super.attach(viewDelegate)

        // Runs again on every attach, so a reattached view gets the same adapter and list.
        viewDelegate.setContentAdapter(cclAdapterBinder.getAdapter())
        viewDelegate.requestInputFocus()

        // With the 300 ms debounce, quickly typing "abc" sends one QueryUpdated for "abc" once no
        // key is pressed for 300 ms. Disposing on detach keeps a later attach from adding a second
        // subscription.
        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(GameSearchViewDelegate.Event.QueryUpdated::class.java)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = {
                stateMachine.pushEvent(Event.QueryUpdated(it.query))
            }
        )

        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(GameSearchViewDelegate.Event.CloseClicked::class.java),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = {
                externalDispatcher.pushEvent(ExternalEvent.CloseClicked)
            }
        )
    }


    /**
     * Emits both CategoryClick and CloseClicked events, not only selections.
     */
    fun observeGameSelectEvents(): Flowable<ExternalEvent> {
        return externalDispatcher.eventObserver()
    }

    private fun trackMatureWarningMessageShown() {
        // take(1) limits tracking to the first success that has age-restricted categories, so
        // later searches are not tracked again.
        stateObserver()
            .ofType(State.SearchSuccess::class.java)
            .filter { it.hasAgeRestrictedCategories() }
            .take(1)
            .also {
                directSubscribe(
                    it,
                    onNext = {
                        tracker.trackWarningMessageShown(CreatorContentClassificationLabelTracker.WarningMessage.CategorySearch)
                    }
                )
            }
    }

    /**
     * Render model that the delegate receives, built from the presenter state.
     */
    data class ViewState(
        val listViewState: ListViewState,
        val hasAgeRestrictedCategories: Boolean
    ) : ViewDelegateState

    companion object {
    }
}
