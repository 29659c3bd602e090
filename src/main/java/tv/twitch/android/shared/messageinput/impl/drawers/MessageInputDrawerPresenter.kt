/*
 * Runs the emote-picker drawer under the chat message input: it shows or hides the picker, passes
 * the picker's events on to the host, and logs analytics when the picker opens or an emote is
 * chosen. Public calls and picker selections become update events on a state machine whose only
 * state is the current channel. processStateUpdates turns each event into zero to two actions, and
 * handleAction carries them out against the picker or the tracker. The picker location comes from
 * a data provider and is cached in a field. Outside whispers, with a known channel, tracking first
 * looks up whether the user is subscribed.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.emotes.emotepicker.EmotePickerPresenter
import tv.twitch.android.shared.emotes.emotepicker.EmotePickerSource
import tv.twitch.android.shared.emotes.models.EmoteMessageInput
import tv.twitch.android.shared.messageinput.impl.ChatMessageInputTracker
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation
import tv.twitch.android.shared.messageinput.pub.EmotePickerTrackingInfo
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager

class MessageInputDrawerPresenter @Inject constructor(
    private val chatTracker: ChatMessageInputTracker,
    private val emotePickerPresenter: EmotePickerPresenter,
    private val userSubscriptionsManager: IUserSubscriptionsManager,
    emotePickerLocationProvider: DataProvider<EmotePickerLocation>,
) : BasePresenter() {
    /**
     * Null until the provider first emits; both tracking methods return early and log nothing
     * while it is null.
     */
    private var emotePickerLocation: EmotePickerLocation? = null

    /**
     * Starts with no channel, so picker requests made before setChannel show emote sets for a null
     * channel id and track with default properties.
     */
    private val stateMachine: StateMachine<State, UpdateEvent, Action> = StateMachine(
        State(channel = null),
        stateUpdater = this::processStateUpdates,
        actionHandler = this::handleAction
    )

    private val eventDispatcher = EventDispatcher<PresenterEvent>()
    /**
     * The host observes this stream for keyboard-focus, delete-text, emote-selected and
     * hide-widget requests.
     */
    val eventObserver: Flowable<PresenterEvent> = eventDispatcher.eventObserver()

    init {
        registerStateMachine(stateMachine)
        // Passes this presenter's lifecycle events on to the picker as well.
        registerSubPresentersForLifecycleEvents(emotePickerPresenter)
        observeEmotePickerEvents()
        directSubscribe(emotePickerLocationProvider.dataObserver()) { location ->
            this.emotePickerLocation = location
        }
    }

    private fun observeEmotePickerEvents() {
        directSubscribe(emotePickerPresenter.emotePickerEventObserver()) { event ->
            when (event) {
                is EmotePickerPresenter.EmotePickerEvent.HideEmotePickerWidgetRequested -> {
                    eventDispatcher.pushEvent(
                        PresenterEvent.HideEmotePickerWidgetRequested
                    )
                }
                is EmotePickerPresenter.EmotePickerEvent.ShowKeyboardRequested -> {
                    eventDispatcher.pushEvent(PresenterEvent.OpenKeyboardAndFocus)
                }
                is EmotePickerPresenter.EmotePickerEvent.DeleteTextRequested -> {
                    eventDispatcher.pushEvent(PresenterEvent.DeleteTextRequested)
                }
                is EmotePickerPresenter.EmotePickerEvent.EmoteSelected -> {
                    // The selection goes through the state machine so that tracking uses the
                    // channel held in state; the host gets the same input directly through the
                    // dispatcher.
                    stateMachine.pushEvent(UpdateEvent.RequestTrackEmoteSelected(event.input))
                    eventDispatcher.pushEvent(PresenterEvent.EmoteSelected(event.input))
                }
            }
        }
    }

    internal fun handleAction(action: Action) {
        when (action) {
            is Action.SetEmotesPickerVisibility -> {
                setEmotesPickerVisibility(action.channel, action.isVisible)
            }
            is Action.TrackEmoteSelected -> {
                trackEmoteSelected(action.channel, action.input.code, action.input.isFromRecentlyUsed)
            }
            is Action.TrackEmoteOpen -> {
                trackEmotePickerOpen(action.channel)
            }
        }
    }

    /**
     * Example: with channel C in state, InvokeEmotePickerRequested(true) keeps C and yields
     * SetEmotesPickerVisibility(C, true) then TrackEmoteOpen(C). With false it yields only the
     * hide action. ChannelInfoChanged(D) stores D and yields no action.
     */
    internal fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        val updatedChannel = when (event) {
            is UpdateEvent.ChannelInfoChanged -> event.channel
            else -> state.channel
        }

        // Only a visibility request yields this action; it is listed ahead of any tracking action.
        val emotePickerAction = (event as? UpdateEvent.InvokeEmotePickerRequested)?.let { e ->
            Action.SetEmotesPickerVisibility(updatedChannel, e.isVisible)
        }

        // Closing the picker is not tracked, and a channel change yields no action of its own.
        val otherAction = when (event) {
            is UpdateEvent.ChannelInfoChanged -> null
            is UpdateEvent.RequestTrackEmoteSelected -> Action.TrackEmoteSelected(updatedChannel, event.input)
            is UpdateEvent.InvokeEmotePickerRequested -> {
                if (event.isVisible) {
                    Action.TrackEmoteOpen(updatedChannel)
                } else {
                    null
                }
            }
        }

        val newState = state.copy(channel = updatedChannel)
        // listOfNotNull drops the absent actions, so an event may produce none, one or two.
        return newState + listOfNotNull(emotePickerAction, otherAction)
    }

    private fun trackEmotePickerOpen(info: ChannelInfo?) {
        val location = emotePickerLocation ?: return
        // Whispers, or no channel yet, log at once with default properties; the channel branch
        // needs an asynchronous subscription lookup first.
        if (location == EmotePickerLocation.Whispers || info == null) {
            chatTracker.chatEmoteOpen(
                trackingInfo = EmotePickerTrackingInfo.DefaultProperties(
                    location
                )
            )
        } else {
            // The open event is logged only after the lookup emits, so it arrives later than the
            // picker is shown.
            asyncSubscribe(
                getChatEmoteTrackingInfo(
                    location,
                    info
                )
            ) {
                chatTracker.chatEmoteOpen(it)
            }
        }
    }

    /**
     * Branches the same way as trackEmotePickerOpen and also records the emote code and whether it
     * came from the recently used category.
     */
    private fun trackEmoteSelected(info: ChannelInfo?, code: String, isFromRecentlyUsed: Boolean) {
        val location = emotePickerLocation ?: return
        if (location == EmotePickerLocation.Whispers || info == null) {
            chatTracker.chatEmoteClick(
                trackingInfo = EmotePickerTrackingInfo.DefaultProperties(
                    location
                ),
                emoteText = code,
                isRecentlyUsedCategory = isFromRecentlyUsed
            )
        } else {
            asyncSubscribe(
                getChatEmoteTrackingInfo(
                    location,
                    info
                )
            ) {
                chatTracker.chatEmoteClick(
                    trackingInfo = it,
                    emoteText = code,
                    isRecentlyUsedCategory = isFromRecentlyUsed
                )
            }
        }
    }

    private fun getChatEmoteTrackingInfo(
        location: EmotePickerLocation,
        info: ChannelInfo
    ): Single<EmotePickerTrackingInfo> {
        // A failed lookup becomes false, so the event is still logged, as not subscribed, instead
        // of being lost.
        return userSubscriptionsManager.isSubscribed(info.id)
            .onErrorReturnItem(false)
            .map { isSubscribed ->
                EmotePickerTrackingInfo.Chat(
                    location,
                    info,
                    isSubscribed
                )
            }
    }

    /**
     * Lets the picker start requesting emote sets; until this is called the picker does not
     * request them.
     */
    fun bindDrawers() {
        emotePickerPresenter.allowEmoteSetRequests()
    }

    /**
     * Only replaces the channel in state; an open picker is not refreshed.
     */
    fun setChannel(channel: ChannelInfo) {
        stateMachine.pushEvent(UpdateEvent.ChannelInfoChanged(channel))
    }

    /**
     * Only queues an event; the private overload below performs the show or hide once the state
     * machine emits the action with the current channel.
     */
    fun setEmotesPickerVisibility(isVisible: Boolean) {
        stateMachine.pushEvent(UpdateEvent.InvokeEmotePickerRequested(isVisible))
    }

    fun setWidgetContainer(viewDelegateContainer: ViewDelegateContainer) {
        emotePickerPresenter.setViewDelegateContainer(viewDelegateContainer)
    }

    private fun setEmotesPickerVisibility(info: ChannelInfo?, isVisible: Boolean) {
        if (isVisible) {
            // Refreshes the sets before showing them, passing a null id when no channel is set.
            emotePickerPresenter.refreshAndShowEmoteSets(info?.id, EmotePickerSource.Chat)
        } else {
            emotePickerPresenter.hide()
        }
    }

    /**
     * The channel is the whole state; it supplies the id for emote sets and the tracking context.
     */
    data class State(val channel: ChannelInfo?) : PresenterState, ViewDelegateState

    /**
     * Inputs to processStateUpdates; each one comes from a public method or a picker selection.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class ChannelInfoChanged(val channel: ChannelInfo) : UpdateEvent()
        data class InvokeEmotePickerRequested(val isVisible: Boolean) : UpdateEvent()
        data class RequestTrackEmoteSelected(val input: EmoteMessageInput) : UpdateEvent()
    }

    /**
     * Side effects that handleAction carries out, each with the channel as it stood when the
     * action was made.
     */
    sealed class Action : PresenterAction {
        data class TrackEmoteOpen(val channel: ChannelInfo?) : Action()
        data class TrackEmoteSelected(val channel: ChannelInfo?, val input: EmoteMessageInput) : Action()
        data class SetEmotesPickerVisibility(val channel: ChannelInfo?, val isVisible: Boolean) : Action()
    }

    /**
     * Events for the host; every one is relayed from a picker event.
     */
    sealed class PresenterEvent {
        object OpenKeyboardAndFocus : PresenterEvent()
        object DeleteTextRequested : PresenterEvent()
        data class EmoteSelected(val input: EmoteMessageInput) : PresenterEvent()
        object HideEmotePickerWidgetRequested : PresenterEvent()
    }
}
