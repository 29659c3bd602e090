/*
 * Coordinates the chat restrictions bottom sheet through a state machine. Callers store the latest
 * ChatRestrictionsState with updateChatRestrictionsState and ask for a sheet with show. Each sheet
 * request reads the stored state, so it should be updated first. An impression is tracked only
 * when that state carries channel info. A sheet result of ActionTaken pushes the display type to
 * the updater and routes to a follow, login, email or phone flow, while
 * RefreshRestrictionsRequested is re-emitted to subscribers of the refresh observer.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType

class ChatRestrictionsBottomSheetDialogCoordinatorPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val chatRestrictionsBannerTracker: ChatRestrictionsBannerTracker,
    private val chatRestrictionsDataFetcher: ChatRestrictionsDataFetcher,
    private val chatRestrictionsDisplayTypeUpdater: DataUpdater<ChatRestrictionsDisplayType>,
    private val chatRestrictionsRouter: ChatRestrictionsRouter,
    private val emailRouter: EmailRouter,
    private val loginRouter: LoginRouter,
    private val settingsRouter: SettingsRouter,
) : BasePresenter() {

    /**
     * Inputs to the state machine; show and updateChatRestrictionsState each push exactly one of
     * these.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class BottomSheetRequested(val displayType: ChatRestrictionsDisplayType) : UpdateEvent()
        data class ChatRestrictionsStateUpdated(val state: ChatRestrictionsState) : UpdateEvent()
    }

    /**
     * Keeps the last restrictions state pushed in, which every later sheet request reads, together
     * with the most recently requested display type.
     */
    data class State(
        val chatRestrictionsState: ChatRestrictionsState,
        val displayType: ChatRestrictionsDisplayType,
    ) : PresenterState

    sealed class Action : PresenterAction {
        data class ShowBottomSheet(
            val chatRestrictionsState: ChatRestrictionsState,
            val displayType: ChatRestrictionsDisplayType,
        ) : Action()

        /**
         * Runs the same handling as an ActionTaken result returned by the sheet.
         */
        data class HandleActionTaken(
            val channel: ChannelInfo?,
            val displayType: ChatRestrictionsDisplayType,
        ) : Action()

        data class TrackImpression(
            val channelInfo: ChannelInfo,
            val displayType: ChatRestrictionsDisplayType,
        ) : Action()
    }

    /**
     * Starts from a default ChatRestrictionsState and NONE, so calling show before any state
     * update opens the sheet with that default state.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State(
            ChatRestrictionsState(),
            ChatRestrictionsDisplayType.NONE,
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates,
    )

    private fun handleAction(action: Action) {
        when (action) {
            is Action.ShowBottomSheet -> {
                // The callback runs when the sheet reports a result; results other than the two
                // matched below are ignored.
                chatRestrictionsRouter.showChatRestrictionBottomSheet(
                    action.chatRestrictionsState,
                    action.displayType
                ) { fragmentResult ->
                    if (fragmentResult is ChatRestrictionsBottomSheetFragment.FragmentResult.ActionTaken) {
                        handleActionTaken(fragmentResult.channel, fragmentResult.displayType)
                    } else if (fragmentResult == ChatRestrictionsBottomSheetFragment.FragmentResult.RefreshRestrictionsRequested) {
                        // The dispatcher is declared further down the class body, but this lambda
                        // only runs after a sheet is shown, so by then construction has finished
                        // and it exists.
                        refreshRestrictionsBannerEventDispatcher.pushEvent(Unit)
                    }
                }
            }

            is Action.HandleActionTaken -> {
                handleActionTaken(action.channel, action.displayType)
            }

            is Action.TrackImpression -> {
                trackImpression(action.channelInfo, action.displayType)
            }
        }
    }

    private fun processStateUpdates(
        currentState: State,
        updateEvent: UpdateEvent,
    ): StateAndAction<State, Action> {
        // Example: BottomSheetRequested(FOLLOWER) with stored channelInfo present yields
        // displayType FOLLOWER plus ShowBottomSheet then TrackImpression; when channelInfo is
        // null, listOfNotNull drops the impression, leaving only ShowBottomSheet.
        return when (updateEvent) {
            is UpdateEvent.BottomSheetRequested ->
                currentState.copy(displayType = updateEvent.displayType) +
                    listOfNotNull<Action>(
                        Action.ShowBottomSheet(
                            currentState.chatRestrictionsState,
                            updateEvent.displayType,
                        ),
                        currentState.chatRestrictionsState.channelInfo?.let {
                            Action.TrackImpression(
                                it,
                                updateEvent.displayType,
                            )
                        },
                    )

            is UpdateEvent.ChatRestrictionsStateUpdated ->
                currentState.copy(chatRestrictionsState = updateEvent.state).noAction()
        }
    }

    private fun trackImpression(
        channelInfo: ChannelInfo,
        chatRestrictionsDisplayType: ChatRestrictionsDisplayType,
    ) {
        chatRestrictionsBannerTracker.chatInputImpression(
            channelInfo,
            chatRestrictionsDisplayType
        )
    }

    private fun handleActionTaken(
        channel: ChannelInfo?,
        displayType: ChatRestrictionsDisplayType
    ) {
        // The type is pushed before routing, for every display type, including those the when
        // below does nothing for.
        chatRestrictionsDisplayTypeUpdater.pushUpdate(displayType)
        when (displayType) {
            // VERIFIED and CHANNEL_EMAIL_VERIFICATION both open the same verify-email dialog, and
            // both phone types open phone number settings.
            ChatRestrictionsDisplayType.VERIFIED -> handleVerified()
            ChatRestrictionsDisplayType.FOLLOWER -> handleFollower(channel)
            ChatRestrictionsDisplayType.LOGIN -> handleLogin(channel)
            ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION -> navigateToEmailSettings()
            ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION -> navigateToPhoneSettings()
            ChatRestrictionsDisplayType.PHONE_VERIFICATION -> navigateToPhoneSettings()
            else -> {}
        }
    }

    private fun handleFollower(channel: ChannelInfo?) {
        // With no channel, nothing is followed and no error is raised.
        if (channel != null) {
            chatRestrictionsDataFetcher.followChannel(channel)
        }
    }

    private fun handleLogin(channel: ChannelInfo?) {
        // With a null channel, streamName is stored as null and channelId falls back to 0, while
        // the player launch flag is still set.
        val bundle = Bundle()
        bundle.putString("streamName", channel?.name)
        bundle.putInt("channelId", channel?.id ?: 0)
        bundle.putBoolean("forceLaunchPlayer", true)
        // The destination is passed by ordinal, so the stored number depends on the declaration
        // order of Destinations.
        bundle.putInt("destinationOrdinal", Destinations.Stream.ordinal)
        loginRouter.showLoginActivity(
            activity,
            LoginSource.ChatMessageInput,
            bundle
        )
    }

    private fun handleVerified() {
        emailRouter.showVerifyEmailDialog(
            activity,
            EmailRouter.PostVerifyAccountDestination.ChatInputBox
        )
    }

    private fun navigateToEmailSettings() {
        emailRouter.showVerifyEmailDialog(
            activity,
            EmailRouter.PostVerifyAccountDestination.ChatInputBox
        )
    }

    private fun navigateToPhoneSettings() {
        // Opens the phone number settings page directly on top of the activity given to this
        // presenter.
        settingsRouter.showSettings(
            activity,
            SettingsDestination.PhoneNumberSettings,
            null,
            "chat",
            "chat"
        )
    }

    /**
     * Emits Unit each time a sheet asks for the restrictions to be refreshed; callers subscribe
     * through refreshChatRestrictionBannerObserver.
     */
    private val refreshRestrictionsBannerEventDispatcher = EventDispatcher<Unit>()

    init {
        // Runs after stateMachine is initialised above, since property initialisers and init
        // blocks execute in declaration order.
        registerStateMachine(stateMachine)
    }

    fun refreshChatRestrictionBannerObserver(): Flowable<Unit> =
        refreshRestrictionsBannerEventDispatcher.eventObserver()

    /**
     * Goes through the state machine so the requested type is recorded and the sheet is built from
     * the latest stored restrictions state.
     */
    fun show(displayType: ChatRestrictionsDisplayType) {
        stateMachine.pushEvent(UpdateEvent.BottomSheetRequested(displayType))
    }

    /**
     * Stores the state for later sheet requests without showing anything.
     */
    fun updateChatRestrictionsState(state: ChatRestrictionsState) {
        stateMachine.pushEvent(UpdateEvent.ChatRestrictionsStateUpdated(state))
    }
}
