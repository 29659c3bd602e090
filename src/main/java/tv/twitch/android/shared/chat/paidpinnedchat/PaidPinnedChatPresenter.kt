/*
 * Shows a carousel of pinned paid chat messages ("pins") for the current channel and lets the user
 * expand one pin to read it with a live countdown. Broadcaster info switches into a fetch of
 * pinned messages combined with the channel's cheermotes, and each result enters the state machine
 * as PaidPinnedChatUpdated. Adapter callbacks, view events, chat widget visibility, community
 * highlight state and a one-second timer also become events. The state updater turns each event
 * into a new State plus Actions. The action handler performs every side effect: inflating the
 * view, binding the adapter, sending chat requests, publishing the expanded flag and tracking.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import android.text.SpannedString

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlin.collections.emptyList
import kotlin.collections.emptySet
import kotlin.ranges.coerceAtLeast

import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesResponse
import tv.twitch.android.shared.chat.events.ChatRequest
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanFactory
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageFetcher
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.flow

/**
 * Every input is funneled through stateMachine.pushEvent, so state changes happen only inside the
 * stateUpdater below, and side effects happen only in its actionHandler.
 */
class PaidPinnedChatPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewFactory: PaidPinnedChatViewDelegateFactory,
    private val pinnedChatMessageFetcher: PinnedChatMessageFetcher,
    private val paidPinnedChatPillAdapterBinder: PaidPinnedChatPillAdapterBinder,
    private val chatConnectionController: ChatConnectionController,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver,
    private val chatMessageSpanFactory: ChatMessageSpanFactory,
    private val chatRequestUpdater: DataUpdater<ChatRequest>,
    private val coreDateUtil: CoreDateUtil,
    private val paidPinnedChatTracker: PaidPinnedChatTracker,
    private val paidPinnedChatIsExpandedDataProvider: PaidPinnedChatIsExpandedDataProvider,
    private val cheermotesProvider: CheermotesProvider,
    private val pogCheerExperiment: PogcheerExperiment,
    @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler
) : RxPresenter<PaidPinnedChatPresenter.State, PaidPinnedChatViewDelegate>() {
    /**
     * Starts in Init with the carousel visible. Nothing ever moves the machine back to Init, so
     * once the first pin list arrives every later event is handled in Loaded.
     */
    private val stateMachine: StateMachine<State, Event, Action> =
        StateMachine(
            initialState = State.Init(isVisible = true),
            actionHandler = { action ->
                when (action) {
                    // Emitted only on the Init to Loaded transition, so the view is inflated at
                    // most once per presenter.
                    Action.ShowCarousel -> {
                        viewFactory.inflate()
                    }
                    is Action.UpdateCarousel -> {
                        // Each rebind passes callbacks that route adapter clicks and pin
                        // expirations back into the machine as PinClicked and PinEnded events.
                        paidPinnedChatPillAdapterBinder.bindPinnedChat(
                            paidPinnedChatUiModels = action.uiModelList,
                            itemClickListener = { updateItemSelected(it) },
                            itemEndListener = { updateItemEnded(it) }
                        )
                    }
                    Action.RefreshCarousel -> {
                        // Redraws the existing items without new data. It is used when the
                        // community highlight state changes.
                        paidPinnedChatPillAdapterBinder.getAdapter().notifyDataSetChanged()
                    }
                    is Action.SendChatRequest -> {
                        chatRequestUpdater.pushUpdate(action.request)
                    }
                    is Action.UpdateIsExpanded -> {
                        paidPinnedChatIsExpandedDataProvider.publishIsExpanded(action.isExpanded)
                    }
                    is Action.TrackPillInteraction -> {
                        // The experiment is read when the action runs, not when the event was
                        // created, to pick which interaction is tracked.
                        if (pogCheerExperiment.enablePinnedCheers()) {
                            paidPinnedChatTracker.trackPinnedCheersPillInteraction(
                                action = action.type,
                                data = action.data
                            )
                        } else {
                            paidPinnedChatTracker.trackHypeChatPillInteraction(
                                action = action.type,
                                data = action.data
                            )
                        }
                    }
                    is Action.TrackPillImpression -> {
                        // Impressions are tracked only when pinned cheers are enabled; otherwise
                        // this action does nothing.
                        if (pogCheerExperiment.enablePinnedCheers()) {
                            paidPinnedChatTracker.trackPinnedCheersPillImpression(
                                data = action.data
                            )
                        }
                    }
                }
            },
            stateUpdater = { state: State, event: Event ->
                when (event) {
                    is Event.PaidPinnedChatUpdated -> {
                        // The first list moves Init to Loaded and carries over isVisible; a null
                        // cache makes the impression count as a first load. Later lists replace
                        // only the items and cheermotes, keeping the current selection and scroll
                        // flag.
                        when (state) {
                            is State.Init -> State.Loaded(
                                isVisible = state.isVisible,
                                uiModelList = event.uiModelList,
                                shouldScroll = false,
                                cheermotesHelper = event.cheermotesHelper,
                                selectedPin = null
                            ) + Action.ShowCarousel +
                                    Action.UpdateCarousel(event.uiModelList) +
                                    trackPillImpression(event.uiModelList, null)
                            is State.Loaded -> state.copy(uiModelList = event.uiModelList, cheermotesHelper = event.cheermotesHelper) +
                                    Action.UpdateCarousel(event.uiModelList) +
                                    trackPillImpression(event.uiModelList, state.uiModelList)
                        }
                    }
                    is Event.View.PinClicked -> {
                        when (state) {
                            is State.Init -> noAction(state)
                            is State.Loaded -> {
                                // Example with list [A, B, C] and A selected: clicking B returns
                                // index 1, so B is selected, scrolling is requested, EXPAND is
                                // tracked with index 1 and isExpanded is true. Clicking B again
                                // returns -1, so selectedModel is null, the pin collapses and
                                // isExpanded becomes false.
                                val (list, selectedIndex) = selectedItemInList(
                                    state.uiModelList,
                                    state.selectedPin?.selectedModel?.common?.id,
                                    event.selectedId
                                )
                                // getOrNull turns the -1 "nothing selected" index into a null
                                // model, so no separate index check is needed.
                                val selectedModel = list.getOrNull(selectedIndex)
                                state.copy(
                                    uiModelList = list,
                                    shouldScroll = selectedModel != null,
                                    selectedPin = getSelectedPin(selectedModel, state.cheermotesHelper)
                                ) + Action.UpdateCarousel(list) +
                                        trackPillExpand(selectedModel, selectedIndex) +
                                        Action.UpdateIsExpanded(getSelectedPin(selectedModel, state.cheermotesHelper) != null)
                            }
                        }
                    }
                    is Event.View.PinEnded -> {
                        when (state) {
                            is State.Init -> noAction(state)
                            is State.Loaded -> {
                                // Removes the expired pin from the list. The selection survives
                                // only when a different pin expired. UpdateIsExpanded is sent in
                                // both cases so listeners stay in sync.
                                val list = state.uiModelList.filter { it.common.id != event.endedId }
                                val selectedId = state.selectedPin?.selectedModel?.common?.id
                                val selectedPin = if (selectedId != event.endedId) {
                                    state.selectedPin
                                } else {
                                    null
                                }

                                state.copy(uiModelList = list, shouldScroll = false, selectedPin = selectedPin) +
                                        Action.UpdateCarousel(list) +
                                        Action.UpdateIsExpanded(selectedPin != null)
                            }
                        }
                    }
                    is Event.View.ShowUserClicked -> {
                        // Both helpers return null when there is nothing to do, for example when
                        // no pin is expanded or the author id is not numeric, so a click can
                        // change nothing.
                        when (state) {
                            is State.Init -> noAction(state)
                            is State.Loaded -> state + showUserIfSelected(state.selectedPin?.selectedModel) +
                                    trackOpenMenu(state.selectedPin?.selectedModel, state.uiModelList)
                        }
                    }
                    is Event.CommunityHighlightStateUpdated -> {
                        // The boolean carried by the event is ignored; any distinct highlight
                        // change just redraws the carousel.
                        when (state) {
                            is State.Init -> noAction(state)
                            is State.Loaded -> state + Action.RefreshCarousel
                        }
                    }
                    is Event.ChatPickersVisibilityUpdated -> {
                        // Only the visibility flag changes here. The view picks it up through
                        // renderViewOnStateChange, so no action is needed.
                        when (state) {
                            is State.Init -> noAction(state.copy(isVisible = event.showPaidPinnedChat))
                            is State.Loaded -> noAction(state.copy(isVisible = event.showPaidPinnedChat))
                        }
                    }
                    is Event.View.ExpandedMessageUnfocused -> {
                        when (state) {
                            is State.Init -> noAction(state)
                            is State.Loaded -> {
                                // Passing the same id as both old and new takes the "clicked the
                                // selected pin" branch of selectedItemInList, which clears its
                                // isSelected flag. The returned index (-1) is not needed here.
                                if (state.selectedPin?.selectedModel?.common != null) {
                                    val list = selectedItemInList(
                                        state.uiModelList,
                                        state.selectedPin.selectedModel.common.id,
                                        state.selectedPin.selectedModel.common.id
                                    ).first

                                    state.copy(uiModelList = list, selectedPin = null) +
                                            Action.UpdateCarousel(list) +
                                            Action.UpdateIsExpanded(false)
                                } else {
                                    // With no expanded pin, the event leaves the state unchanged.
                                    noAction(state.copy())
                                }
                            }
                        }
                    }
                    // Each timer tick lowers the countdown by one and clamps it at zero.
                    // shouldScroll is reset so a tick never re-scrolls the carousel.
                    Event.DecreaseSecond -> {
                        when (state) {
                            is State.Init -> noAction(state)
                            is State.Loaded -> {
                                // selectedRemainingSeconds is a non-null Long, so this is null
                                // only when no pin is selected.
                                if (state.selectedPin?.selectedRemainingSeconds == null) {
                                    noAction(state)
                                } else {
                                    noAction(
                                        state.copy(
                                            shouldScroll = false,
                                            selectedPin = state.selectedPin.copy(
                                                selectedRemainingSeconds = (state.selectedPin.selectedRemainingSeconds - 1)
                                                    .coerceAtLeast(0)
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
        .apply { registerStateMachine(this) }

    /**
     * The view factory is registered and rendering is wired before any stream is subscribed, so
     * the first state pushed by a data source can already be rendered.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        directSubscribe(
            viewEventObserver()
        ) { stateMachine.pushEvent(it) }

        observePaidPinnedChat()
        observeCommunityHighlight()
        observeChatComponentsVisibility()
        observeTimerForExpandedPin()
    }

    private fun observeChatComponentsVisibility() {
        // startWith(false) lets combineLatest emit at once, before either widget observer reports,
        // so the carousel starts out shown.
        val chatPickerVisibility: Flowable<Boolean> =
            chatWidgetVisibilityObserver.chatDrawersVisibility(true)
                .startWith(false)
        // Seeded with false for the same reason: combineLatest needs a value from both sources
        // before it emits.
        val messageInputVisibility =
            chatWidgetVisibilityObserver.messageInputComponentVisibility()
                .startWith(false)

        // Example: pickers closed and input hidden gives (false, false), which maps to show =
        // true. Opening a drawer gives (true, false), which maps to hide. distinctUntilChanged
        // drops repeats.
        Flowable.combineLatest(
            chatPickerVisibility,
            messageInputVisibility
        ) { chatPicker, messageInput ->
            Pair(chatPicker, messageInput)
        }
            .map { (chatPicker, messageInput) -> !(chatPicker || messageInput) }
            .distinctUntilChanged()
            .let {
                directSubscribe(
                    it
                ) { stateMachine.pushEvent(Event.ChatPickersVisibilityUpdated(it)) }
            }
    }

    private fun observeCommunityHighlight() {
        // Reduces the highlight state to "is it expanded", so switching between Default, Hidden
        // and Compact emits nothing new after distinctUntilChanged.
        communityHighlightUpdater.highlightStateObserver()
            .map { state ->
                when (state) {
                    CommunityHighlightState.Expanded -> true
                    CommunityHighlightState.Default,
                    CommunityHighlightState.Hidden,
                    CommunityHighlightState.Compact -> false
                }
            }
            .distinctUntilChanged()
            .let {
                directSubscribe(
                    it
                ) { stateMachine.pushEvent(Event.CommunityHighlightStateUpdated(it)) }
            }
    }

    private fun observePaidPinnedChat() {
        // switchMap drops the previous channel's pin and cheermote streams whenever new
        // broadcaster info arrives, so stale pins never mix into a new channel's list.
        chatConnectionController.observeBroadcasterInfo()
            .switchMap { setEvent ->
                val channelId = setEvent.channelInfo.id
                // The experiment decides whether pinned cheers or paid pinned messages are fetched
                // for this channel.
                val pinnedChatFlowable =
                    if (pogCheerExperiment.enablePinnedCheers()) pinnedChatMessageFetcher.getPinnedCheerMessages(
                        channelId.toString()
                    )
                    else pinnedChatMessageFetcher.getPaidPinnedMessages(channelId.toString())

                // A cheermote failure is turned into an empty helper for the channel instead of an
                // error, so the combined stream keeps delivering pins.
                val cheermotesHelper =
                    cheermotesProvider.subscribeForChannelId(channelId)
                        .onErrorReturn { CheermotesResponse.Error(channelId, it) }
                        .map {
                            when (it) {
                                is CheermotesResponse.Success -> it.cheermotesHelper
                                is CheermotesResponse.Error -> CheermotesHelper.create(
                                    channelId,
                                    emptyList()
                                )
                            }
                        }
                        .flow()

                // Pins that have already expired are dropped before they reach the state machine.
                return@switchMap Flowable.combineLatest(pinnedChatFlowable, cheermotesHelper)
                { list, cheermoteHelper ->
                    Pair(list.filter { it.endTimeMillisecond >= System.currentTimeMillis() }, cheermoteHelper)
                }
            }
            .let { asyncSubscribe(it) { stateMachine.pushEvent(Event.PaidPinnedChatUpdated(it.first, it.second)) } }
    }

    /**
     * Builds the rendered message for an expanded pin. The cheermotes helper is passed only when
     * pinned cheers are enabled; otherwise null is passed in its place.
     */
    private fun getMessageSpan(
        model: PaidPinnedChatUiModel,
        cheermotesHelper: CheermotesHelper
    ) = chatMessageSpanFactory.parseChatMessageTokens(
        activity,
        model.common.pinnedMessage,
        true,
        false,
        WebViewSource.Other,
        null,
        dismissUrl = null,
        textStyle = TextStyle.ChatMessage,
        videoId = model.common.pinnedMessage.messageId,
        containsPotentialFollowerEmotes = emptySet(),
        cachedCheermotesHelper = if (pogCheerExperiment.enablePinnedCheers()) cheermotesHelper else null
    )

    /**
     * Example: an end time 10,500 ms from now gives 10 seconds, because toSeconds truncates. An
     * end time already past gives a negative value, which is clamped to 0.
     */
    private fun getRemainingSeconds(model: PaidPinnedChatUiModel): Long {
        val remainingMills: Long = model.endTimeMillisecond - coreDateUtil.currentTimeInMillis
        return TimeUnit.MILLISECONDS.toSeconds(remainingMills).coerceAtLeast(0)
    }

    /**
     * Returns null for a null model. That null is how callers mean "no expanded pin".
     */
    private fun getSelectedPin(model: PaidPinnedChatUiModel?, cheermotesHelper: CheermotesHelper) =
        model?.let {
            // The span and remaining seconds are computed once, at selection time. After that the
            // countdown is driven only by DecreaseSecond ticks.
            SelectedPin(
                selectedModel = model,
                selectedMessageSpan = SpannedString(getMessageSpan(model, cheermotesHelper)),
                selectedRemainingSeconds = getRemainingSeconds(model)
            )
        }

    /**
     * The state is reduced to "is a pin expanded". Each change restarts a one-second interval
     * through switchMap, and the filter passes ticks only while the value is true. Collapsing the
     * pin therefore stops DecreaseSecond events, and expanding it again starts a fresh one-second
     * phase.
     */
    private fun observeTimerForExpandedPin() {
        stateObserver()
            .map { it is State.Loaded && it.selectedPin != null }
            .distinctUntilChanged()
            .switchMap { Flowable.interval(1, TimeUnit.SECONDS, mainThreadScheduler).map { _ -> it } }
            .filter { it }
            .subscribeOn(mainThreadScheduler)
            .let { directSubscribe(it) { stateMachine.pushEvent(Event.DecreaseSecond) } }
    }

    /**
     * Sets isSelected on the model objects themselves and returns the same list instance, together
     * with the index that is now selected or -1.
     */
    private fun selectedItemInList(
        list: List<PaidPinnedChatUiModel>,
        oldId: String?,
        newId: String?
    ): Pair<List<PaidPinnedChatUiModel>, Int> {
        // A new id that is not in the list gives -1 here.
        val selectedIndex = list.indexOfFirst { it.common.id == newId }
        // An old id that is not in the list, including when nothing was selected, gives -1 here.
        val oldIndex = list.indexOfFirst { it.common.id == oldId }
        // When a previous selection exists but the new id is not in the list, no flags change and
        // -1 is returned.
        if (oldIndex >= 0) {
            if (selectedIndex >= 0) {
                // Clicking the already selected pin deselects it.
                if (selectedIndex == oldIndex) {
                    list[selectedIndex].isSelected = false
                    return Pair(list, -1)
                }

                // Moves the flag from the old pin to the newly clicked one.
                list[selectedIndex].isSelected = true
                list[oldIndex].isSelected = false
            }
        } else if (selectedIndex >= 0) {
            // Without a previous selection the clicked pin is selected when it is in the list;
            // otherwise nothing changes and the returned index is -1.
            list[selectedIndex].isSelected = true
        }

        return Pair(list, selectedIndex)
    }

    /**
     * The author id must parse as an Int. For example "12345" becomes 12345, while a non-numeric
     * id yields null and no request. The author's user name fills both name arguments of
     * ChatMessageUser.
     */
    private fun showUserIfSelected(
        model: PaidPinnedChatUiModel?
    ): Action? {
        val userId = model?.common?.author?.authorUserId?.toIntOrNull()
        return if (model != null && userId != null) {
            Action.SendChatRequest(
                ChatRequest.ShowUserActions(
                    ChatMessageUser(
                        userId,
                        model.common.author.authorUserName,
                        model.common.author.authorUserName
                    ),
                    model.common.pinnedMessage.messageId,
                    model.common.pinnedMessage.messageText
                )
            )
        } else {
            null
        }
    }

    /**
     * The index comes from the current list. If the selected pin is no longer there, indexOfFirst
     * returns -1 and nothing is tracked.
     */
    private fun trackOpenMenu(
        selectedModel: PaidPinnedChatUiModel?,
        cached: List<PaidPinnedChatUiModel>
    ): Action? {
        val index = cached.indexOfFirst { it.common.id == selectedModel?.common?.id }
        if (index >= 0 && selectedModel != null) {
            return Action.TrackPillInteraction(
                type = PaidPinnedChatTracker.PillInteractionAction.OPEN_MENU_OPTIONS,
                data = PaidPinnedChatTracker.PillInteractionData(
                    selectedModel.common.channelId,
                    index,
                    selectedModel.common.pinnedMessage.messageId
                )
            )
        }
        return null
    }

    /**
     * Tracks expansion only when a pin was actually selected. The index is the one returned by
     * selectedItemInList.
     */
    private fun trackPillExpand(
        selectedModel: PaidPinnedChatUiModel?,
        index: Int
    ): Action? {
        return if (selectedModel != null) {
            Action.TrackPillInteraction(
                type = PaidPinnedChatTracker.PillInteractionAction.EXPAND,
                data = PaidPinnedChatTracker.PillInteractionData(
                    selectedModel.common.channelId,
                    index,
                    selectedModel.common.pinnedMessage.messageId
                )
            )
        } else {
            null
        }
    }

    /**
     * An impression is tracked on the first non-empty list, or when the count changes. Example:
     * cached 3, new 2 tracks an impression of 2. Cached 3, new 3 with different pins tracks
     * nothing. An empty new list never tracks. The channel id is taken from the first pin.
     */
    private fun trackPillImpression(
        newList: List<PaidPinnedChatUiModel>,
        cached: List<PaidPinnedChatUiModel>?
    ): Action? {
        val firstLoad = cached == null && newList.isNotEmpty()
        val listChange = cached != null && newList.isNotEmpty() && newList.size != cached.size
        if (firstLoad || listChange) {
            return Action.TrackPillImpression(
                data = PaidPinnedChatTracker.PillImpressionData(
                    newList[0].common.channelId,
                    newList.size,
                    null
                )
            )
        }
        return null
    }

    /**
     * Called by the adapter when a pin's time runs out.
     */
    internal fun updateItemEnded(itemId: String) {
        stateMachine.pushEvent(Event.View.PinEnded(itemId))
    }

    /**
     * Called by the adapter when a pin is tapped.
     */
    internal fun updateItemSelected(selectedId: String) {
        stateMachine.pushEvent(Event.View.PinClicked(selectedId))
    }

    /**
     * The adapter is handed to the view after the base attach, so the view receives the same
     * adapter the actions bind and refresh.
     */
    override fun attach(viewDelegate: PaidPinnedChatViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(paidPinnedChatPillAdapterBinder.getAdapter())
    }

    /**
     * Holds the expanded pin's model, its message span built at selection time, and a countdown
     * that starts from the real remaining time and is then decremented once per second.
     */
    data class SelectedPin(
        val selectedModel: PaidPinnedChatUiModel,
        val selectedMessageSpan: SpannedString,
        val selectedRemainingSeconds: Long
    )

    /**
     * Side effects requested by the state updater and run by the actionHandler.
     */
    sealed class Action : PresenterAction {
        data class UpdateCarousel(val uiModelList: List<PaidPinnedChatUiModel>) : Action()
        data class SendChatRequest(val request: ChatRequest) : Action()
        object ShowCarousel : Action()
        object RefreshCarousel : Action()
        data class TrackPillInteraction(val type: PaidPinnedChatTracker.PillInteractionAction, val data: PaidPinnedChatTracker.PillInteractionData) : Action()
        data class TrackPillImpression(val data: PaidPinnedChatTracker.PillImpressionData) : Action()
        data class UpdateIsExpanded(val isExpanded: Boolean) : Action()
    }

    /**
     * Inputs to the state machine. The View subtype also arrives through viewEventObserver.
     */
    sealed class Event : StateUpdateEvent {
        data class PaidPinnedChatUpdated(val uiModelList: List<PaidPinnedChatUiModel>, val cheermotesHelper: CheermotesHelper) :
            Event()

        object DecreaseSecond : Event()
        /**
         * Events raised by the view delegate or by the adapter callbacks.
         */
        sealed class View : Event(), ViewDelegateEvent {
            data class PinClicked(val selectedId: String) : View()
            data class PinEnded(val endedId: String) : View()
            object ExpandedMessageUnfocused : View()
            object ShowUserClicked : View()
        }

        data class ChatPickersVisibilityUpdated(val showPaidPinnedChat: Boolean) : Event()
        data class CommunityHighlightStateUpdated(val communityHighlightVisibleExpanded: Boolean) :
            Event()
    }

    /**
     * isVisible is shared by both states so visibility updates apply before any pins have loaded.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val isVisible: Boolean
        data class Init(override val isVisible: Boolean) : State()

        /**
         * shouldScroll is true only right after a click selects a pin; list updates keep it, while
         * expirations and timer ticks reset it to false.
         */
        data class Loaded(
            override val isVisible: Boolean,
            val uiModelList: List<PaidPinnedChatUiModel>,
            val shouldScroll: Boolean,
            val cheermotesHelper: CheermotesHelper,
            val selectedPin: SelectedPin?
        ) : State()
    }
}
