/*
 * Turns like and dislike taps on a discovery feed item into a three-way feedback toggle between
 * NEUTRAL, POSITIVE and NEGATIVE, and reports each change. A state machine holds the current feed
 * location and, once setExplicitSignalsInfo has supplied one, the item being shown. View click
 * events and this tab's feed-location updates are pushed into it. Its state updater picks the next
 * feedback type, records it through the session info updater and emits Like, Dislike or undo
 * actions; the action handler pushes an explicit-signals event and calls the matching tracking
 * method for each. show and hide inflate or detach the view through its factory, and each state
 * change re-renders the view.
 */
package tv.twitch.android.feature.discovery.feed.signals

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.discovery.feed.subfeeds.SubFeedsStateProvider
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.preferences.DiscoveryFeedSharedPreferences
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.shared.viewer.pub.UserFeedbackType

/**
 * RxPresenter that allows users to express their preference for an item in the discovery feed.
 */
class DiscoveryFeedExplicitSignalsPresenter @Inject constructor(
    private val viewDelegateFactory: DiscoveryFeedExplicitSignalsViewDelegateFactory,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    private val explicitSignalsEventUpdater: DataUpdater<DiscoveryFeedExplicitSignalsEvent>,
    private val discoveryFeedSharedPreferences: DiscoveryFeedSharedPreferences,
    private val explicitSignalsDialogFactory: ExplicitSignalsDialogFactory,
    tabIndex: Int,
    feedLocation: FeedLocation,
    subFeedsStateProvider: SubFeedsStateProvider,
    private val feedSessionInfoUpdater: FeedSessionInfoUpdater,
    private val storiesShelfGestureEventUpdater: DataUpdater<DiscoveryFeedStoriesShelfGestureEvent>
) : RxPresenter<DiscoveryFeedExplicitSignalsPresenter.State, DiscoveryFeedExplicitSignalsViewDelegate>() {
    /**
     * Every state carries the feed location so that feedback updates can name where the item
     * lives; FeedLocationUpdated replaces it in both states without touching the item.
     */
    sealed class State(open val feedLocation: FeedLocation) : PresenterState, ViewDelegateState {
        /**
         * State before any item is set; clicks arriving here fall into the else branch and are
         * dropped.
         */
        data class Init(
            override val feedLocation: FeedLocation
        ) : State(feedLocation)

        /**
         * Holds the item being shown, whose userFeedbackType decides what the next tap does, plus
         * how the signals view should appear.
         */
        data class Loaded(
            override val feedLocation: FeedLocation,
            val feedItem: FeedItem.ContentItem,
            val visibility: DiscoveryFeedExplicitSignalsViewDelegate.ExplicitSignalsVisibility
        ) : State(feedLocation)
    }

    sealed class Event : StateUpdateEvent {
        data class FeedLocationUpdated(val feedLocation: FeedLocation) : Event()
        /**
         * Sent by setExplicitSignalsInfo; in either state it replaces the item and visibility but
         * keeps the current feed location.
         */
        data class UpdateViewModel(
            val feedItem: FeedItem.ContentItem,
            val visibility: DiscoveryFeedExplicitSignalsViewDelegate.ExplicitSignalsVisibility
        ) : Event()

        /**
         * User taps from the view delegate; they reach the state machine through viewEventObserver
         * in init.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object LikeButtonClicked : Event.View()
            object DislikeButtonClicked : Event.View()
        }
    }

    /**
     * Side effects requested by the state updater; each carries the already-updated item, and the
     * handler maps each one to one explicit-signals event and one tracking call.
     */
    sealed class Action : PresenterAction {
        data class Like(val feedItem: FeedItem.ContentItem) : Action()
        data class Dislike(val feedItem: FeedItem.ContentItem) : Action()
        data class UndoLike(val feedItem: FeedItem.ContentItem) : Action()
        data class UndoDislike(val feedItem: FeedItem.ContentItem) : Action()
    }

    /**
     * Assigned once in init; setExplicitSignalsInfo pushes into it as well as the view and
     * location streams.
     */
    private val stateMachine: StateMachine<State, Event, Action>

    init {
        stateMachine = StateMachine(
            initialState = State.Init(feedLocation = feedLocation),
            actionHandler = { action ->
                when (action) {
                    is Action.Like -> {
                        // Runs before the Like event is pushed, so a first-time dialog's
                        // visibility event is delivered ahead of the Like event itself.
                        maybeShowExplicitSignalsPopup()
                        explicitSignalsEventUpdater.pushUpdate(
                            DiscoveryFeedExplicitSignalsEvent.Like
                        )
                        interactionsApi.trackLike(action.feedItem)
                    }
                    is Action.Dislike -> {
                        maybeShowExplicitSignalsPopup()
                        explicitSignalsEventUpdater.pushUpdate(
                            DiscoveryFeedExplicitSignalsEvent.Dislike
                        )
                        interactionsApi.trackDislike(action.feedItem)
                    }
                    is Action.UndoLike -> {
                        // Undo actions skip the popup check, so only a new like or dislike can
                        // trigger the one-time dialog.
                        explicitSignalsEventUpdater.pushUpdate(
                            DiscoveryFeedExplicitSignalsEvent.UndoLike
                        )
                        interactionsApi.trackUnlike(action.feedItem)
                    }
                    is Action.UndoDislike -> {
                        explicitSignalsEventUpdater.pushUpdate(
                            DiscoveryFeedExplicitSignalsEvent.UndoDislike
                        )
                        interactionsApi.trackUndislike(action.feedItem)
                    }
                }
            },
            stateUpdater = { state, event ->
                when (state) {
                    is State.Init -> {
                        when (event) {
                            is Event.UpdateViewModel -> {
                                State.Loaded(
                                        feedLocation = state.feedLocation,
                                        feedItem = event.feedItem,
                                        visibility = event.visibility
                                    ).noAction()
                            }
                            is Event.FeedLocationUpdated -> {
                                // The location can change before any item arrives; keeping it here
                                // means the later Loaded state starts with the latest location.
                                state.copy(feedLocation = event.feedLocation).noAction()
                            }
                            else -> {
                                // Like and dislike clicks have no item to act on yet, so the state
                                // stays the same and no action is emitted.
                                state.noAction()
                            }
                        }
                    }
                    is State.Loaded -> {
                        when (event) {
                            is Event.UpdateViewModel -> {
                                State.Loaded(
                                        feedLocation = state.feedLocation,
                                        feedItem = event.feedItem,
                                        visibility = event.visibility
                                    ).noAction()
                            }
                            is Event.FeedLocationUpdated -> {
                                state.copy(feedLocation = event.feedLocation).noAction()
                            }
                            is Event.View.LikeButtonClicked -> {
                                // Like toggles: POSITIVE goes to NEUTRAL, while NEUTRAL and
                                // NEGATIVE both go to POSITIVE. The when covers all three feedback
                                // types with no else, so a new type must be handled here and in
                                // the dislike branch.
                                when (state.feedItem.userFeedbackType) {
                                    UserFeedbackType.POSITIVE -> {
                                        val newItem = state.feedItem.copy(
                                            newUserFeedbackType = UserFeedbackType.NEUTRAL
                                        )
                                        // The session info is updated synchronously inside the
                                        // state updater, before any action is handled, keyed by
                                        // the current location and the current item's id.
                                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(
                                            feedLocation = state.feedLocation,
                                            feedItemId = state.feedItem.itemId,
                                            userFeedbackType = UserFeedbackType.NEUTRAL
                                        )
                                        // Un-liking emits only UndoLike, so no popup check runs.
                                        state.copy(feedItem = newItem) + Action.UndoLike(newItem)
                                    }
                                    UserFeedbackType.NEUTRAL -> {
                                        val newItem = state.feedItem.copy(
                                            newUserFeedbackType = UserFeedbackType.POSITIVE
                                        )
                                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(
                                            feedLocation = state.feedLocation,
                                            feedItemId = state.feedItem.itemId,
                                            userFeedbackType = UserFeedbackType.POSITIVE
                                        )
                                        state.copy(feedItem = newItem) + Action.Like(newItem)
                                    }
                                    UserFeedbackType.NEGATIVE -> {
                                        val newItem = state.feedItem.copy(
                                            newUserFeedbackType = UserFeedbackType.POSITIVE
                                        )
                                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(
                                            feedLocation = state.feedLocation,
                                            feedItemId = state.feedItem.itemId,
                                            userFeedbackType = UserFeedbackType.POSITIVE
                                        )
                                        // Switching from dislike to like needs two actions, with
                                        // UndoDislike listed before Like so the old signal is
                                        // withdrawn ahead of the new one. For example, a Like tap
                                        // on a NEGATIVE item yields a POSITIVE item with actions
                                        // UndoDislike then Like.
                                        state.copy(feedItem = newItem) + Action.UndoDislike(newItem) + Action.Like(newItem)
                                    }
                                }
                            }
                            is Event.View.DislikeButtonClicked -> {
                                when (state.feedItem.userFeedbackType) {
                                    UserFeedbackType.POSITIVE -> {
                                        val newItem = state.feedItem.copy(
                                            newUserFeedbackType = UserFeedbackType.NEGATIVE
                                        )
                                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(
                                            feedLocation = state.feedLocation,
                                            feedItemId = state.feedItem.itemId,
                                            userFeedbackType = UserFeedbackType.NEGATIVE
                                        )
                                        // Mirror of the like case: a Dislike tap on a POSITIVE
                                        // item yields NEGATIVE with UndoLike then Dislike, and the
                                        // Dislike may show the one-time popup.
                                        state.copy(feedItem = newItem) + Action.UndoLike(newItem) + Action.Dislike(newItem)
                                    }
                                    UserFeedbackType.NEUTRAL -> {
                                        val newItem = state.feedItem.copy(
                                            newUserFeedbackType = UserFeedbackType.NEGATIVE
                                        )
                                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(
                                            feedLocation = state.feedLocation,
                                            feedItemId = state.feedItem.itemId,
                                            userFeedbackType = UserFeedbackType.NEGATIVE
                                        )
                                        state.copy(feedItem = newItem) + Action.Dislike(newItem)
                                    }
                                    // A second dislike tap clears the signal back to NEUTRAL and
                                    // emits only UndoDislike.
                                    UserFeedbackType.NEGATIVE -> {
                                        val newItem = state.feedItem.copy(
                                            newUserFeedbackType = UserFeedbackType.NEUTRAL
                                        )
                                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(
                                            feedLocation = state.feedLocation,
                                            feedItemId = state.feedItem.itemId,
                                            userFeedbackType = UserFeedbackType.NEUTRAL
                                        )
                                        state.copy(feedItem = newItem) + Action.UndoDislike(newItem)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
        // Registers the state machine and attaches to the view delegate factory's container before
        // the view event and location streams below start pushing into it.
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)

        viewEventObserver()
            .doOnNext {
                // Every view event, whether a like or a dislike tap, first asks the stories shelf
                // to close and is then forwarded to the state machine.
                storiesShelfGestureEventUpdater.pushUpdate(
                    DiscoveryFeedStoriesShelfGestureEvent.TapCtaToCloseShelf
                )
            }
            .directSubscribe { stateMachine.pushEvent(it) }

        // Each new state is rendered on the view delegate, including Init, which carries no item.
        renderViewOnStateChange()

        // Keeps the state's feed location in step with whatever the sub-feeds provider reports for
        // this presenter's tab index.
        subFeedsStateProvider.feedLocationForTab(forTab = tabIndex).directSubscribe { stateMachine.pushEvent(Event.FeedLocationUpdated(it)) }
    }

    /**
     * Shows the explicit signals dialog at most once while the preference stays false: the flag is
     * cleared before the dialog is built, and the dialog's visibility is announced as true here
     * and as false from the callback given to the factory.
     */
    private fun maybeShowExplicitSignalsPopup() {
        if (discoveryFeedSharedPreferences.displayExplicitSignalsPopup) {
            discoveryFeedSharedPreferences.displayExplicitSignalsPopup = false
            explicitSignalsEventUpdater.pushUpdate(
                DiscoveryFeedExplicitSignalsEvent.DialogVisibilityChange(isVisible = true)
            )
            // The callback passed to the factory is what pushes the hidden-state event; the true
            // event above is pushed before show is called.
            explicitSignalsDialogFactory.createExplicitSignalsDialog {
                explicitSignalsEventUpdater.pushUpdate(
                    DiscoveryFeedExplicitSignalsEvent.DialogVisibilityChange(isVisible = false)
                )
            }.show()
        }
    }

    /**
     * Detaches the view through the factory; the state machine and the subscriptions made in init
     * are not touched here.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Entry point for the host to supply the item and visibility. The first call moves Init to
     * Loaded; later calls replace the item, so any feedback toggled locally gives way to the
     * passed item's type.
     */
    fun setExplicitSignalsInfo(
        feedItem: FeedItem.ContentItem,
        visibility: DiscoveryFeedExplicitSignalsViewDelegate.ExplicitSignalsVisibility
    ) {
        stateMachine.pushEvent(
            Event.UpdateViewModel(
                feedItem = feedItem,
                visibility = visibility
            )
        )
    }

    /**
     * Inflates the view through the factory; hide undoes it by detaching.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }
}
