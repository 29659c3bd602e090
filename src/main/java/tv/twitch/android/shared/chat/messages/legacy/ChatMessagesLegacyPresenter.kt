/*
 * Connects chat connection events, message streams and UI state to a live chat source and the chat
 * message list view. Construction subscribes to the bits overlay visibility, sent messages and
 * censored-message clicks. setChannel records the channel and wires the listeners into
 * liveChatSource. attach stores the view delegate and starts view-scoped subscriptions. These turn
 * connection states, notices, extension messages, reward redemptions and received messages, with
 * history first, into entries added to liveChatSource. Username clicks, seen users, item clicks
 * and sent messages go out through eventObserver, and onDestroy releases the view delegate, chat
 * source and Q&A source.
 */
package tv.twitch.android.shared.chat.messages.legacy

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Provider

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.chatfilters.ChatFiltersConfirmationRouter
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.chatsource.IMessageListAdapterBinderListener
import tv.twitch.android.shared.chat.debug.spammer.ChatSpammerDebugPresenter
import tv.twitch.android.shared.chat.events.ChatChannelPropertyEvents
import tv.twitch.android.shared.chat.messages.ChatHistoryMessagesFetcher
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegate
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.events.MessagesReceivedEvent
import tv.twitch.android.shared.chat.pub.model.ChannelNotice
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.shared.raids.RaidEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.chat.library.model.ChatLiveMessage

/**
 * bitsChatOverlayVisibilityProvider is used only inside init, so it is a plain constructor
 * parameter rather than a stored field.
 */
class ChatMessagesLegacyPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activity: FragmentActivity,
    private val experience: Experience.Helper,
    bitsChatOverlayVisibilityProvider: DataProvider<BitsChatOverlayVisibility>,
    private val buildConfigUtil: BuildConfigUtil,
    private val chatConnectionController: ChatConnectionController,
    internal val chatFiltersConfirmationRouter: ChatFiltersConfirmationRouter,
    private val chatHistoryMessagesFetcher: ChatHistoryMessagesFetcher,
    private val chatSpammerDebugPresenterProvider: Provider<ChatSpammerDebugPresenter>,
    private val chatUserUtil: ChatUserUtils,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val emoteFetcher: EmoteFetcher,
    internal val liveChatSource: LiveChatSource,
    private val oneChatExperiment: OneChatExperiment,
    private val qnaSessionDataSource: QnaSessionDataSource,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
    private val raidEventProvider: DataProvider<RaidEvent>,
    private val theatreStateProvider: DataProvider<TheatreViewState>,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
) : BasePresenter(), ChatMessagesPresenter {

    /**
     * Null until setChannel. Its id filters connection messages to this channel and backs
     * isCurrentlyShowingChannel, and censored-message clicks are ignored while it is null.
     */
    private var channel: ChannelInfo? = null
    /**
     * Handed to liveChatSource.addMessages with every received batch; this class only changes it
     * through setIgnoreNextSelfMessage and never resets it itself.
     */
    private var ignoreNextSelfMessage = false
    /**
     * Written only from ViewerInfoUpdatedEvent, where it is also pushed to liveChatSource. It
     * picks the mod text for ModVariableChannelNotice.
     */
    var isMod = false
        private set
    /**
     * Null until attach, so overlay visibility changes that arrive earlier reach no view.
     */
    private var viewDelegate: ChatMessagesViewDelegate? = null

    /**
     * Built and registered for lifecycle events on first access. It is only accessed when the
     * debug config is enabled, so other builds never create it.
     */
    private val chatSpammerDebugPresenter by lazy {
        val presenter = chatSpammerDebugPresenterProvider.get()
        registerSubPresenterForLifecycleEvents(presenter)
        presenter
    }

    /**
     * Emits once per onConfigurationChanged; observeChatModeChangedEvents combines it with the
     * landscape chat mode to decide again whether to set the adapter.
     */
    private val configurationChangedEventDispatcher = EventDispatcher<Unit>()
    /**
     * Backs eventObserver; every outward presenter event is pushed here.
     */
    private val presenterEventDispatcher = EventDispatcher<ChatMessagesPresenter.Event>()

    /**
     * These subscriptions carry no DisposeOn, so they run for the presenter's whole life rather
     * than per view attach.
     */
    init {
        registerSubPresentersForLifecycleEvents(communityPointsDataProvider)

        // Makes the message list inaccessible while the overlay is visible; distinctUntilChanged
        // skips repeated calls for an unchanged state.
        bitsChatOverlayVisibilityProvider.dataObserver()
            .distinctUntilChanged()
            .directSubscribe { overlayVisibility ->
                viewDelegate?.setChatMessageListAccessibility(!overlayVisibility.isVisible)
            }
        liveChatSource
            .sentMessagesFlowable
            .directSubscribe { _ ->
                presenterEventDispatcher.pushEvent(ChatMessagesPresenter.Event.ChatMessageSent)
            }
        // The message is revealed only from the confirmation callback, and nothing is shown when
        // no channel is set or the click has no message id.
        liveChatSource
            .censoredMessageClickObserver()
            .directSubscribe { clickEvent ->
                channel?.let { channelInfo -> clickEvent.messageId?.let { messageId ->
                    chatFiltersConfirmationRouter.showChatFilterConfirmationBottomSheet(channelInfo, messageId, clickEvent.trackingInfo) {
                        liveChatSource.revealCensoredMessage(messageId)
                    }
                } }
            }
    }

    /**
     * Turns a username span click into ChatMessageUserNameClicked. It is attached to
     * liveChatSource in setChannel and passed with each received message batch.
     */
    private val clickableUsernameSpanListener = IClickableUsernameSpanListener { id, username, displayName, italicizedText, chatColor ->
        presenterEventDispatcher.pushEvent(
            ChatMessagesPresenter.Event.ChatMessageUserNameClicked(
                ChatMessageUser(
                    id,
                    username,
                    displayName
                ),
                italicizedText,
                chatColor
            )
        )
    }

    private val messageListListener = object : IMessageListAdapterBinderListener {
        // Returns false when no channel is set, since a null id never equals an Int.
        override fun isCurrentlyShowingChannel(channelId: Int) = channel?.id == channelId

        // Publishes one ChatMessageUser per message in the batch, in order and with repeated
        // authors kept, as ChatMessageUsersSeen.
        override fun onChatMessagesSent(chatMessages: List<ChatLiveMessage>) {
            presenterEventDispatcher.pushEvent(
                ChatMessagesPresenter.Event.ChatMessageUsersSeen(
                    chatMessages.map {
                        ChatMessageUser(
                            it.messageInfo.userInfo.userId,
                            it.messageInfo.userInfo.userName,
                            it.messageInfo.userInfo.displayName
                        )
                    }
                )
            )
        }
    }

    /**
     * Subscriptions made here end at VIEW_DETACHED, so each attach subscribes again. The delegate
     * is stored first because later steps such as the adapter check use it.
     */
    override fun attach(viewDelegate: ChatMessagesViewDelegate) {
        this.viewDelegate = viewDelegate

        // Only RaidCompletionFailed events are handled; they add a fetch-error system message with
        // the flag false.
        raidEventProvider.dataObserver()
            .ofType(RaidEvent.RaidCompletionFailed::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                liveChatSource.addSystemMessage(StringResource.fromStringId(R.string.raid_stream_fetch_error), false)
            }

        if (buildConfigUtil.isDebugConfigEnabled) {
            chatSpammerDebugPresenter.maybeAddDebugMenu()
        }
        subscribeToChatEvents()
        observeChatModeChangedEvents(viewDelegate)
    }

    override val eventObserver: Flowable<ChatMessagesPresenter.Event>
        get() = presenterEventDispatcher.eventObserver()

    /**
     * Whether the next message sent by the viewer should be ignored
     */
    fun getIgnoreNextSelfMessage(): Boolean {
        return ignoreNextSelfMessage
    }

    /**
     * Each configuration change makes observeChatModeChangedEvents check the orientation and chat
     * mode again.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        configurationChangedEventDispatcher.pushEvent(Unit)
    }

    /**
     * Cleans up the view first, then destroys the chat and Q&A sources before the base teardown.
     */
    override fun onDestroy() {
        viewDelegate?.cleanup()
        liveChatSource.destroy()
        qnaSessionDataSource.destroy()
        super.onDestroy()
    }

    override fun sendMessage(message: String, action: ChatSendAction?) {
        liveChatSource.sendMessage(message, action)
    }

    /**
     * Clears the previous channel's messages before the listeners are attached again and the Q&A
     * source moves to the new channel.
     */
    override fun setChannel(channel: ChannelInfo) {
        this.channel = channel
        liveChatSource.clearMessages()
        liveChatSource.setMessageListListener(messageListListener)
        liveChatSource.attachUsernameClickListener(clickableUsernameSpanListener)
        qnaSessionDataSource.setChannel(channel)
    }

    override fun setIgnoreNextSelfMessage(ignoreNextSelfMessage: Boolean) {
        this.ignoreNextSelfMessage = ignoreNextSelfMessage
    }

    /**
     * Both inputs emit at once: configChanges starts with Unit and landscapeModes starts with the
     * stored preference, so combineLatest fires as soon as the view attaches. After that it fires
     * on each configuration change and on each distinct theatre landscape mode.
     */
    private fun observeChatModeChangedEvents(delegate: ChatMessagesViewDelegate) {
        val configChanges = configurationChangedEventDispatcher.eventObserver().startWith(Unit)
        val landscapeModes = theatreStateProvider
            .dataObserver()
            .map { theatreViewState -> theatreViewState.chatViewModel.landscapeChatMode }
            .distinctUntilChanged()
            .startWith(theatreLayoutPreferences.getLandscapeChatMode(oneChatExperiment.isEnabled()))

        Flowable.combineLatest(configChanges, landscapeModes) { _, landscapeChatMode -> landscapeChatMode }
            .directSubscribe(DisposeOn.VIEW_DETACHED) { landscapeChatMode ->
                if (!experience.isLandscape || (experience.isLandscape && landscapeChatMode == LandscapeChatMode.Column)) {
                    delegate.setMessageListAdapter(liveChatSource.adapter)
                }
            }
    }

    /**
     * Handler for a channel notice event
     */
    private fun onChannelNoticeReceived(event: ChatNoticeEvent.ChannelNoticeEvent) {
        // Only regular and mod-variable notices add a message; ignored and unlocalized notices are
        // dropped. A mod-variable notice shows modMessage when isMod is true, otherwise the normal
        // message.
        when (val noticeModel = event.channelNotice) {
            is ChannelNotice.RegularChannelNotice -> liveChatSource.addSystemMessage(event.channelNotice.message, false)
            is ChannelNotice.IgnoredChannelNotice -> {}
            is ChannelNotice.ModVariableChannelNotice -> {
                val message = if (isMod) noticeModel.modMessage else event.channelNotice.message
                liveChatSource.addSystemMessage(message, false)
            }
            is ChannelNotice.UnlocalizedChannelNotice -> {}
        }
    }

    /**
     * Handler for the various state changes of a chat connection:
     *  Connecting
     *  Connected
     *  Disconnecting
     *  Disconnected
     */
    private fun onChannelStateChanged(events: ChatConnectionEvents) {
        // Connecting shows the reconnecting text if the controller reports that the channel has
        // been connected before. Both connected events also set up bits for the event's channel,
        // disconnecting shows nothing, and a disconnect after auth refresh shows reconnecting.
        val stringToShow: StringResource? = when (events) {
            is ChatConnectionEvents.ChatConnectingEvent -> StringResource.fromStringId(
                if (chatConnectionController.hasBeenConnected(events.channelId)) R.string.chat_reconnecting else R.string.chat_connecting
            )
            is ChatConnectionEvents.ChatAlreadyConnectedEvent, is ChatConnectionEvents.ChatConnectedEvent -> {
                liveChatSource.setupBitsObject(events.channelId)
                // With a channel set, the connected text includes its international display name;
                // without one, the generic connected string is used.
                channel?.let { channelInfo ->
                    StringResource.fromStringId(R.string.chat_connected_user, channelInfo.internationalDisplayName(activity))
                } ?: StringResource.fromStringId(R.string.chat_connected)
            }
            is ChatConnectionEvents.ChatDisconnectedEvent -> StringResource.fromStringId(R.string.chat_disconnected)
            is ChatConnectionEvents.ChatDisconnectingEvent -> null
            is ChatConnectionEvents.ChatDisconnectedAfterAuthRefreshEvent -> StringResource.fromStringId(R.string.chat_reconnecting)
        }

        // Events for other channels and null texts add nothing. These connection messages pass
        // true as the second argument, while every other system message here passes false.
        if (channel?.id == events.channelId && stringToShow != null) {
            liveChatSource.addSystemMessage(stringToShow, true)
        }
    }

    private fun onNoInputRewardRedeemed(model: RedemptionViewModel) {
        liveChatSource.addNoInputRewardRedemptionNotice(model)
    }

    /**
     * Registers every chat event stream for the attached view; each one ends at VIEW_DETACHED.
     */
    private fun subscribeToChatEvents() {
        chatConnectionController.observeChannelPropertyEvents()
            .ofType(ChatChannelPropertyEvents.ExtensionMessageReceivedEvent::class.java)
            .asyncSubscribe(DisposeOn.VIEW_DETACHED) { channelPropertyEvent ->
                liveChatSource.addExtensionChatMessage(channelPropertyEvent.channelId, channelPropertyEvent.message)
            }

        chatConnectionController.observeChatConnectionEvents()
            .asyncSubscribe(DisposeOn.VIEW_DETACHED) { chatConnectionEvents ->
                onChannelStateChanged(chatConnectionEvents)
            }

        chatConnectionController.observeChannelUpdates()
            .asyncSubscribe(DisposeOn.VIEW_DETACHED) { chatChannelUpdateEvents ->
                when (chatChannelUpdateEvents) {
                    is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent -> {
                        // Recomputed on every viewer info update, so a later update can remove mod
                        // status as well as grant it.
                        isMod = chatUserUtil.isMod(chatChannelUpdateEvents.userInfo)
                        liveChatSource.setModAccess(isMod)
                    }
                    is ChatChannelUpdateEvents.BroadcasterInfoUpdatedEvent -> {}
                    is ChatChannelUpdateEvents.MessageClearedEvent -> {}
                    is ChatChannelUpdateEvents.MessagesClearedEvent -> {}
                    is ChatChannelUpdateEvents.UserMessagesClearedEvent -> {}
                }
            }

        liveChatSource.observeChatItemClickEvents().directSubscribe(DisposeOn.VIEW_DETACHED) { chatItemClickEvent ->
            presenterEventDispatcher.pushEvent(ChatMessagesPresenter.Event.ChatMessageClickEventReceived(chatItemClickEvent))
        }

        chatConnectionController.observeNoticeEvents()
            .ofType(ChatNoticeEvent.ChannelNoticeEvent::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) { channelNoticeEvent ->
                onChannelNoticeReceived(channelNoticeEvent)
            }

        communityPointsDataProvider
            .observeNoInputRewardRedeemedReceived()
            .asyncSubscribe(DisposeOn.VIEW_DETACHED) {
                onNoInputRewardRedeemed(it)
            }

        // Live message batches; history for the broadcaster is put in front of them below.
        val channelHistoryMessages = chatConnectionController.observeMessagesReceived()
        // firstElement takes only the first broadcaster info, so history is fetched once per
        // attach for that channel id.
        val broadcasterId =
            chatConnectionController.observeBroadcasterInfo().firstElement().map { it.channelInfo.id }
        // startWith makes the fetched history emit before any live batch is delivered.
        val broadcasterChannelHistoryMessages =
            channelHistoryMessages.startWith(broadcasterId.flatMapPublisher { chatHistoryMessagesFetcher.observeChatHistory(it) })
        // withLatestFrom drops message batches until follower emotes and Q&A state have each
        // emitted at least once, then pairs each batch with their latest values.
        broadcasterChannelHistoryMessages.withLatestFrom(
            emoteFetcher.getAllFollowerEmotesObservable(),
            qnaSessionStateProvider.dataObserver()
        ) { messagesReceived: MessagesReceivedEvent, followerEmotes: Set<EmoteModel.WithOwner>, qnaSessionState: QnaSessionState ->
            Triple(messagesReceived, followerEmotes, qnaSessionState)
        }
            .asyncSubscribe(DisposeOn.VIEW_DETACHED) { (messagesReceivedEvent, followingEmotes: Set<EmoteModel.WithOwner>, qnaSessionState) ->
                liveChatSource.addMessages(
                    messagesReceivedEvent.channelId,
                    messagesReceivedEvent.messages,
                    clickableUsernameSpanListener,
                    ignoreNextSelfMessage,
                    readableChatColorsEnabled = accountManager.isReadableChatColorsEnabled,
                    followerEmotes = followingEmotes,
                    qnaSessionState = qnaSessionState,
                    fromHistory = messagesReceivedEvent.fromHistory
                )

                // A divider follows only a history batch that has messages, so an empty history
                // adds no divider.
                if (messagesReceivedEvent.fromHistory && messagesReceivedEvent.messages.isNotEmpty()) {
                    liveChatSource.addHistoryDivider()
                }
            }

        // Spam messages go to the current channel id, or 0 when none is set, with no username
        // listener, no follower emotes, no Q&A session and fromHistory left at its default.
        if (buildConfigUtil.isDebugConfigEnabled) {
            chatSpammerDebugPresenter
                .addSpamMessageEventObserver
                .asyncSubscribe(DisposeOn.VIEW_DETACHED) {
                    liveChatSource.addMessages(
                        channel?.id ?: 0,
                        listOf(it.message),
                        null,
                        false,
                        readableChatColorsEnabled = accountManager.isReadableChatColorsEnabled,
                        followerEmotes = emptySet(),
                        qnaSessionState = QnaSessionState.NoSession
                    )
                }
        }
    }

    /**
     * Adds the callout through liveChatSource; no presenter state changes.
     */
    override fun shareCalloutInChat(callout: CalloutMessageUiModel) {
        liveChatSource.addPrivateCalloutMessage(callout)
    }

    /**
     * Passes the update event to liveChatSource to change the callout message that is already
     * shown.
     */
    override fun updateCalloutInChat(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        liveChatSource.updatePrivateCalloutMessage(messageUpdateEvent)
    }
}
