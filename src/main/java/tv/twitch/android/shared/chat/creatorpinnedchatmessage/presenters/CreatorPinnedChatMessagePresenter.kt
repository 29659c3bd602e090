/*
 * Shows the channel's creator-pinned chat message as a community highlight and keeps it in step
 * with the server and the viewer's actions. The presenter watches the broadcaster's channel,
 * fetches its pinned message, pairs it with the viewer's chat role and pushes the result into a
 * state machine. processStateUpdates turns each UpdateEvent into a new State plus Actions, and
 * actionHandler carries those out: it pushes highlight events, refreshes the banner and expanded
 * sub-presenters, dispatches chat requests, sends analytics and arms a client-side unpin timer.
 * Loaded state remembers which pin ids the viewer dismissed, so later updates for those ids change
 * state but trigger no actions.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.presenters

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics.CreatorPinnedChatMessageTracker
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics.PinnedChatMessageCommonTrackingModel
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics.PinnedChatMessageTrackingAction
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.analytics.PinnedChatMessageUserRole
import tv.twitch.android.shared.chat.events.ChatRequest
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanFactory
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageFetcher
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageState
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.observables.ChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedContainerHeight
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedPlacement
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.TwitchTimer
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * The banner and expanded presenters render the collapsed pill and the overlay for the same pinned
 * message, and this presenter feeds both of them the same model.
 */
class CreatorPinnedChatMessagePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val creatorPinnedChatMessageBannerPresenter: CreatorPinnedChatMessageBannerPresenter,
    private val creatorPinnedChatMessageExpandedPresenter: CreatorPinnedChatMessageExpandedPresenter,
    private val pinnedChatMessageFetcher: PinnedChatMessageFetcher,
    private val chatConnectionController: ChatConnectionController,
    private val chatMessageSpanFactory: ChatMessageSpanFactory,
    private val chatPropertiesProvider: ChatPropertiesProvider,
    private val pinnedChatTracker: CreatorPinnedChatMessageTracker,
    private val coreDateUtil: CoreDateUtil,
    private val twitchTimer: TwitchTimer,
    private val chatRequestDispatcher: DataUpdater<ChatRequest>,
    private val oneChatEventProvider: DataProvider<OneChatEvent>,
) : RxPresenter<CreatorPinnedChatMessagePresenter.State, BaseViewDelegate>() {

    /**
     * Starts in None, so a message must arrive before any click event has an effect; every Action
     * returned by processStateUpdates is passed to actionHandler.
     */
    private val stateMachine = StateMachine(
        initialState = State.None,
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    /**
     * Holds the one pending unpin timer; startUnpinTimer disposes the previous one before it
     * assigns a new one, and the delegate also disposes it when the view detaches.
     */
    private var disposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    init {
        // Registering here, before onActive runs, ensures the state machine is wired up before
        // setupPinnedMessage starts pushing events into it.
        registerStateMachine(stateMachine)
        // The sub-presenters then follow this presenter's lifecycle, so their own event streams
        // are live whenever setupPinnedMessage subscribes to them.
        registerSubPresentersForLifecycleEvents(
            creatorPinnedChatMessageBannerPresenter,
            creatorPinnedChatMessageExpandedPresenter
        )
    }

    /**
     * A pure reducer: it only builds the next State and the Actions to run, and leaves every side
     * effect to actionHandler.
     */
    private fun processStateUpdates(
        currentState: State,
        update: UpdateEvent
    ): StateAndAction<State, Action> = when (update) {
        is UpdateEvent.MessageUpdate -> {
            // The impression is tracked only for a new active id. For example, Loaded with id "a"
            // followed by another update for "a" yields three actions, while an update for "b"
            // yields four. takeUnless then drops the whole list if the incoming id was dismissed,
            // so a hidden pin never reappears or restarts its timer.
            val actions = listOfNotNull(
                Action.MaybeAddHighlight(update.creatorPinnedChatMessageModel),
                Action.UpdateMessageState(update.creatorPinnedChatMessageModel),
                Action.StartUnpinTimer(update.creatorPinnedChatMessageModel.time.timeMessageUnpinnedMS),
                Action.TrackPinnedChatImpression(
                    update.creatorPinnedChatMessageModel,
                    update.userRole
                ).takeIf { isNewMessage(currentState, update) }
            ).takeUnless { messageWasDismissed(currentState, update) }
            // The model and role are replaced even when the message was dismissed. The dismissed
            // set carries over from Loaded and starts empty from None.
            State.Loaded(
                pinnedMessage = update.creatorPinnedChatMessageModel,
                userRole = update.userRole,
                dismissedMessageIds = when (currentState) {
                    is State.Loaded -> currentState.dismissedMessageIds
                    is State.None -> emptySet()
                }
            ) + (actions ?: emptyList())
        }
        is UpdateEvent.CollapseClicked -> when (currentState) {
            is State.Loaded -> currentState + Action.CollapseContainer(
                creatorPinnedChatMessageModel = currentState.pinnedMessage,
                userRole = currentState.userRole,
            )
            else -> noAction(currentState)
        }
        is UpdateEvent.ExpandClicked -> when (currentState) {
            is State.Loaded -> currentState + Action.ExpandContainer(
                creatorPinnedChatMessageModel = currentState.pinnedMessage,
                userRole = currentState.userRole,
            )
            else -> noAction(currentState)
        }
        is UpdateEvent.AuthorClicked -> when (currentState) {
            is State.Loaded -> currentState + Action.TrackAuthorClick(
                creatorPinnedChatMessageModel = currentState.pinnedMessage,
                userRole = currentState.userRole
            ) + Action.ShowUserDialog(update.author)
            else -> noAction(currentState)
        }
        is UpdateEvent.HideMessage -> when (currentState) {
            is State.Loaded -> currentState.copy(
                dismissedMessageIds = currentState.dismissedMessageIds + currentState.pinnedMessage.common.id
            ) + Action.HideMessage(
                creatorPinnedChatMessageModel = currentState.pinnedMessage,
                userRole = currentState.userRole
            )
            else -> noAction(currentState)
        }
        // Banner, collapse, expand, author and hide events are ignored while in None, so a click
        // that races an unpin does nothing.
        UpdateEvent.BannerClicked -> when (currentState) {
            is State.Loaded -> currentState + Action.ToggleCompact
            else -> noAction(currentState)
        }
        // Going back to None also drops dismissedMessageIds. If the same id is pinned again after
        // an unpin, it therefore counts as new and is shown and tracked again.
        UpdateEvent.UnpinMessage -> when (currentState) {
            is State.Loaded -> State.None + Action.RemoveHighlight
            else -> noAction(currentState)
        }
    }

    /**
     * Runs each Action's side effects. It makes no state changes, so any follow-up has to come
     * back in as a new UpdateEvent.
     */
    private fun actionHandler(
        action: Action
    ) {
        // The when is exhaustive over the sealed Action class, so a new Action subclass will not
        // compile until it is handled here.
        when (action) {
            is Action.MaybeAddHighlight -> {
                // The highlight id check keeps repeated updates for a pin that is already shown from
                // pushing a second highlight with the same pill id.
                if (!communityHighlightUpdater.isActiveHighlight("creator_pinned_message")) {
                    // The highlight is registered with the banner presenter's provider as its pill
                    // view. The expanded view is supplied only later, by ExpandContainer.
                    communityHighlightUpdater.pushEvent(
                        CommunityHighlightUpdate.AddCommunityHighlight(
                            CommunityHighlightViewModel(
                                highlightId = "creator_pinned_message",
                                eventType = CommunityHighlightType.CreatorPinnedMessage,
                                bannerViewDelegate = CommunityHighlightView.HighlightViewDelegateProvider(
                                    provider = creatorPinnedChatMessageBannerPresenter.highlightProvider
                                )
                            )
                        )
                    )
                }
            }
            is Action.RemoveHighlight -> {
                // Removal goes by event type rather than highlight id, which clears the
                // pinned-message highlight whatever id it was added under.
                communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.RemoveCommunityHighlight(
                        eventType = CommunityHighlightType.CreatorPinnedMessage
                    )
                )
            }
            is Action.HideMessage -> {
                // Hiding removes the highlight in the same way as an unpin, but the state stays
                // Loaded with the id recorded as dismissed, so later updates for it stay silent.
                communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.RemoveCommunityHighlight(
                        eventType = CommunityHighlightType.CreatorPinnedMessage
                    )
                )
                pinnedChatTracker.trackPinnedChatAction(
                    action = PinnedChatMessageTrackingAction.HideMessage,
                    userRole = action.userRole,
                    commonProperties = createTrackingProperties(action.creatorPinnedChatMessageModel)
                )
            }
            is Action.ExpandContainer -> {
                // The expanded view is shown as an overlay that sizes to its content, and it is
                // found through the same highlight id that MaybeAddHighlight used.
                communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.ExpandHighlightByProvider(
                        highlightId = "creator_pinned_message",
                        expandedViewProvider = creatorPinnedChatMessageExpandedPresenter.highlightProvider,
                        expandedPlacement = CommunityHighlightExpandedPlacement.Overlay,
                        expandedContainerHeight = CommunityHighlightExpandedContainerHeight.WRAP_CONTENT
                    )
                )
                pinnedChatTracker.trackPinnedChatAction(
                    action = PinnedChatMessageTrackingAction.ExpandMessage,
                    userRole = action.userRole,
                    commonProperties = createTrackingProperties(action.creatorPinnedChatMessageModel)
                )
            }
            is Action.CollapseContainer -> {
                // Collapsing goes by event type, matching how RemoveHighlight addresses the
                // highlight.
                communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.CollapseHighlight(
                        eventType = CommunityHighlightType.CreatorPinnedMessage
                    )
                )
                pinnedChatTracker.trackPinnedChatAction(
                    action = PinnedChatMessageTrackingAction.CollapseMessage,
                    userRole = action.userRole,
                    commonProperties = createTrackingProperties(action.creatorPinnedChatMessageModel)
                )
            }
            is Action.ToggleCompact -> {
                // No model or role is tracked for this toggle, unlike expand and collapse.
                communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ToggleCompact)
            }
            is Action.ShowUserDialog -> {
                // The actual user dialog is opened by whatever consumes ChatRequest updates, not
                // by this presenter.
                chatRequestDispatcher.pushUpdate(
                    ChatRequest.ShowUserActions(action.user)
                )
            }
            is Action.StartUnpinTimer -> startUnpinTimer(action.unpinTime)
            is Action.UpdateMessageState -> {
                // Each sub-presenter gets its own span from a separate createSpannedPinnedMessage
                // call, so the message tokens are parsed twice for every update.
                creatorPinnedChatMessageBannerPresenter.updateMessageState(
                    action.creatorPinnedChatMessageModel,
                    createSpannedPinnedMessage(action.creatorPinnedChatMessageModel)
                )
                // The expanded presenter is updated even while collapsed, so it already shows the
                // latest text when it is next expanded.
                creatorPinnedChatMessageExpandedPresenter.updateMessageState(
                    action.creatorPinnedChatMessageModel,
                    createSpannedPinnedMessage(action.creatorPinnedChatMessageModel)
                )
            }
            is Action.TrackAuthorClick -> pinnedChatTracker.trackPinnedChatAction(
                action = PinnedChatMessageTrackingAction.ViewSender,
                userRole = action.userRole,
                commonProperties = createTrackingProperties(action.creatorPinnedChatMessageModel)
            )
            is Action.TrackPinnedChatImpression -> pinnedChatTracker.trackPinnedChatMessageImpression(
                commonProperties = createTrackingProperties(action.creatorPinnedChatMessageModel)
            )
        }
    }

    /**
     * Disposes the pending timer, if any, without clearing the field. A disposed timer will no
     * longer push UnpinMessage.
     */
    private fun clearOldBannerUnpinTimers() {
        disposable?.dispose()
    }

    /**
     * Mentions are styled but links are disabled and no username click listener is set, so the
     * span is inert; author clicks come only from the expanded presenter's events.
     */
    private fun createSpannedPinnedMessage(model: CreatorPinnedChatUiModel): CharSequence {
        return chatMessageSpanFactory.parseChatMessageTokens(
            context = activity,
            chatMessageInterface = model.common.pinnedMessage,
            mentionEnabled = true,
            linksEnabled = false,
            webViewSource = WebViewSource.Other,
            usernameClickListener = null,
            dismissUrl = null,
            textStyle = TextStyle.ChatMessage,
            videoId = model.common.pinnedMessage.messageId,
            containsPotentialFollowerEmotes = emptySet(),
            cachedCheermotesHelper = null,
        )
    }

    /**
     * Every tracking call builds its shared properties here, from the pin id, the pinned chat
     * message id, the channel and the author.
     */
    private fun createTrackingProperties(model: CreatorPinnedChatUiModel): PinnedChatMessageCommonTrackingModel {
        return PinnedChatMessageCommonTrackingModel(
            channelId = model.common.channelId,
            pinnedMessageId = model.common.id,
            messageId = model.common.pinnedMessage.messageId,
            messageSenderId = model.common.author.authorUserId
        )
    }

    /**
     * switchMap drops the fetch for the previous channel whenever broadcaster info emits again.
     * This keeps a stale channel's pin from arriving after a channel change.
     */
    private fun getPinnedMessageOptional(): Flowable<Optional<CreatorPinnedChatUiModel>> {
        return chatConnectionController.observeBroadcasterInfo()
            .switchMap {
                // The numeric channel id is passed to the fetcher as a string.
                pinnedChatMessageFetcher.getCreatorPinnedMessage(it.channelInfo.id.toString())
            }
    }

    /**
     * The checks are ordered by rank, so a status flagged as both broadcaster and mod resolves to
     * Broadcaster.
     */
    private fun getUserRole(status: ChatUserStatus): PinnedChatMessageUserRole {
        return when {
            status.isBroadcaster -> PinnedChatMessageUserRole.Broadcaster
            status.isMod -> PinnedChatMessageUserRole.Moderator
            else -> PinnedChatMessageUserRole.Viewer
        }
    }

    /**
     * From None, any active pin is new. From Loaded, a pin is new only if its id differs from the
     * current one and it is active, so role-only re-emissions for the same pin are not counted
     * again.
     */
    private fun isNewMessage(currentState: State, update: UpdateEvent.MessageUpdate): Boolean {
        return when (currentState) {
            is State.None -> update.creatorPinnedChatMessageModel.state == PinnedChatMessageState.Active
            is State.Loaded -> currentState.pinnedMessage.common.id != update.creatorPinnedChatMessageModel.common.id &&
                update.creatorPinnedChatMessageModel.state == PinnedChatMessageState.Active
        }
    }

    /**
     * Only ids dismissed through HideMessage count. None has no memory, so it always answers
     * false.
     */
    private fun messageWasDismissed(currentState: State, update: UpdateEvent.MessageUpdate): Boolean {
        return when (currentState) {
            is State.None -> false
            is State.Loaded -> {
                currentState.dismissedMessageIds.contains(update.creatorPinnedChatMessageModel.common.id)
            }
        }
    }

    /**
     * combineLatest emits only after both the pin and the user status have emitted once. After
     * that, a change in either one re-emits the pair, so a role change re-sends a MessageUpdate
     * for the current pin.
     */
    private fun pinnedMessageAndUserRoleObserver(): Flowable<Pair<Optional<CreatorPinnedChatUiModel>, PinnedChatMessageUserRole>> {
        return Flowable.combineLatest(
            getPinnedMessageOptional(),
            chatPropertiesProvider.chatUserStatus()
        ) { pinnedMessage, chatUserStatus ->
            pinnedMessage to getUserRole(chatUserStatus)
        }
    }

    /**
     * Subscribes every input to the state machine. Each subscription is disposed when the
     * presenter goes inactive, so calling this again on each onActive does not stack duplicate
     * subscribers.
     */
    private fun setupPinnedMessage() {
        // The destructured pair holds the optional pinned message and the role derived from the
        // current chat user status.
        pinnedMessageAndUserRoleObserver().directSubscribe(DisposeOn.INACTIVE) { (message, role) ->
            val pinnedChatMessage = message.get()
            // An empty Optional pushes no event, so the current state, including any shown pin, is
            // left unchanged.
            if (pinnedChatMessage != null) {
                // An update whose pin is not Active unpins right away instead of waiting for the
                // timer.
                if (pinnedChatMessage.state == PinnedChatMessageState.Active) {
                    stateMachine.pushEvent(
                        UpdateEvent.MessageUpdate(
                            creatorPinnedChatMessageModel = pinnedChatMessage,
                            userRole = role
                        )
                    )
                } else {
                    stateMachine.pushEvent(UpdateEvent.UnpinMessage)
                }
            }
        }
        // Banner clicks toggle the compact pill, while its expand button goes through the same
        // ExpandClicked path as a pill expansion.
        creatorPinnedChatMessageBannerPresenter.eventObserver().directSubscribe(DisposeOn.INACTIVE) { event ->
            when (event) {
                is CreatorPinnedChatMessageBannerPresenter.PresenterEvent.BannerClicked -> {
                    stateMachine.pushEvent(UpdateEvent.BannerClicked)
                }
                is CreatorPinnedChatMessageBannerPresenter.PresenterEvent.ExpandClicked -> {
                    stateMachine.pushEvent(UpdateEvent.ExpandClicked)
                }
            }
        }
        // These events come from the expanded overlay view, and each one becomes the matching
        // UpdateEvent.
        creatorPinnedChatMessageExpandedPresenter.eventObserver().directSubscribe(DisposeOn.INACTIVE) { event ->
            when (event) {
                is CreatorPinnedChatMessageExpandedPresenter.PresenterEvent.Collapse -> {
                    stateMachine.pushEvent(UpdateEvent.CollapseClicked)
                }
                is CreatorPinnedChatMessageExpandedPresenter.PresenterEvent.AuthorClicked -> {
                    // The author is turned into a ChatMessageUser with a numeric id, the user name
                    // and null as the third argument, which is the shape
                    // ChatRequest.ShowUserActions expects.
                    stateMachine.pushEvent(
                        UpdateEvent.AuthorClicked(
                            ChatMessageUser(
                                event.author.authorUserId.toInt(),
                                event.author.authorUserName,
                                null
                            )
                        )
                    )
                }
                is CreatorPinnedChatMessageExpandedPresenter.PresenterEvent.DismissMessage -> {
                    // The dismissed id is read from the state at reduce time, so this event
                    // carries no id of its own.
                    stateMachine.pushEvent(UpdateEvent.HideMessage)
                }
            }
        }

        // Expand when the pinned message's highlight pill gets expanded
        oneChatEventProvider.dataObserver()
            .ofType(OneChatEvent.HighlightPillExpanded::class.java)
            .filter {
                // Pill expansions for other highlight types pass through the same provider, so
                // only the pinned-message type is acted on.
                it.type == CommunityHighlightType.CreatorPinnedMessage
            }
            .directSubscribe(DisposeOn.INACTIVE) {
                // Reuses ExpandClicked, so expanding from the pill and from the banner both track
                // ExpandMessage in the same way.
                stateMachine.pushEvent(UpdateEvent.ExpandClicked)
            }
    }

    /**
     * Unpins the message on the client once its unpin time has passed.
     */
    private fun startUnpinTimer(unpinTime: Long?) {
        // A null unpin time means the pin has no client-side expiry. Any earlier timer is still
        // cleared, so an older pin's expiry cannot unpin this one.
        if (unpinTime != null) {
            // The delay is relative to now. For example, an unpin time of 10_000 with a current
            // time of 4_000 gives a 6_000 ms delay.
            val difference = unpinTime - coreDateUtil.currentTimeInMillis
            // Disposing first ensures only the latest pin's timer can fire. Repeated updates for
            // the same pin simply restart it.
            clearOldBannerUnpinTimers()
            // When the delay ends, UnpinMessage goes through the reducer, which acts only while in
            // Loaded.
            disposable = twitchTimer.delay(difference, TimeUnit.MILLISECONDS).safeSubscribe {
                stateMachine.pushEvent(UpdateEvent.UnpinMessage)
            }
        } else {
            clearOldBannerUnpinTimers()
        }
    }

    /**
     * Runs on every activation, and the subscriptions made by setupPinnedMessage end on the next
     * inactive transition.
     */
    override fun onActive() {
        super.onActive()
        setupPinnedMessage()
    }

    /**
     * The presenter renders nothing directly; the state only guards which events have an effect
     * and carries the dismissed ids.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object None : State()
        /**
         * dismissedMessageIds accumulates ids for as long as the state stays Loaded, and it is
         * reset only by an unpin.
         */
        data class Loaded(
            val pinnedMessage: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole,
            val dismissedMessageIds: Set<String>,
        ) : State()
    }

    /**
     * Each UpdateEvent is an input to processStateUpdates, from the fetcher, the sub-presenters,
     * the pill provider or the unpin timer.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Pushed only for pins whose state is Active, once for each emission of the combined pin
         * and role stream.
         */
        data class MessageUpdate(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole
        ) : UpdateEvent()
        object BannerClicked : UpdateEvent()
        object ExpandClicked : UpdateEvent()
        object CollapseClicked : UpdateEvent()
        data class AuthorClicked(val author: ChatMessageUser) : UpdateEvent()
        object HideMessage : UpdateEvent()
        /**
         * Comes either from a non-active server state or from the client timer started by
         * StartUnpinTimer.
         */
        object UnpinMessage : UpdateEvent()
    }

    /**
     * Each Action is a side effect carried out by actionHandler. Most carry the model and role so
     * tracking can describe the pin.
     */
    sealed class Action : PresenterAction {
        /**
         * "Maybe" because actionHandler adds the highlight only when no highlight with that id is
         * already active.
         */
        data class MaybeAddHighlight(val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel) : Action()
        object RemoveHighlight : Action()
        data class CollapseContainer(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole
        ) : Action()
        data class ExpandContainer(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole
        ) : Action()
        data class UpdateMessageState(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
        ) : Action()
        object ToggleCompact : Action()
        data class HideMessage(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole
        ) : Action()
        /**
         * Holds the absolute unpin time in milliseconds, compared against CoreDateUtil's current
         * time. Null means the pin has no client-side expiry.
         */
        data class StartUnpinTimer(val unpinTime: Long?) : Action()
        data class ShowUserDialog(val user: ChatMessageUser) : Action()
        data class TrackAuthorClick(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole
        ) : Action()
        /**
         * Only the model is used when the impression is sent; the role is carried here but is not
         * passed to the tracker.
         */
        data class TrackPinnedChatImpression(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val userRole: PinnedChatMessageUserRole
        ) : Action()
    }

    companion object
}
