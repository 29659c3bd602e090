/*
 * Keeps a state machine for the community highlight stack and renders its state through a view
 * delegate. Highlight updates arrive through pushEvent and become private update events.
 * processStateUpdate turns each event into a new State and a list of actions that inflate or
 * detach the view and renew the tracker session. New highlights go straight into the adapter
 * binder when it is empty; otherwise they wait in a pending set until the view reports that the
 * pill animation has finished. Page select and swipe events from the view feed the
 * visible-highlight stream, which collapse requests read to find their target.
 */
package tv.twitch.android.shared.community.highlights

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.chat.pub.model.communityhighlights.CommunityHighlightsRequest
import tv.twitch.android.shared.community.highlights.debug.CommunityHighlightConfig
import tv.twitch.android.shared.community.highlights.debug.CommunityHighlightDebugPresenter
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver

/**
 * The highlight stack above chat. One per screen: the highlight presenters push to the one that chat shows.
 */
@FragmentScoped
class CommunityHighlightPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val communityHighlightAdapterBinder: CommunityHighlightAdapterBinder,
    communityHighlightConfig: CommunityHighlightConfig,
    communityHighlightDebugPresenter: Lazy<CommunityHighlightDebugPresenter>,
    private val communityHighlightTracker: CommunityHighlightTracker,
    private val experience: Experience,
    @param:Named("compactHighlightsEnabled") private val compactHighlightsEnabled: Boolean,
    private val viewFactory: CommunityHighlightViewFactory,
    chatPropertiesProvider: IChatPropertiesProvider,
    chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver,
    private val communityHighlightRequestProvider: DataProvider<CommunityHighlightsRequest>,
) : RxPresenter<CommunityHighlightPresenter.State, CommunityHighlightViewDelegate>(),
    CommunityHighlightUpdater {

    /**
     * Presenter-side states. Default and Compact both render as Visible; they differ only in what
     * highlightStateObserver reports. Expanded keeps the highlight whose view is attached.
     */
    sealed class State : PresenterState {
        object Hidden : State()

        /**
         * pendingHighlights holds the presenter's own mutable set unless a caller passes
         * includePending = false, so later adds and clears show up in this state too.
         */
        data class Default(
            val scrollToTop: Boolean,
            val pendingHighlights: Set<CommunityHighlightViewModel>,
        ) : State()

        data class Compact(
            val scrollToTop: Boolean,
            val pendingHighlights: Set<CommunityHighlightViewModel>,
        ) : State()

        data class Expanded(
            val expandedHighlight: CommunityHighlightExpandedViewModel,
            val pendingHighlights: Set<CommunityHighlightViewModel>,
        ) : State()
    }

    /**
     * Side effects that processStateUpdate attaches to each new state and the state machine passes
     * to handleAction.
     */
    sealed class Action : PresenterAction {
        object UpdateSessionId : Action()
        object ShowCommunityHighlights : Action()
        object HideCommunityHighlights : Action()
    }

    /**
     * Internal events that only processStateUpdate consumes. Public updates and view events are
     * translated into these by pushEvent, attach and the init subscriptions.
     */
    private sealed class UpdateEvent : StateUpdateEvent {
        data class AddHighlight(
            val model: CommunityHighlightViewModel,
        ) : UpdateEvent()

        data class RemoveHighlight(
            val eventType: CommunityHighlightType,
            val eventId: String?,
        ) : UpdateEvent()

        /**
         * visible is true when a chat drawer or the message input component is showing, and in
         * that case the stack hides.
         */
        data class WidgetVisibilityChange(val visible: Boolean) : UpdateEvent()

        object ToggleCompact : UpdateEvent()

        /**
         * Carries an already built view delegate. ExpandHighlightByProvider carries a provider
         * instead, and the two are wrapped differently in handleExpandUpdate.
         */
        data class ExpandHighlight(
            val highlightId: String,
            val expandedViewDelegate: BaseViewDelegate,
            val expandedPlacement: CommunityHighlightExpandedPlacement,
            val expandedContainerHeight: CommunityHighlightExpandedContainerHeight,
        ) : UpdateEvent()

        data class ExpandHighlightByProvider(
            val highlightId: String,
            val expandedViewDelegateProvider: CommunityHighlightViewProvider,
            val expandedPlacement: CommunityHighlightExpandedPlacement,
            val expandedContainerHeight: CommunityHighlightExpandedContainerHeight,
        ) : UpdateEvent()

        data class CollapseHighlight(
            val eventType: CommunityHighlightType,
        ) : UpdateEvent()

        data class CollapseHighlightByHighlightId(
            val highlightId: String,
        ) : UpdateEvent()

        object PillAnimationComplete : UpdateEvent()
    }

    /**
     * Events from the view delegate, handled in the subscription that attach sets up.
     */
    sealed class Event : ViewDelegateEvent {
        data class OnPageSelect(val position: Int): Event()
        data class OnPageSwipe(
            val interactionType: CommunityHighlightTracker.InteractionType,
            val position: Int,
        ): Event()
        object PillAnimationComplete: Event()
    }

    /**
     * Latest value from messageInputComponentVisibility. handleWidgetVisibility reads it so that a
     * drawer closing does not show the stack while the input component is still visible.
     */
    private var isAnotherComponentVisible = false
    /**
     * Highlights that arrived while the adapter already held at least one. They are moved into the
     * adapter on PillAnimationComplete, and every non-empty state shares this same instance.
     */
    private val pendingHighlights = mutableSetOf<CommunityHighlightViewModel>()
    /**
     * Emits the highlightId of the page the user lands on after a select or swipe.
     * observeHighlightRequests and highlightVisibleObserver read it.
     */
    private val visibleHighlightDispatcher = EventDispatcher<String>()
    /**
     * Rebroadcasts every public update after it has been turned into a state event.
     */
    private val updateDispatcher = EventDispatcher<CommunityHighlightUpdate>()
    /**
     * Starts Hidden. Each pushed UpdateEvent goes through processStateUpdate, and the returned
     * actions are handed to handleAction.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.Hidden,
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate,
    )

    init {
        // Both Default and Compact map to the same Visible view state, so the view cannot tell
        // them apart. Expanded passes the expanded model so the view can show its attached
        // delegate.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(
                when (state) {
                    is State.Hidden -> {
                        CommunityHighlightViewDelegate.State.Hidden
                    }

                    is State.Default -> {
                        CommunityHighlightViewDelegate.State.Visible(
                            state.scrollToTop,
                            state.pendingHighlights,
                        )
                    }

                    is State.Compact -> {
                        CommunityHighlightViewDelegate.State.Visible(
                            state.scrollToTop,
                            state.pendingHighlights,
                        )
                    }

                    is State.Expanded -> {
                        CommunityHighlightViewDelegate.State.Expanded(
                            state.expandedHighlight,
                            state.pendingHighlights,
                        )
                    }
                }
            )
        }
        // Registers the view factory, which handleAction later inflates or detaches.
        registerWithContainer(viewFactory)
        registerStateMachine(stateMachine)
        // The tracker gets the broadcaster's channel id, so events it sends later can carry it.
        directSubscribe(chatPropertiesProvider.chatBroadcaster()) {
            communityHighlightTracker.updateChannelId(it.channelInfo.id)
        }
        directSubscribe(chatWidgetVisibilityObserver.chatDrawersVisibility(true)) {
            stateMachine.pushEvent(UpdateEvent.WidgetVisibilityChange(it))
        }
        // The flag is stored before the event is pushed, so handleWidgetVisibility already sees
        // the new value when it runs.
        directSubscribe(chatWidgetVisibilityObserver.messageInputComponentVisibility()) {
            isAnotherComponentVisible = it
            stateMachine.pushEvent(UpdateEvent.WidgetVisibilityChange(it))
        }
        // The Lazy means the debug presenter is created only when debug is enabled; it then
        // follows this presenter's lifecycle.
        if (communityHighlightConfig.isDebugEnabled) {
            val debugPresenter = communityHighlightDebugPresenter.get()
            registerSubPresenterForLifecycleEvents(debugPresenter)
            debugPresenter.attachDebugView(this)
        }
        // Subscribed last, after the state machine is registered, because the requests it handles
        // push collapse events into it.
        observeHighlightRequests()
    }

    /**
     * With an empty adapter the model is shown right away. Otherwise it is queued behind the pill,
     * so a page the user is viewing is not replaced.
     */
    private fun addHighlightHelper(model: CommunityHighlightViewModel) {
        when (communityHighlightAdapterBinder.isEmpty()) {
            true -> communityHighlightAdapterBinder.addHighlight(model)
            false -> addPendingHighlight(model)
        }
    }

    private fun addPendingHighlight(model: CommunityHighlightViewModel) {
        pendingHighlights.add(model)
        // highlightsCount is the adapter size before the queued model is added. For example, with
        // one highlight showing, a queued second one reports 1.
        communityHighlightTracker.sendQueuedImpressionEvent(
            type = model.eventType,
            highlightsCount = communityHighlightAdapterBinder.size(),
        )
    }

    /**
     * Positions with no highlight in the binder emit nothing, so listeners keep the last id they
     * saw.
     */
    private fun emitVisibleHighlightUpdateEvent(position: Int) {
        val highlight = communityHighlightAdapterBinder.getHighlightByPosition(position)
        if (highlight != null) {
            visibleHighlightDispatcher.pushEvent(highlight.highlightId)
        }
    }

    /**
     * includePending = false yields an empty set. handlePillAnimationComplete uses this right
     * after moving the pending models into the adapter.
     */
    private fun getDefaultState(
        scrollToTop: Boolean = false,
        includePending: Boolean = true,
    ) = State.Default(scrollToTop, if (includePending) pendingHighlights else emptySet())

    /**
     * Portrait gives Default; any other orientation gives Compact with the same scroll and pending
     * arguments.
     */
    private fun getVisibleStateForOrientation(scrollToTop: Boolean = false, includePending: Boolean = true): State {
        return when {
            experience.isPortraitMode(activity) -> getDefaultState(scrollToTop, includePending)
            else -> State.Compact(scrollToTop, if (includePending) pendingHighlights else emptySet())
        }
    }

    /**
     * Runs for the actions that processStateUpdate returns, so inflate and detach follow the
     * state, not the individual events.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.ShowCommunityHighlights -> viewFactory.inflate()
            is Action.HideCommunityHighlights -> viewFactory.detach()
            is Action.UpdateSessionId -> communityHighlightTracker.updateSessionId()
        }
    }

    /**
     * For example, from Hidden with an empty adapter, adding model A puts A in the adapter and, in
     * portrait, returns Default with scrollToTop true. If a model of another type then arrives,
     * the adapter is no longer empty, so that model goes to pending.
     */
    private fun handleAddUpdate(
        state: State,
        highlight: UpdateEvent.AddHighlight,
    ): State {
        // A duplicate, as judged by shouldAddEvent, leaves the state untouched, and
        // processStateUpdate still attaches that state's actions.
        if (!shouldAddEvent(highlight)) {
            return state
        }
        return when (state) {
            is State.Hidden, is State.Compact -> {
                addHighlightHelper(highlight.model)
                getVisibleStateForOrientation(scrollToTop = true)
            }

            is State.Default -> {
                addHighlightHelper(highlight.model)
                getDefaultState(scrollToTop = true)
            }

            is State.Expanded -> {
                // While expanded, new models always wait in pending, even if the adapter is empty,
                // and no queued impression is sent.
                pendingHighlights.add(highlight.model)
                State.Expanded(state.expandedHighlight, pendingHighlights)
            }
        }
    }

    /**
     * Finds the adapter entry for the type. as? gives null unless that entry is currently an
     * expanded model.
     */
    private fun handleCollapseUpdate(state: State, update: UpdateEvent.CollapseHighlight): State {
        val expandedModel =
            communityHighlightAdapterBinder.getHighlightByType(update.eventType) as? CommunityHighlightExpandedViewModel
        return handleCollapseUpdate(state, expandedModel)
    }

    /**
     * Used by collapse requests, where the id is the one last emitted by
     * visibleHighlightDispatcher.
     */
    private fun handleCollapseUpdate(
        state: State,
        update: UpdateEvent.CollapseHighlightByHighlightId,
    ): State {
        val expandedModel =
            communityHighlightAdapterBinder.getHighlightById(update.highlightId) as? CommunityHighlightExpandedViewModel
        return handleCollapseUpdate(state, expandedModel)
    }

    /**
     * In Hidden, the looked-up expanded entry is swapped back to its plain model and the state
     * stays Hidden. In Expanded, the state's own expanded highlight is restored and its view is
     * detached before the stack returns to the orientation's visible state. Other states do not
     * change.
     */
    private fun handleCollapseUpdate(state: State, expandedModel: CommunityHighlightExpandedViewModel?): State {
        return when (state) {
            is State.Hidden -> {

                expandedModel?.let {
                    communityHighlightAdapterBinder.updateHighlight(expandedModel.viewModel)
                }

                state
            }

            is State.Expanded -> {
                communityHighlightAdapterBinder.updateHighlight(state.expandedHighlight.viewModel)
                state.expandedHighlight.expandedViewDelegate.maybeDetachHighlight()
                getVisibleStateForOrientation()
            }

            else -> state
        }
    }

    /**
     * Runs after configuration changes. Compact always goes back to Default. Default is recomputed
     * from orientation, so it becomes Compact only when not in portrait.
     */
    private fun handleCompactToggle(state: State): State {
        return when (state) {
            is State.Default -> getVisibleStateForOrientation()
            is State.Compact -> getDefaultState()
            else -> state
        }
    }

    /**
     * Expanding works only from Default or Compact and only for a highlightId that the adapter
     * holds. Otherwise the state is returned unchanged.
     */
    private fun handleExpandUpdate(
        state: State,
        expandHighlightMsg: UpdateEvent.ExpandHighlight,
    ): State {
        return when (state) {
            is State.Compact, is State.Default -> {
                val highlight = communityHighlightAdapterBinder.getHighlightById(expandHighlightMsg.highlightId)
                if (highlight != null) {
                    val expandedModel = CommunityHighlightExpandedViewModel(
                        viewModel = highlight,
                        expandedViewDelegate =
                            CommunityHighlightView.HighlightViewDelegate(expandHighlightMsg.expandedViewDelegate),
                        placement = expandHighlightMsg.expandedPlacement,
                        height = expandHighlightMsg.expandedContainerHeight,
                    )
                    // The adapter entry is replaced by the expanded model, which is what the
                    // collapse lookups later cast back to CommunityHighlightExpandedViewModel.
                    communityHighlightAdapterBinder.updateHighlight(expandedModel)
                    State.Expanded(expandedModel, pendingHighlights)
                } else {
                    state
                }
            }

            else -> state
        }
    }

    /**
     * Same rules as the overload above, but the view comes from a provider and is wrapped in
     * HighlightViewDelegateProvider.
     */
    private fun handleExpandUpdate(
        state: State,
        expandHighlightMsg: UpdateEvent.ExpandHighlightByProvider,
    ): State {
        return when (state) {
            is State.Compact, is State.Default -> {
                val highlight = communityHighlightAdapterBinder.getHighlightById(expandHighlightMsg.highlightId)
                if (highlight != null) {
                    val expandedModel = CommunityHighlightExpandedViewModel(
                        viewModel = highlight,
                        expandedViewDelegate =
                            CommunityHighlightView.HighlightViewDelegateProvider(
                                expandHighlightMsg.expandedViewDelegateProvider
                            ),
                        placement = expandHighlightMsg.expandedPlacement,
                        height = expandHighlightMsg.expandedContainerHeight,
                    )
                    communityHighlightAdapterBinder.updateHighlight(expandedModel)
                    State.Expanded(expandedModel, pendingHighlights)
                } else {
                    state
                }
            }

            else -> state
        }
    }

    /**
     * Both the impression and the visible-id emit are skipped while the adapter is empty. The
     * impression is also skipped when no type is found at the position.
     */
    private fun handlePageSelectEvent(position: Int) {
        if (!communityHighlightAdapterBinder.isEmpty()) {
            communityHighlightAdapterBinder.getTypeByPosition(position)?.let {
                communityHighlightTracker.sendImpressionEvent(
                    it,
                    communityHighlightAdapterBinder.size(),
                )
            }
            emitVisibleHighlightUpdateEvent(position)
        }
    }

    /**
     * A swipe counts only with two or more highlights. With one highlight, nothing is tracked and
     * the visible id is not re-emitted.
     */
    private fun handlePageSwipe(type: CommunityHighlightTracker.InteractionType, position: Int) {
        val numberOfEvents = communityHighlightAdapterBinder.size()
        if (numberOfEvents > 1) {
            communityHighlightTracker.sendSwipeEvent(type, numberOfEvents)
            emitVisibleHighlightUpdateEvent(position)
        }

    }

    /**
     * Moves the pending models into the adapter in set iteration order, then clears the set.
     * Expanded stays as it is. Default stays Default. Hidden and Compact are recomputed from
     * orientation, so this event can make a Hidden stack visible.
     */
    private fun handlePillAnimationComplete(state: State): State {
        pendingHighlights.forEach { communityHighlightAdapterBinder.addHighlight(it) }
        pendingHighlights.clear()
        return when (state) {
            is State.Expanded -> state
            is State.Default -> getDefaultState(scrollToTop = true, includePending = false)
            else -> getVisibleStateForOrientation(scrollToTop = true, includePending = false)
        }
    }

    /**
     * For example, in Expanded on type X: removing type Y while other highlights remain keeps
     * Expanded. Removing X detaches X's view and returns the orientation's visible state. Any
     * removal that empties the adapter gives Hidden.
     */
    private fun handleRemoveUpdate(
        state: State,
        eventRemovedMsg: UpdateEvent.RemoveHighlight,
    ): State {
        // The removal happens first, so each isEmpty check below sees the adapter after the
        // removal.
        removalHelper(eventRemovedMsg.eventType, eventRemovedMsg.eventId)
        val isExpandedState = state is State.Expanded
        // The expanded view is detached only when the expanded highlight itself is removed or the
        // adapter is left empty. Otherwise the state stays Expanded with its view attached.
        if (isExpandedState && (communityHighlightAdapterBinder.isEmpty() ||
                eventRemovedMsg.eventType == (state as State.Expanded).expandedHighlight.eventType)
        ) {
            (state as State.Expanded).expandedHighlight.expandedViewDelegate.maybeDetachHighlight()
        }
        return when {
            communityHighlightAdapterBinder.isEmpty() -> State.Hidden
            // A removal that leaves highlights while Hidden returns Default, which makes the stack
            // visible.
            state is State.Hidden || state is State.Default -> getDefaultState()
            isExpandedState -> {
                val highlightEventType =
                    (state as State.Expanded).expandedHighlight.eventType
                if (eventRemovedMsg.eventType == highlightEventType) {
                    // The expanded highlight itself was removed
                    getVisibleStateForOrientation()
                } else {
                    state
                }
            }

            state is State.Compact -> getVisibleStateForOrientation()
            else -> state
        }
    }

    /**
     * Ignores the current state. Any hide signal, a remembered input component, or an empty
     * adapter gives Hidden; otherwise the result depends on orientation, so an Expanded stack also
     * leaves Expanded here.
     */
    private fun handleWidgetVisibility(visible: Boolean): State {
        return if (visible || isAnotherComponentVisible || communityHighlightAdapterBinder.isEmpty()) {
            State.Hidden
        } else {
            getVisibleStateForOrientation()
        }
    }

    /**
     * Checks both the adapter and the pending queue, so a queued highlight also blocks a second
     * one of the same type.
     */
    private fun isActiveByType(type: CommunityHighlightType): Boolean {
        return communityHighlightAdapterBinder.adapterContainsByType(type) ||
            pendingHighlights.find { it.eventType.isSameType(type) } != null
    }

    /**
     * Observes [CommunityHighlightsRequest]s from the [communityHighlightRequestProvider] and reacts to request events
     * that the presenter can handle.
     */
    private fun observeHighlightRequests() {
        val latestRequests = communityHighlightRequestProvider.dataObserver()
        val latestHighlight = visibleHighlightDispatcher.eventObserver()
        // withLatestFrom drops requests that arrive before any highlight id has been emitted, so a
        // collapse request before the first page select or swipe does nothing.
        val combined = latestRequests.withLatestFrom(
            latestHighlight,
        ) { request: CommunityHighlightsRequest,
            visibleHighlightId: String,
            ->
            Pair(request, visibleHighlightId)
        }
        directSubscribe(combined) {
            val request = it.first
            val visibleHighlightId = it.second

            when (request) {
                is CommunityHighlightsRequest.CollapseCommunityHighlights -> {
                    stateMachine.pushEvent(UpdateEvent.CollapseHighlightByHighlightId(visibleHighlightId))
                }

                else -> {}
            }
        }
    }

    /**
     * The events are handled one at a time. Each result also decides the actions: Hidden sends
     * UpdateSessionId and HideCommunityHighlights, even if the state was already Hidden. Default
     * and Compact send ShowCommunityHighlights, and Expanded sends none.
     */
    private fun processStateUpdate(
        state: State,
        event: UpdateEvent,
    ): StateAndAction<State, Action> {
        val newState = when (event) {
            is UpdateEvent.AddHighlight -> handleAddUpdate(state, event)
            is UpdateEvent.RemoveHighlight -> handleRemoveUpdate(state, event)
            is UpdateEvent.ExpandHighlight -> handleExpandUpdate(state, event)
            is UpdateEvent.ExpandHighlightByProvider -> handleExpandUpdate(state, event)
            is UpdateEvent.CollapseHighlight -> handleCollapseUpdate(state, event)
            is UpdateEvent.CollapseHighlightByHighlightId -> handleCollapseUpdate(state, event)
            UpdateEvent.ToggleCompact -> handleCompactToggle(state)
            is UpdateEvent.WidgetVisibilityChange -> handleWidgetVisibility(event.visible)
            is UpdateEvent.PillAnimationComplete -> handlePillAnimationComplete(state)
        }
        val actions = when (newState) {
            is State.Hidden -> listOf(Action.UpdateSessionId, Action.HideCommunityHighlights)
            is State.Default, is State.Compact -> listOf(Action.ShowCommunityHighlights)
            is State.Expanded -> emptyList<Action>()
        }
        // The imported plus operator pairs the state with its actions into a StateAndAction.
        return newState + actions
    }

    /**
     * A dismiss is tracked only when the binder reports that it removed something. The count sent
     * is the size after the removal.
     */
    private fun removalHelper(type: CommunityHighlightType, highlightId: String?) {
        if (communityHighlightAdapterBinder.removeHighlight(type, highlightId)) {
            communityHighlightTracker.sendDismissEvent(type, communityHighlightAdapterBinder.size())
        }
    }

    /**
     * Types that allow several instances are de-duplicated by highlightId. Other types are
     * de-duplicated by type, checked against both the adapter and pending.
     */
    private fun shouldAddEvent(eventUpdate: UpdateEvent.AddHighlight): Boolean {
        return when (eventUpdate.model.eventType.allowMultipleInstances) {
            true -> {
                // If a highlight supports multiple instances, skip adding if this highlight is present
                !isActiveHighlight(eventUpdate.model.highlightId)
            }

            false -> {
                // If a highlight of this type is already present, skip adding new instance
                !isActiveByType(eventUpdate.model.eventType)
            }
        }
    }

    /**
     * When compactHighlightsEnabled is false, Compact is reported as Default. distinctUntilChanged
     * hides changes that only touch scrollToTop or pending, since they map to the same value.
     */
    override fun highlightStateObserver() = stateObserver().map {
        when (it) {
            is State.Hidden -> CommunityHighlightState.Hidden
            is State.Default -> CommunityHighlightState.Default
            is State.Compact -> if (compactHighlightsEnabled) {
                CommunityHighlightState.Compact
            } else {
                CommunityHighlightState.Default
            }

            is State.Expanded -> CommunityHighlightState.Expanded
        }
    }.distinctUntilChanged()

    override fun highlightUpdateObserver() = updateDispatcher.eventObserver()

    /**
     * Not de-duplicated, so every state emission repeats the current visibility.
     */
    override fun highlightVisibilityObservable() = stateObserver().map { it !is State.Hidden }

    /**
     * Each caller gets true while the last visible id equals its highlightId, and an emission only
     * when that answer changes.
     */
    override fun highlightVisibleObserver(highlightId: String) = visibleHighlightDispatcher.eventObserver()
        .map { it == highlightId }
        .distinctUntilChanged()

    /**
     * A null id skips the adapter check, but the pending search still compares against null.
     */
    override fun isActiveHighlight(highlightId: String?): Boolean {
        return highlightId?.let { communityHighlightAdapterBinder.adapterContains(it) } == true ||
            pendingHighlights.find { it.highlightId == highlightId } != null
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // Rotation is handled by recomputing Default or Compact for the new orientation.
        stateMachine.pushEvent(UpdateEvent.ToggleCompact)
    }

    /**
     * Each public update is turned into its matching state event, and then all updates, the pill
     * one included, are rebroadcast to highlightUpdateObserver.
     */
    override fun pushEvent(update: CommunityHighlightUpdate) {
        when (update) {
            is CommunityHighlightUpdate.AddCommunityHighlight -> {
                stateMachine.pushEvent(UpdateEvent.AddHighlight(update.model))
            }

            is CommunityHighlightUpdate.AddCommunityPill -> { /* No-op */ }
            is CommunityHighlightUpdate.ExpandHighlight -> {
                stateMachine.pushEvent(
                    UpdateEvent.ExpandHighlight(
                        update.highlightId,
                        update.expandedViewDelegate,
                        update.expandedPlacement,
                        update.expandedContainerHeight,
                    )
                )
            }
            is CommunityHighlightUpdate.ExpandHighlightByProvider -> {
                stateMachine.pushEvent(
                    UpdateEvent.ExpandHighlightByProvider(
                        update.highlightId,
                        update.expandedViewProvider,
                        update.expandedPlacement,
                        update.expandedContainerHeight,
                    )
                )
            }

            is CommunityHighlightUpdate.CollapseHighlight -> {
                stateMachine.pushEvent(UpdateEvent.CollapseHighlight(update.eventType))
            }

            is CommunityHighlightUpdate.RemoveCommunityHighlight -> {
                stateMachine.pushEvent(
                    UpdateEvent.RemoveHighlight(
                        update.eventType,
                        update.highlightId,
                    )
                )
            }

            CommunityHighlightUpdate.ToggleCompact -> {
                stateMachine.pushEvent(UpdateEvent.ToggleCompact)
            }
        }
        // Runs after the state event has been pushed, so listeners see the update after this
        // presenter has handled it.
        updateDispatcher.pushEvent(update)
    }

    override fun attach(viewDelegate: CommunityHighlightViewDelegate) {
        super.attach(viewDelegate)
        // The view is given the binder's adapter wrapper, so the add, update and remove calls made
        // by the handlers above show up in the pager.
        viewDelegate.setAdapter(
            communityHighlightAdapterBinder.adapterWrapper
        )
        // Disposed on view detach, so each attach adds one fresh subscription to the new view's
        // events.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                is Event.PillAnimationComplete -> stateMachine.pushEvent(UpdateEvent.PillAnimationComplete)
                is Event.OnPageSelect -> handlePageSelectEvent(it.position)
                is Event.OnPageSwipe -> handlePageSwipe(it.interactionType, it.position)
            }
        }
    }
}
