/*
 * Decides whether the chat-restrictions banner is inflated or detached, which restriction it
 * shows, and when the restrictions bottom sheet opens. Inputs come from the restrictions fetcher,
 * the combined-chat ban-state stream, the display-type provider and the bottom-sheet presenter.
 * Each input is turned into an UpdateEvent and pushed into a StateMachine. The state updater
 * returns a new State plus Actions, and handleAction carries those out by inflating or detaching
 * the view through the factory and copying the latest restrictions and ban state into plain
 * fields. canSendMessage reads those fields synchronously, while rendering runs whenever a view
 * and a state are both present.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.combinedchat.CombinedChatBanState
import tv.twitch.android.shared.combinedchat.CombinedChatBanStateDataSource
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.util.mainThread

class ChatRestrictionsBannerPresenter @Inject constructor(
    private val chatRestrictionsBottomSheetPresenter: ChatRestrictionsBottomSheetDialogCoordinatorPresenter,
    chatRestrictionsDisplayTypeProvider: DataProvider<ChatRestrictionsDisplayType>,
    private val chatRestrictionsUtil: ChatRestrictionsUtil,
    private val chatRestrictionsDataFetcher: ChatRestrictionsDataFetcher,
    private val viewFactory: ChatRestrictionsBannerViewFactory,
    private val combinedChatDataSource: CombinedChatBanStateDataSource,
    private val chatPropertiesProvider: IChatPropertiesProvider
) : RxPresenter<ChatRestrictionsBannerPresenter.State, ChatRestrictionsBannerViewDelegate>() {
    /**
     * restrictionsState and banState stay null until their first source emits; showTimedFollow
     * marks that the timed-follow sheet should open on the next matching render.
     */
    data class State(
        val restrictionsState: ChatRestrictionsState?,
        val showTimedFollow: Boolean,
        val banState: CombinedChatBanState?
    ) : PresenterState

    sealed class Action : PresenterAction {
        object InflateBanner : Action()
        object HideBanner : Action()
        data class SetCombinedChatBanState(val banState: CombinedChatBanState) : Action()
        data class SetChatRestrictionsState(val state: ChatRestrictionsState) : Action()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class ChatRestrictionsStateUpdated(val state: ChatRestrictionsState) : UpdateEvent()
        data class ForceHideRequested(
            val forceHideBanner: Boolean,
            val bypassChatMessageRestrictions: Boolean
        ) : UpdateEvent()

        object RefreshChatRestrictionsBanner : UpdateEvent()
        data class ShowTimedFollowUpdated(val showTimedFollow: Boolean) : UpdateEvent()
        data class UserBannedInCombinedChat(val banState: CombinedChatBanState) : UpdateEvent()
    }

    /**
     * Starts with no restrictions, no ban state and the flag off, so no banner is shown before the
     * fetcher emits.
     */
    private val stateMachine = StateMachine(
        State(null, false, null),
        actionHandler = this::handleAction,
        stateUpdater = this::processStateUpdates
    )

    /**
     * These copies change only through SetCombinedChatBanState and SetChatRestrictionsState, so
     * canSendMessage can read them outside the state machine's flow.
     */
    private var banState: CombinedChatBanState? = null
    private var chatRestrictionsState: ChatRestrictionsState? = null

    init {
        registerWithContainer(viewFactory)
        registerStateMachine(stateMachine)
        registerInternalObjectForLifecycleEvents(chatRestrictionsBottomSheetPresenter)
        // Re-renders whenever either the attached view or the state changes.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            onViewAndStateChanged(
                viewDelegate,
                state
            )
        }
        // Tapping the banner opens the sheet for the type the banner shows, subject to the filter
        // in showActionSheet.
        directSubscribe(viewEventObserver()) { event ->
            showActionSheet(event.displayType)
        }
        // The sheet presenter can ask for a refresh, which recomputes inflate or hide from the
        // current state without changing it.
        directSubscribe(chatRestrictionsBottomSheetPresenter.refreshChatRestrictionBannerObserver()) {
            stateMachine.pushEvent(
                UpdateEvent.RefreshChatRestrictionsBanner
            )
        }
        directSubscribe(chatRestrictionsDisplayTypeProvider.dataObserver()) { displayType ->
            // A follower restriction arms the timed-follow sheet for the next render
            if (displayType == ChatRestrictionsDisplayType.FOLLOWER) {
                stateMachine.pushEvent(UpdateEvent.ShowTimedFollowUpdated(true))
            }
        }
    }

    /**
     * The banner exists exactly when the util finds a display type other than NONE. For example, a
     * state that resolves to NONE yields HideBanner, which detaches the view.
     */
    private fun getBannerViewAction(
        state: ChatRestrictionsState,
        banState: CombinedChatBanState?
    ) = if (chatRestrictionsUtil.getNextDisplayType(state, banState) != ChatRestrictionsDisplayType.NONE) {
        Action.InflateBanner
    } else {
        Action.HideBanner
    }

    /**
     * Runs the side effects that processStateUpdates returns; it never changes State itself.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.InflateBanner -> {
                viewFactory.inflate()
            }
            is Action.HideBanner -> {
                viewFactory.detach()
            }
            is Action.SetCombinedChatBanState -> {
                banState = action.banState
            }
            is Action.SetChatRestrictionsState -> {
                chatRestrictionsState = action.state
            }
        }
    }

    /**
     * Nothing is rendered while restrictionsState is null or the display type is NONE, and the
     * view is then left as the last inflate or hide action set it.
     */
    private fun onViewAndStateChanged(viewDelegate: ChatRestrictionsBannerViewDelegate, state: State) {
        state.restrictionsState?.let { restrictionsState ->
            val nextDisplayType = chatRestrictionsUtil.getNextDisplayType(restrictionsState, state.banState)
            if (nextDisplayType != ChatRestrictionsDisplayType.NONE) {
                viewDelegate.render(ChatRestrictionsBannerViewDelegate.State(nextDisplayType))
                // The timed-follow sheet opens once. For example, FOLLOWER from the provider sets
                // the flag, the next render that resolves to FOLLOWER_TIMED shows the sheet, and
                // resetting the flag stops later renders from reopening it.
                if (state.showTimedFollow && nextDisplayType == ChatRestrictionsDisplayType.FOLLOWER_TIMED) {
                    showActionSheet(nextDisplayType)
                    stateMachine.pushEvent(UpdateEvent.ShowTimedFollowUpdated(false))
                }
            }
        }
    }

    private fun processStateUpdates(
        state: State,
        updateEvent: UpdateEvent
    ): StateAndAction<State, Action> = when (updateEvent) {
        is UpdateEvent.ChatRestrictionsStateUpdated -> {
            val newState = state.copy(
                restrictionsState = updateEvent.state
            )
            // The new restrictions are judged against the ban state already in State.
            newState +
                Action.SetChatRestrictionsState(updateEvent.state) +
                getBannerViewAction(updateEvent.state, state.banState)
        }
        is UpdateEvent.ForceHideRequested -> {
            // Before the first restrictions state arrives, a force-hide request is dropped and
            // leaves the state unchanged rather than being kept for later.
            state.restrictionsState?.let { restrictionsState ->
                val newState = restrictionsState.copy(
                    forceHideRestrictionsBanner = updateEvent.forceHideBanner,
                    bypassSendChatMessageRestrictions = updateEvent.bypassChatMessageRestrictions
                )
                state.copy(
                    restrictionsState = newState
                ) + Action.SetChatRestrictionsState(
                    newState
                ) + getBannerViewAction(
                    newState,
                    state.banState
                )
            } ?: noAction(state)
        }
        UpdateEvent.RefreshChatRestrictionsBanner -> {
            // The action term is null when there is no restrictions state yet, so only the
            // unchanged state is returned.
            state +
                (state.restrictionsState?.let { getBannerViewAction(it, state.banState) })
        }
        is UpdateEvent.UserBannedInCombinedChat -> {
            // The banner decision uses the incoming ban state, because state.banState still holds
            // the previous value here.
            state.copy(
                banState = updateEvent.banState
            ) + Action.SetCombinedChatBanState(updateEvent.banState) + (
                state.restrictionsState?.let {
                    getBannerViewAction(it, updateEvent.banState)
                }
                )
        }
        is UpdateEvent.ShowTimedFollowUpdated -> {
            // Only the flag changes, and the view is untouched until the next render.
            noAction(
                state.copy(
                    showTimedFollow = updateEvent.showTimedFollow
                )
            )
        }
    }

    /**
     * Returns true when no restrictions state has arrived yet. Otherwise it returns false whenever
     * the util asks for an action sheet, even for the alias-banned types that showActionSheet then
     * skips.
     */
    fun canSendMessage(): Boolean {
        this.chatRestrictionsState?.let { state ->
            val displayType = chatRestrictionsUtil.getNextDisplayType(state, this.banState, true)
            if (chatRestrictionsUtil.shouldShowActionSheet(displayType)) {
                showActionSheet(displayType)
                return false
            }
        }
        return true
    }

    override fun onActive() {
        super.onActive()
        // Each fetched state feeds both this state machine and the sheet presenter, so both act on
        // the same restrictions.
        asyncSubscribe(chatRestrictionsDataFetcher.observeChatInputModelChanges(), DisposeOn.INACTIVE) {
            stateMachine.pushEvent(UpdateEvent.ChatRestrictionsStateUpdated(it))
            chatRestrictionsBottomSheetPresenter.updateChatRestrictionsState(it)
        }

        // Restarts the ban-state stream whenever the broadcaster changes, so events for a previous
        // channel stop arriving. Like the fetcher subscription, this one ends when the presenter
        // goes inactive.
        directSubscribe(
            chatPropertiesProvider.chatBroadcaster()
                .switchMap { broadcaster ->
                    combinedChatDataSource.observeBanStateForChannel(broadcaster.channelInfo.id.toString())
                }.mainThread(),
            DisposeOn.INACTIVE
        ) {
            stateMachine.pushEvent(UpdateEvent.UserBannedInCombinedChat(it))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fetcher is torn down only on destroy, since its subscription here already ends at
        // INACTIVE.
        chatRestrictionsDataFetcher.onDestroy()
    }

    /**
     * Both flags are stored into the restrictions state and then decide inflate or hide, as the
     * ForceHideRequested branch shows.
     */
    fun setForceHideBanner(forceHideBanner: Boolean, bypassChatMessageRestrictions: Boolean) {
        stateMachine.pushEvent(UpdateEvent.ForceHideRequested(forceHideBanner, bypassChatMessageRestrictions))
    }

    fun showActionSheet(displayType: ChatRestrictionsDisplayType) {
        // Only EMAIL_ALIAS_BANNED and PHONE_ALIAS_BANNED are filtered out, and every other type,
        // NONE included, is passed on to the sheet presenter.
        if (noActionSheetRestrictions.contains(displayType)) {
            return
        } else {
            chatRestrictionsBottomSheetPresenter.show(displayType)
        }
    }

    companion object {
        // Restrictions that only show the banner, never the bottom sheet
        val noActionSheetRestrictions = setOf(
            ChatRestrictionsDisplayType.EMAIL_ALIAS_BANNED,
            ChatRestrictionsDisplayType.PHONE_ALIAS_BANNED
        )
    }
}
