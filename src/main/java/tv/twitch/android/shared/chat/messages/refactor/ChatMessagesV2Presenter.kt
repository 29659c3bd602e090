/*
 * Presenter for a chat message list. It feeds messages from ChatMessagesProvider and moderation
 * events for the current broadcaster into ChatMessagesAdapterBinder, and tracks messages and
 * mentions sent by the signed-in user. A state machine holds the channel: it starts Uninitialized
 * and becomes Initialized after setChannel, and only then does a tap on a censored part open the
 * chat-filter confirmation. Subscriptions made in attach are disposed on view detach, so each
 * attach makes them again, while sent-message events are subscribed once from init. Adapter item
 * clicks are passed on to callers of getEventObserver.
 */
package tv.twitch.android.shared.chat.messages.refactor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.chatfilters.ChatFiltersConfirmationRouter
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents
import tv.twitch.android.shared.chat.live.LiveChatMessageHandler
import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegate
import tv.twitch.android.shared.chat.messages.DeviceAnimationsSettingObserver
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessagesProvider
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.ChatDialogRouter
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.flow

class ChatMessagesV2Presenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val chatConnectionController: ChatConnectionController,
    private val chatDialogRouter: ChatDialogRouter,
    private val chatFiltersConfirmationRouter: ChatFiltersConfirmationRouter,
    private val chatMessagesAdapterBinder: ChatMessagesAdapterBinder,
    private val chatMessagesProvider: ChatMessagesProvider,
    private val chatTracker: ChatTracker,
    private val chatUserUtils: ChatUserUtils,
    private val context: Context,
    private val liveChatMessageHandler: LiveChatMessageHandler,
    private val toastUtil: ToastUtil,
    private val whispersTracker: IWhispersTracker,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    private val deviceAnimationsSettingObserver: DeviceAnimationsSettingObserver
) : RxPresenter<ChatMessagesV2Presenter.State, ChatMessagesViewDelegate>() {

    /**
     * Whether to ignore the next message sent in chat.
     */
    var ignoreNextSelfMessage = false
        private set

    /**
     * Recomputed on every ViewerInfoUpdatedEvent and read when a channel-wide MessagesClearedEvent
     * arrives: while it is true, the whole list is kept.
     */
    var isMod: Boolean = false
        private set
    /**
     * Set in attach and not reset on detach, so onDestroy cleans up the last view that was
     * attached.
     */
    private var viewDelegate: ChatMessagesViewDelegate? = null
    /**
     * Events come from setChannel and from censored-part clicks. processStateUpdates computes the
     * next state, and any action it emits goes to actionHandler.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.Uninitialized,
        actionHandler = this::actionHandler,
        stateUpdater = this::processStateUpdates
    )
    /**
     * Carries adapter item-click events out of this presenter; read through getEventObserver.
     */
    private val presenterEventDispatcher = EventDispatcher<ChatMessagesPresenter.Event>()

    init {
        // Registers the state machine before any event can be pushed to it.
        registerStateMachine(stateMachine)
        // Subscribed at construction rather than in attach, so this subscription is not repeated
        // on each re-attach.
        observeLiveMessageSentEvents()
    }

    /**
     * Action has one subtype, so this when has one branch and needs no else.
     */
    private fun actionHandler(action: Action) = when (action) {
        is Action.ShowChatFiltersConfirmation -> {
            showChatFiltersConfirmation(action.channel, action.messageId, action.trackingInfo)
        }
    }

    /**
     * Called from subscribeToChatEvents on each attach, and disposed when the view detaches.
     */
    private fun observeChannelUpdates() {
        // Switch map to the channel update events, dropping events from a different channel

        chatConnectionController.observeBroadcasterInfo()
            .switchMap { broadcaster ->
                chatConnectionController.observeChannelUpdates()
                    .filter { it.channelId == broadcaster.channelInfo.id }
            }
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                // BroadcasterInfoUpdatedEvent needs no work here, because the switchMap above
                // already follows broadcaster changes.
                when (it) {
                    is ChatChannelUpdateEvents.BroadcasterInfoUpdatedEvent -> Unit

                    is ChatChannelUpdateEvents.MessagesClearedEvent -> {
                        // clear messages for non-mods only
                        if (!isMod) {
                            chatMessagesAdapterBinder.clearMessages()
                        }
                    }
                    is ChatChannelUpdateEvents.MessageClearedEvent -> {
                        chatMessagesAdapterBinder.clearMessage(it.messageId)
                    }
                    is ChatChannelUpdateEvents.UserMessagesClearedEvent -> {
                        chatMessagesAdapterBinder.clearMessagesFromUser(it.userId)
                    }
                    is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent -> {
                        // Pushed to the adapter as well, so later clear events and the adapter
                        // both use the latest moderator status.
                        isMod = chatUserUtils.isMod(it.userInfo)
                        chatMessagesAdapterBinder.setModAccess(isMod)
                    }
                }
            }
    }

    private fun observeLiveMessageSentEvents() {
        // Reacts to results of sends and user actions made through liveChatMessageHandler, such as
        // those started by sendMessage.
        liveChatMessageHandler.observeMessagesSent().directSubscribe {
            when (it) {
                is LiveChatMessageEvents.MessageSentEvent -> {
                    chatTracker.startLiveChatMessageSent(it.message)
                }
                is LiveChatMessageEvents.BlockUserEvent -> {
                    (context as? FragmentActivity)?.let { hostActivity ->
                        chatDialogRouter.showIgnoreReasonDialog(hostActivity, it.user)
                    }
                }
                is LiveChatMessageEvents.UnblockUserSucceededEvent -> {
                    toastUtil.showToast(R.string.unblock_success)
                }
                is LiveChatMessageEvents.UnblockUserFailedEvent -> {
                    toastUtil.showToast(R.string.unblock_error)
                }
                is LiveChatMessageEvents.WhisperSentEvent -> {
                    // Whisper tracking is skipped when no user is signed in, but the toast below
                    // is still shown.
                    accountManager.username?.let { currentUsername ->
                        whispersTracker.whisper(it.user, currentUsername, true, it.threadId)
                    }

                    // The toast text is formatted with the whisper recipient taken from the event.
                    val message = context.getString(R.string.whisper_forwarded, it.user)
                    toastUtil.showToast(message)
                }
                // The other sent-message events need no reaction here.
                else -> {}
            }
        }
    }

    /**
     * Uninitialized until the first setChannel; Initialized then holds the latest channel.
     */
    sealed class State : PresenterState {
        data class Initialized(val channel: ChannelInfo) : State()
        object Uninitialized : State()
    }

    sealed class Action : PresenterAction {
        data class ShowChatFiltersConfirmation(
            val channel: ChannelInfo,
            val messageId: String,
            val trackingInfo: CensoredMessageTrackingInfo
        ) : Action()
    }

    /**
     * Internal inputs to processStateUpdates; unlike Action, they are never handled outside the
     * state machine.
     */
    internal sealed class UpdateEvent : StateUpdateEvent {
        data class ChannelInfoUpdated(val channel: ChannelInfo) : UpdateEvent()
        data class CensoredMessagePartClicked(
            val messageId: String,
            val trackingInfo: CensoredMessageTrackingInfo
        ) : UpdateEvent()
    }

    private fun showChatFiltersConfirmation(
        channel: ChannelInfo,
        messageId: String,
        trackingInfo: CensoredMessageTrackingInfo
    ) {
        // The censored message is revealed by its id only if the user confirms in the bottom
        // sheet; dismissing it leaves the message hidden.
        chatFiltersConfirmationRouter.showChatFilterConfirmationBottomSheet(
            channel = channel,
            messageId = messageId,
            trackingInfo = trackingInfo,
            onConfirmClicked = { chatMessagesAdapterBinder.revealCensoredMessage(messageId) }
        )
    }

    /**
     * Pure transition function. Example: Uninitialized with a CensoredMessagePartClicked stays
     * Uninitialized with no action, so the click is dropped for lack of a channel. Initialized(A)
     * with ChannelInfoUpdated(B) becomes Initialized(B). Initialized(B) with a click on message m
     * emits ShowChatFiltersConfirmation(B, m, info).
     */
    private fun processStateUpdates(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> = when (state) {
        is State.Uninitialized -> when (event) {
            is UpdateEvent.ChannelInfoUpdated -> State.Initialized(event.channel).noAction()
            is UpdateEvent.CensoredMessagePartClicked -> state.noAction()
        }
        is State.Initialized -> when (event) {
            is UpdateEvent.ChannelInfoUpdated -> state.copy(
                channel = event.channel
            ).noAction()

            is UpdateEvent.CensoredMessagePartClicked -> state + Action.ShowChatFiltersConfirmation(
                channel = state.channel,
                messageId = event.messageId,
                trackingInfo = event.trackingInfo
            )
        }
    }

    /**
     * Run from attach after the adapter is set on the view. Every subscription below, except the
     * content observer, is disposed on view detach.
     */
    private fun subscribeToChatEvents() {
        observeChannelUpdates()

        // withLatestFrom pairs each message with the newest state. In RxJava a message that
        // arrives before the state stream has emitted anything is dropped rather than added.
        chatMessagesProvider.messagesObserver()
            .withLatestFrom(stateObserver()) { message, state -> message to state }
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                val (message, state) = it
                // Each message is added before the username check, so users who are not signed in
                // still see the list.
                chatMessagesAdapterBinder.addMessage(message)
                // With no signed-in user there is no self-message tracking, so the rest is
                // skipped.
                val currentUsername = accountManager.username ?: return@directSubscribe
                // for messages sent by the current user, track the mentions of other users
                if (message is ChatMessage.LiveChatMessage) {
                    // The sender check ignores case. A match closes the send timing that
                    // startLiveChatMessageSent began.
                    if (currentUsername.equals(other = message.sender.username, ignoreCase = true)) {
                        chatTracker.endLiveChatMessageSent(message)

                        // Collects mentions of other users. Example: user "al" sending "@bo @al"
                        // yields only bo, because the token name lowercased equals "al".
                        val mentions = message.messageTokens.asSequence()
                            .filterIsInstance<MessageTokenV2.MentionToken>()
                            .filter { token -> token.userName.lowercase() != currentUsername }

                        mentions.forEach { mentionToken ->
                            val channel = (state as? State.Initialized)?.channel
                            chatTracker.trackChatMention(mentionToken.userName, channel)
                        }
                    }
                }
            }

        chatMessagesAdapterBinder
            .chatItemClickEventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                // Item clicks are wrapped and re-emitted unchanged for subscribers of
                // getEventObserver.
                presenterEventDispatcher.pushEvent(ChatMessagesPresenter.Event.ChatMessageClickEventReceived(it))
            }

        chatMessagesAdapterBinder
            .chatMessageClicksObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                when (it) {
                    is ChatMessageClickedEvents.CensoredMessagePartClickedEvent -> {
                        // Clicks that carry no message id are ignored, and the click only acts
                        // once the state machine is Initialized.
                        it.messageId?.let { messageId ->
                            stateMachine.pushEvent(
                                UpdateEvent.CensoredMessagePartClicked(
                                    messageId = messageId,
                                    trackingInfo = it.trackingInfo
                                )
                            )
                        }
                    }

                    is ChatMessageClickedEvents.DeletedMessageClickedEvent -> {
                        // Swaps the deleted placeholder back to the original message content under
                        // the same id.
                        it.messageId?.let { messageId ->
                            chatMessagesAdapterBinder.updateMessage(messageId, it.originalMessage)
                        }
                    }
                }
            }

        // Registered on every attach, with descendant URIs included, and unregistered in
        // onViewDetached so registrations do not pile up across re-attaches.
        context.contentResolver.registerContentObserver(
            deviceAnimationsSettingObserver.uriForContentObserver,
            true,
            deviceAnimationsSettingObserver
        )

        // Works in one direction only: turning system animations off forces the preference to
        // false, while turning them back on leaves the preference as it is.
        deviceAnimationsSettingObserver.isDeviceLevelAnimationSettingEnabled()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { isEnabled ->
                if (!isEnabled) {
                    // if the system level animation setting is turned off, force disable animations
                    chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled = false
                }
            }

        // apply the message effects animation setting to the adapter
        chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabledObserver
            .directSubscribe(DisposeOn.VIEW_DETACHED) { isEnabled ->
                chatMessagesAdapterBinder.setMessageEffectAnimationsEnabled(isEnabled)
            }
    }

    /**
     * Each call returns the dispatcher's observer; events go only to current subscribers.
     */
    internal fun getEventObserver(): Flowable<ChatMessagesPresenter.Event> {
        return presenterEventDispatcher.eventObserver()
    }

    override fun onDestroy() {
        // Cleans up the view before the base class tears down.
        viewDelegate?.cleanup()
        super.onDestroy()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Pairs with the registration in subscribeToChatEvents.
        context.contentResolver.unregisterContentObserver(deviceAnimationsSettingObserver)
    }

    /**
     * Sends a chat message through the live chat message handler.
     *
     * @param message The message to be sent
     * @param sendAction The action that describes how the message should be sent
     */
    fun sendMessage(message: String, sendAction: ChatSendAction?) {
        // Results such as the whisper or block outcome come back through observeMessagesSent,
        // which is handled in observeLiveMessageSentEvents.
        liveChatMessageHandler.sendMessage(message, sendAction)
    }

    /**
     * Set the channel to display the chat for.  This needs to be set again if you want to listen to another
     * channel's chat.
     *
     * @param channel The channel to display the chat for.
     */
    fun setChannel(channel: ChannelInfo) {
        // The handler gets the channel first; the state update then makes later censored-part
        // clicks use this channel.
        liveChatMessageHandler.setChannel(channel)
        stateMachine.pushEvent(UpdateEvent.ChannelInfoUpdated(channel))
    }

    /**
     * Shares a private callout in chat
     *
     * @param callout The callout message being shared
     */
    fun shareCalloutInChat(callout: CalloutMessageUiModel) {
        chatMessagesAdapterBinder.addMessage(ChatMessage.PrivateCalloutNotice(callout))
    }

    /**
     * Updates a shared callout message in chat
     *
     * @param messageUpdateEvent The update for the shared callout message
     */
    fun updateCalloutInChat(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        chatMessagesAdapterBinder.updatePrivateCalloutMessage(messageUpdateEvent)
    }

    override fun attach(viewDelegate: ChatMessagesViewDelegate) {
        super.attach(viewDelegate)

        this.viewDelegate = viewDelegate
        // The adapter is set on the view before the subscriptions start adding messages to it.
        viewDelegate.setMessageListAdapter(chatMessagesAdapterBinder.adapter)

        // Makes all view-scoped subscriptions again, because the previous ones were disposed on
        // detach.
        subscribeToChatEvents()
    }
}
