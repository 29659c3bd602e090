/*
 * Runs the autohost channel search dialog. Construction starts loading recommended channels and
 * the cached hosting list. After attach, typed queries are debounced and searched, while add and
 * undo taps become server requests. All of these flow as Update events into a single StateUpdater,
 * whose reducer carries one SearchInfo (recommendations, hosting list, pending channels,
 * confirmation) across every State variant. Each new state is rendered through the view delegate.
 * Successful add or undo results are also forwarded to AutohostListUpdater as a side effect.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.search

import dagger.Lazy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.channelprefs.autohost.AutohostingTracker
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostItemViewModel
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListProvider
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListUpdater
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

class AutohostListSearchPresenter
@Inject
constructor(
    private val accountManager: TwitchAccountManager,
    private val autohostSettingsApi: AutohostSettingsApi,
    autohostListProvider: AutohostListProvider,
    private val autohostListUpdater: AutohostListUpdater,
    private val autohostingTracker: AutohostingTracker,
    private val toastUtil: Lazy<ToastUtil>,
    private val dialogDismissDelegate: DialogDismissDelegate
) : RxPresenter<AutohostListSearchPresenter.State, AutohostListSearchViewDelegate>() {

    // Starts in Loading with empty lists, no pending channels and no confirmation. Every pushed
    // Update is reduced by updatePresenterState, and the result becomes the state that gets
    // rendered.
    private val stateUpdater = object : StateUpdater<State, Update>(
        State.Loading(
            SearchInfo(emptyList(),
                emptyList(),
                emptyMap(),
                Confirmation.NoConfirmation)
        )
    ) {
        override fun processStateUpdate(currentState: State, updateEvent: Update): State {
            return updatePresenterState(currentState, updateEvent)
        }
    }

    init {
        // Registration comes before the subscriptions below, which push updates into this updater.
        registerStateUpdater(stateUpdater)

        // Each new state paired with the attached view is translated and rendered by
        // onPresenterStateChanged.
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            onPresenterStateChanged(viewDelegate, state)
        }
        // Side effects see each processed update. Only a successful add or undo forwards the
        // hosting list returned by the server to autohostListUpdater. The when is exhaustive over
        // the sealed Update class, so adding a new Update subtype requires a decision here.
        stateUpdater.sideEffectObserver.directSubscribe { (_, _, update) ->
            when (update) {
                is Update.ChannelAdded -> {
                    autohostListUpdater.updateHostingList(update.updatedHostingList)
                }
                is Update.ChannelAddUndone -> {
                    autohostListUpdater.updateHostingList(update.updatedHostingList)
                }
                is Update.AutohostListUpdateFailed,
                is Update.CachedAutohostListLoaded,
                is Update.AutohostListUpdatePending,
                is Update.RecommendedChannelsLoaded,
                is Update.SearchResultsUpdated,
                Update.SearchQueryCleared,
                Update.ConfirmationDismissed -> { /* no-op */
                }
            }
        }

        // Every emission of the provider's hosting list replaces currentHostingList but keeps the
        // current State variant, so visible results stay on screen while their add/added badges
        // refresh.
        autohostListProvider.hostingListObserver().directSubscribe {
            stateUpdater.pushStateUpdate(Update.CachedAutohostListLoaded(it))
        }

        // Recommendations are requested once per presenter, not per attach.
        fetchHostRecommendations()
    }

    // Row status is chosen in priority order: pending, then already hosted, then addable. For
    // example, a model whose userId is in both channelsPendingOperation and currentHostingList
    // renders as pending. The hosting-list check scans the whole list for each model.
    private fun convertToViewModels(models: List<AutohostChannelModel>, searchInfo: SearchInfo): List<AutohostItemViewModel> {
        return models.map { model ->
            when {
                searchInfo.channelsPendingOperation[model.userId] != null -> AutohostItemViewModel.AutohostChannelStatePending(
                    model
                )
                searchInfo.currentHostingList.any { it.userId == model.userId } -> AutohostItemViewModel.AutohostChannelAdded(
                    model
                )
                else -> AutohostItemViewModel.AutohostChannelToAdd(model)
            }
        }
    }

    // When the recommendations arrive, they are reduced into EmptyState whatever variant is
    // current at that moment.
    private fun fetchHostRecommendations() {

        autohostSettingsApi
            .getHostRecommendations()
            .asyncSubscribe {
                stateUpdater.pushStateUpdate(Update.RecommendedChannelsLoaded(it))
            }
    }

    private fun observeQueryStringUpdates(viewDelegate: AutohostListSearchViewDelegate) {
        // The 300 ms debounce on the main thread means typing "a", "ab" and "abc" in quick
        // succession issues one search for "abc". switchMapSingle disposes any in-flight search
        // when a newer query arrives, so older results cannot overwrite newer ones.
        val results = viewDelegate.eventObserver()
            .ofType(AutohostListSearchViewDelegate.Event.QueryStringUpdated::class.java)
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .switchMapSingle { evt ->
                if (evt.query.isEmpty()) {
                    // Clearing the query shows recommendations again. Returning Single.never emits
                    // nothing, and the next query's switch disposes it.
                    stateUpdater.pushStateUpdate(Update.SearchQueryCleared)
                    Single.never<List<AutohostChannelModel>>()
                } else {
                    // A failed search shows a toast and becomes an empty list, which the reducer
                    // turns into NoResults. Because the error never reaches switchMapSingle, the
                    // query stream keeps running.
                    autohostSettingsApi.searchUsersToHost(evt.query)
                        .doOnError {
                            toastUtil.get().showToast(R.string.network_error)
                        }.onErrorReturnItem(emptyList())
                }
            }

        results.asyncSubscribe {
            stateUpdater.pushStateUpdate(Update.SearchResultsUpdated(it))
        }
    }

    // Dropping the pending entry lets the row fall back to added or addable, based on the
    // unchanged currentHostingList.
    private fun onAutohostListUpdateFailed(failedChannel: AutohostChannelModel) {
        stateUpdater.pushStateUpdate(Update.AutohostListUpdateFailed(failedChannel))
        toastUtil.get().showToast(R.string.network_error)
    }

    private fun onPresenterStateChanged(viewDelegate: AutohostListSearchViewDelegate, state: State) {
        // The presenter's Loading and NoResults map directly to view states. EmptyState shows
        // recommendations and QueryResults shows search results, both as view models decorated
        // with pending and hosted status.
        val viewState = when (state) {
            is State.Loading -> AutohostListSearchViewDelegate.State.Loading
            is State.NoResults -> AutohostListSearchViewDelegate.State.NoResults(
                state.searchInfo.confirmation
            )
            is State.EmptyState -> AutohostListSearchViewDelegate.State.Recommendations(
                channels = convertToViewModels(state.searchInfo.recommendedChannels, state.searchInfo),
                confirmation = state.searchInfo.confirmation
            )
            is State.QueryResults -> AutohostListSearchViewDelegate.State.SearchResults(
                channels = convertToViewModels(state.results, state.searchInfo),
                confirmation = state.searchInfo.confirmation
            )
        }

        viewDelegate.render(viewState)
    }

    private fun onViewEventReceived(event: AutohostListSearchViewDelegate.Event) {
        when (event) {
            is AutohostListSearchViewDelegate.Event.ChannelAdded -> {
                // Tracking fires when the tap is handled, before the request runs and whatever its
                // outcome.
                autohostingTracker.trackChannelAddedToHostingList()
                // doOnSubscribe marks the channel pending as soon as the request is subscribed. So
                // the pending update always precedes the success or failure update for the same
                // channel.
                val addHostRequest = autohostSettingsApi
                    .addAutohostChannels(accountManager.userId.toString(), listOf(event.addedChannel.userId))
                    .async()
                    .doOnSubscribe {
                        stateUpdater.pushStateUpdate(Update.AutohostListUpdatePending(event.addedChannel))
                    }

                addHostRequest.directSubscribe(
                    {
                        // The request's result is the full updated hosting list. It replaces
                        // currentHostingList and raises a ChannelAddedConfirmation for this
                        // channel.
                        stateUpdater.pushStateUpdate(
                            Update.ChannelAdded(
                                event.addedChannel,
                                it
                            )
                        )
                    },
                    { onAutohostListUpdateFailed(event.addedChannel) }
                )
            }
            is AutohostListSearchViewDelegate.Event.UndoChannelAdded -> {
                // Undo mirrors the add flow, with removal instead of addition and no tracking
                // call. Success clears any confirmation.
                val removeHostRequest = autohostSettingsApi
                    .removeAutohostChannels(accountManager.userId.toString(), listOf(event.addedChannel.userId))
                    .async()
                    .doOnSubscribe {
                        stateUpdater.pushStateUpdate(Update.AutohostListUpdatePending(event.addedChannel))
                    }

                removeHostRequest.directSubscribe(
                    {
                        stateUpdater.pushStateUpdate(
                            Update.ChannelAddUndone(
                                event.addedChannel,
                                it
                            )
                        )
                    },
                    { onAutohostListUpdateFailed(event.addedChannel) }
                )
            }
            is AutohostListSearchViewDelegate.Event.SearchDismissed -> {
                // Search dismissal is delegated entirely to the dialog, with no state change.
                dialogDismissDelegate.dismiss()
            }
            is AutohostListSearchViewDelegate.Event.ConfirmationDismissed -> {
                stateUpdater.pushStateUpdate(Update.ConfirmationDismissed)
            }
            is AutohostListSearchViewDelegate.Event.QueryStringUpdated -> {
                // Handled by separate observer
            }
        }
    }

    override fun attach(viewDelegate: AutohostListSearchViewDelegate) {
        super.attach(viewDelegate)

        // Query text events are excluded here because observeQueryStringUpdates handles them with
        // debouncing. Every other event goes straight to onViewEventReceived.
        viewDelegate.eventObserver()
            .filter { it !is AutohostListSearchViewDelegate.Event.QueryStringUpdated }
            .directSubscribe(onNext = ::onViewEventReceived)
        observeQueryStringUpdates(viewDelegate)
    }

    // Only SearchQueryCleared, RecommendedChannelsLoaded and SearchResultsUpdated change the State
    // variant. Every other update keeps the current variant, and its results, through copyTo while
    // editing SearchInfo.
    private fun updatePresenterState(state: State, update: Update): State {
        return when (update) {
            is Update.CachedAutohostListLoaded -> state.copyTo(
                state.searchInfo.copy(currentHostingList = update.hostingList)
            )
            Update.SearchQueryCleared -> State.EmptyState(state.searchInfo)
            is Update.RecommendedChannelsLoaded -> State.EmptyState(
                state.searchInfo.copy(recommendedChannels = update.recommendedChannels)
            )
            is Update.SearchResultsUpdated -> {
                // An empty list, including one produced by a failed search, yields NoResults
                // rather than an empty results screen.
                if (update.results.isEmpty()) {
                    State.NoResults(state.searchInfo)
                } else {
                    State.QueryResults(state.searchInfo, update.results)
                }
            }
            is Update.ChannelAdded -> {
                // Pending entries are keyed by userId, so a success removes exactly that channel's
                // entry. Removing a key that is absent leaves the map unchanged.
                val updatedPending = state.searchInfo.channelsPendingOperation.toMutableMap()
                updatedPending.remove(update.channel.userId)
                state.copyTo(
                    state.searchInfo.copy(
                        currentHostingList = update.updatedHostingList,
                        channelsPendingOperation = updatedPending,
                        confirmation = Confirmation.ChannelAddedConfirmation(update.channel)
                    )
                )
            }
            is Update.ChannelAddUndone -> {
                val updatedPending = state.searchInfo.channelsPendingOperation.toMutableMap()
                updatedPending.remove(update.channel.userId)
                state.copyTo(
                    state.searchInfo.copy(
                        currentHostingList = update.updatedHostingList,
                        channelsPendingOperation = updatedPending,
                        confirmation = Confirmation.NoConfirmation
                    )
                )
            }
            is Update.AutohostListUpdatePending -> {
                val updatedPending = state.searchInfo.channelsPendingOperation.toMutableMap()
                // Marking the same userId twice overwrites one entry instead of adding a second.
                updatedPending[update.channel.userId] = update.channel
                state.copyTo(
                    state.searchInfo.copy(
                        channelsPendingOperation = updatedPending
                    )
                )
            }
            is Update.AutohostListUpdateFailed -> {
                // Failure only clears the pending mark. The hosting list and the confirmation are
                // left as they were.
                val updatedPending = state.searchInfo.channelsPendingOperation.toMutableMap()
                updatedPending.remove(update.channel.userId)
                state.copyTo(state.searchInfo.copy(channelsPendingOperation = updatedPending))
            }
            // Clearing the confirmation keeps everything else, including the current variant.
            Update.ConfirmationDismissed -> state.copyTo(state.searchInfo.copy(confirmation = Confirmation.NoConfirmation))
        }
    }

    companion object {}

    // Events reduced by updatePresenterState. Each subtype carries just the data needed to produce
    // the next state.
    sealed class Update : StateUpdateEvent {
        data class RecommendedChannelsLoaded(val recommendedChannels: List<AutohostChannelModel>) : Update()
        data class CachedAutohostListLoaded(val hostingList: List<AutohostChannelModel>) : Update()
        object SearchQueryCleared : Update()
        data class SearchResultsUpdated(val results: List<AutohostChannelModel>) : Update()
        data class AutohostListUpdatePending(val channel: AutohostChannelModel) : Update()
        data class ChannelAdded(val channel: AutohostChannelModel, val updatedHostingList: List<AutohostChannelModel>) : Update()
        data class ChannelAddUndone(
            val channel: AutohostChannelModel,
            val updatedHostingList: List<AutohostChannelModel>
        ) : Update()

        data class AutohostListUpdateFailed(val channel: AutohostChannelModel) : Update()
        object ConfirmationDismissed : Update()
    }

    // Every variant carries the same SearchInfo, so the hosting list, pending channels and
    // confirmation survive moves between loading, recommendations, results and no-results.
    sealed class State : PresenterState {
        abstract val searchInfo: SearchInfo

        data class Loading(override val searchInfo: SearchInfo) : State()
        data class EmptyState(override val searchInfo: SearchInfo) : State()
        data class QueryResults(
            override val searchInfo: SearchInfo,
            val results: List<AutohostChannelModel>
        ) : State()

        data class NoResults(override val searchInfo: SearchInfo) : State()

        /**
         * Swaps in new SearchInfo while keeping the variant, and for QueryResults its results
         * list.
         */
        fun copyTo(searchInfo: SearchInfo): State {
            return when (this) {
                is Loading -> copy(searchInfo = searchInfo)
                is EmptyState -> copy(searchInfo = searchInfo)
                is QueryResults -> copy(searchInfo = searchInfo)
                is NoResults -> copy(searchInfo = searchInfo)
            }
        }
    }

    sealed class Confirmation {
        object NoConfirmation : Confirmation()
        data class ChannelAddedConfirmation(val addedChannel: AutohostChannelModel) :
            Confirmation()
    }

    // channelsPendingOperation maps a channel's userId to its model for add or undo requests still
    // in flight. convertToViewModels reads it to show those rows as pending.
    data class SearchInfo(
        val recommendedChannels: List<AutohostChannelModel>,
        val currentHostingList: List<AutohostChannelModel>,
        val channelsPendingOperation: Map<String, AutohostChannelModel>,
        val confirmation: Confirmation
    )
}
