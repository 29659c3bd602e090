/*
 * Feeds a live chat message list by turning chat, moderation, debug and pub-sub streams into add,
 * clear or system-message calls on the shared MessageListAdapterBinder. All stream subscriptions
 * are made in init, so events start flowing as soon as the object is injected. A broadcaster-info
 * event records the current channel and restarts a per-channel restrictions subscription.
 * Restriction notices are shown only when they match that recorded channel. Public methods let the
 * host add live or history messages, system text, callouts and extension messages, and forward
 * sends to LiveChatMessageHandler. Every subscription and a content observer live until destroy,
 * which must be called to unregister and dispose them.
 */
package tv.twitch.android.shared.chat.messages.legacy

import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.models.chat.ILiveChatPubSubEvent
import tv.twitch.android.models.chat.LiveChatPubSubEventProvider
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.models.debug.DebugEventProvider
import tv.twitch.android.models.debug.IDebugEvent
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.ChatDebugEvent
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.chatsource.IMessageListAdapterBinderListener
import tv.twitch.android.shared.chat.creatorcolor.CreatorColorSource
import tv.twitch.android.shared.chat.events.ChannelRestrictionsChangedEvent
import tv.twitch.android.shared.chat.events.ChannelSetEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents
import tv.twitch.android.shared.chat.live.LiveChatMessageHandler
import tv.twitch.android.shared.chat.messagefactory.MessageListAdapterBinder
import tv.twitch.android.shared.chat.messages.DeviceAnimationsSettingObserver
import tv.twitch.android.shared.chat.messages.refactor.data.getSystemMessageText
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.moderation.ModerationActionManager
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.parser.ExtensionMessageKt
import tv.twitch.android.shared.chat.pub.ChatDialogRouter
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.events.LiveChatPubSubEvent
import tv.twitch.android.shared.chat.pub.model.CharityDonationNotice
import tv.twitch.android.shared.chat.pub.model.ChatRewardGiftNotice
import tv.twitch.android.shared.chat.pub.model.CheeringExplicitPurchaseNotice
import tv.twitch.android.shared.chat.pub.model.ViewerMilestoneNotice
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.ChatUtil
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.ToastUtil
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.MessageToken

/**
 * Only the constructor parameters marked private val are kept as fields; the rest are used only
 * inside init to set up subscriptions or write a preference.
 */
class LiveChatSource @Inject constructor(
    private val context: Context,
    private val chatConnectionController: ChatConnectionController,
    private val messageListAdapterBinder: MessageListAdapterBinder,
    private val chatTracker: ChatTracker,
    private val whispersTracker: IWhispersTracker,
    private val toastUtil: ToastUtil,
    private val chatUtil: ChatUtil,
    private val accountManager: TwitchAccountManager,
    private val liveChatMessageHandler: LiveChatMessageHandler,
    private val chatFilterPreferences: ChatFiltersPreferenceFile,
    private val chatDialogRouter: ChatDialogRouter,
    private val creatorColorSource: CreatorColorSource,
    private val deviceAnimationsSettingObserver: DeviceAnimationsSettingObserver,
    chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    moderationActionManager: ModerationActionManager,
    debugEventProvider: DebugEventProvider,
    emoteFetcher: EmoteFetcher,
    communityPointsDataProvider: CommunityPointsDataProvider,
    liveChatEventProvider: LiveChatPubSubEventProvider
) {

    /**
     * Holds every subscription made in init plus the current restrictions and creator-color
     * subscriptions; destroy disposes all of them at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * Null until the first broadcaster-info event arrives; while null, onRestrictionsChanged drops
     * every event, and trackChatMention receives null.
     */
    private var channel: ChannelInfo? = null
    /**
     * Kept separately so the previous channel's restrictions subscription can be removed from
     * disposables before a new one is made.
     */
    private var restrictionsDisposable: Disposable? = null
    /**
     * Set only through attachUsernameClickListener and read when sub and viewer-milestone notices
     * are built; notices arriving before it is attached get null.
     */
    private var clickableUsernameSpanListener: IClickableUsernameSpanListener? = null
    /**
     * Exposes only MessageSentEvent items from the handler's sent-message stream; it is a separate
     * subscription from the one onMessageSent consumes in init.
     */
    val sentMessagesFlowable = liveChatMessageHandler.observeMessagesSent()
        .ofType(LiveChatMessageEvents.MessageSentEvent::class.java)

    /**
     * Receives censored-part clicks from onChatMessageClick; hosts read them through
     * censoredMessageClickObserver.
     */
    private val censoredMessageClickEventDispatcher =
        EventDispatcher<ChatMessageClickedEvents.CensoredMessagePartClickedEvent>()

    /**
     * Always reads through to the binder, so it reflects whatever adapter the binder currently
     * holds.
     */
    val adapter: ChatAdapter
        get() = messageListAdapterBinder.adapter

    init {
        // Both moderation streams share one handler; own-message deletions and notices about other
        // users are told apart inside onModNoticeReceived.
        moderationActionManager.observeModNoticeEvents()
            .safeSubscribe(this::onModNoticeReceived)
            .addTo(disposables)
        moderationActionManager.observeLocalUserModerationEvents()
            .safeSubscribe(this::onModNoticeReceived)
            .addTo(disposables)
        // The order inside matters: channel is stored before the restrictions stream starts,
        // because onRestrictionsChanged compares against it. A new creator-color subscription is
        // added to disposables on each broadcaster-info event.
        chatConnectionController.observeBroadcasterInfo()
            .async()
            .safeSubscribe {
                channel = it.channelInfo
                liveChatMessageHandler.setChannel(it.channelInfo)
                observerChatChannelRestrictionEvents(it.channelInfo.id)
                creatorColorSource.updateCreatorColor(it.channelInfo.id).addTo(disposables)
            }
            .addTo(disposables)

        // withLatestFrom drops notice events until both follower emotes and the community points
        // model have emitted at least once, and then pairs each notice with their latest values.
        chatConnectionController
            .observeNoticeEvents()
            .withLatestFrom(
                emoteFetcher.getAllFollowerEmotesObservable(),
                communityPointsDataProvider.observeModelChanges()
                    .toFlowable(BackpressureStrategy.LATEST)
            ) { noticeEvents, followerEmotes, communityPointsModel ->
                Pair(noticeEvents, UserNoticeEventMetadata(followerEmotes, communityPointsModel))
            }
            .safeSubscribe { (event, metadata) ->
                onUserNoticeReceived(event, metadata)
            }
            .addTo(disposables)
        chatConnectionController
            .observeChannelUpdates()
            .async()
            .safeSubscribe(this::onChannelUpdateReceived)
            .addTo(disposables)
        // Handles every LiveChatMessageEvents type, unlike sentMessagesFlowable, which filters to
        // sent messages.
        liveChatMessageHandler.observeMessagesSent().safeSubscribe(this::onMessageSent).addTo(disposables)
        messageListAdapterBinder.chatMessageClicksObserver().safeSubscribe(this::onChatMessageClick).addTo(disposables)
        // Debug events that arrive before follower emotes have emitted are dropped by
        // withLatestFrom.
        debugEventProvider.observeDebugEvents()
            .withLatestFrom(emoteFetcher.getAllFollowerEmotesObservable()) { debugEvents, followerEmotes ->
                Pair(debugEvents, followerEmotes)
            }
            .safeSubscribe { (event, followerEmotes) ->
                onDebugEvent(event, followerEmotes)
            }
            .addTo(disposables)
        liveChatEventProvider.observeLiveChatPubSubEvents().safeSubscribe(this::onLiveChatEvent).addTo(disposables)

        // The second argument, true, also delivers changes to descendant URIs. The observer must
        // be unregistered in destroy.
        context.contentResolver.registerContentObserver(
            deviceAnimationsSettingObserver.uriForContentObserver,
            true,
            deviceAnimationsSettingObserver
        )

        // The sync only goes one way: turning device animations off forces the in-app preference
        // off, but turning them back on leaves the preference unchanged.
        deviceAnimationsSettingObserver.isDeviceLevelAnimationSettingEnabled().safeSubscribe {
            if (!it) {
                // Disable in app setting when device level setting is disabled
                chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled = false
            }
        }.addTo(disposables)

        // A forced false written above reaches the binder through this preference observer rather
        // than by a direct call.
        chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabledObserver
            .safeSubscribe(this::setMessageEffectAnimationsEnabled)
            .addTo(disposables)
    }

    fun revealCensoredMessage(messageId: String) {
        messageListAdapterBinder.revealCensoredMessage(messageId)
    }

    fun censoredMessageClickObserver() =
        censoredMessageClickEventDispatcher.eventObserver()

    private fun addRewardGiftNoticeMessage(rewardGiftNotice: ChatRewardGiftNotice) {
        messageListAdapterBinder.addRewardGiftNoticeMessage(
            rewardGiftNotice,
            creatorColorSource.creatorColor
        )
    }

    private fun addRaidMessage(raidingUserDisplayName: String, profileImageUrl: String, viewerCount: Int) {
        messageListAdapterBinder.addRaidMessage(
            raidingUserDisplayName,
            profileImageUrl,
            viewerCount,
            creatorColorSource.creatorColor
        )
    }

    fun addHistoryDivider() {
        messageListAdapterBinder.addHistoryDivider()
    }

    /**
     * Chat filter settings are read at call time, so a filter change applies only to messages
     * added afterwards.
     */
    fun addMessages(
        mostRecentIndex: Int,
        messageList: List<ChatLiveMessage>,
        clickableUsernameSpanListener: IClickableUsernameSpanListener?,
        isHistory: Boolean,
        showHistoryDivider: Boolean = true,
        readableChatColorsEnabled: Boolean = false,
        followerEmotes: Set<EmoteModel.WithOwner>,
        qnaSessionState: QnaSessionState,
        fromHistory: Boolean = false
    ) {
        messageListAdapterBinder.addMessages(
            mostRecentIndex,
            messageList,
            clickableUsernameSpanListener,
            isHistory,
            chatFilterPreferences.getChatFiltersSettings(),
            showHistoryDivider,
            readableChatColorsEnabled,
            followerEmotes,
            qnaSessionState,
            fromHistory
        )
        // When no user is logged in, getUsername returns null and all send-completion and mention
        // tracking is skipped.
        val currentUserName = accountManager.getUsername()
        if (currentUserName != null) {
            // Ends the send timing that onMessageSent started for each of the user's own messages
            // once they appear in the list.
            messageList.filter { chatUtil.isMessageFromCurrentUser(it.messageInfo, currentUserName) }
                .forEach { message ->
                    chatTracker.endLiveChatMessageSent(message.messageInfo)
                    // Only mention tokens are tracked, and a mention whose lowercased name equals
                    // the current username is skipped. For example, a mention of "Foo" by user
                    // "foo" is not tracked.
                    message.messageInfo.tokens.asSequence()
                        .filterIsInstance<MessageToken.MentionToken>()
                        .filter { it.username.lowercase(Locale.ROOT) != accountManager.getUsername() }
                        .forEach { chatTracker.trackChatMention(it.username, channel) }
                }
        }
    }

    fun addExtensionChatMessage(channelId: Int, extensionMessage: ExtensionMessageKt) {
        messageListAdapterBinder.addExtensionChatMessage(channelId, extensionMessage)
    }

    fun clearMessage(messageId: String) {
        messageListAdapterBinder.clearMessage(messageId)
    }

    fun addNoInputRewardRedemptionNotice(redemption: RedemptionViewModel) {
        messageListAdapterBinder.addNoInputRewardRedemptionNotice(redemption)
    }

    /**
     * Used to add system messages to the chat
     *
     * @param message Text to display
     * @param forceBottom Ignore user's scroll position and show chat at bottom, if true
     */
    fun addSystemMessage(message: StringResource, forceBottom: Boolean) {
        // Resolves the StringResource against the stored context at the moment the message is
        // added.
        messageListAdapterBinder.addSystemMessage(message.getString(context), forceBottom)
    }

    /**
     * Used to add system messages to the chat
     *
     * @param text Text to display
     * @param forceBottom Ignore user's scroll position and show chat at bottom, if true
     */
    fun addSystemMessage(text: String, forceBottom: Boolean) {
        messageListAdapterBinder.addSystemMessage(text, forceBottom)
    }

    fun clearMessages() {
        messageListAdapterBinder.clearMessages()
    }

    /**
     * Clears messages from [userId]; [count] defaults to -1.
     */
    private fun clearMessagesFromUser(userId: Int, count: Int = -1) {
        messageListAdapterBinder.clearMessagesFromUser(userId, count)
    }

    /**
     * Unregisters the content observer first, then tears down the binder before disposing the
     * subscriptions that feed it, and finally destroys the handler. The instance is not re-armed
     * afterwards.
     */
    fun destroy() {
        context.contentResolver.unregisterContentObserver(deviceAnimationsSettingObserver)

        messageListAdapterBinder.tearDown()
        disposables.dispose()
        liveChatMessageHandler.destroy()
    }

    private fun addDonationNoticeMessage(notice: CharityDonationNotice) {
        messageListAdapterBinder.addDonationNoticeMessage(
            notice,
            creatorColorSource.creatorColor
        )
    }

    /**
     * A full chat clear empties the list and posts a notice only for users without mod access, so
     * mods keep seeing the cleared messages. Broadcaster and viewer info updates are ignored here.
     */
    internal fun onChannelUpdateReceived(event: ChatChannelUpdateEvents) {
        when (event) {
            is ChatChannelUpdateEvents.MessagesClearedEvent -> if (!messageListAdapterBinder.hasModAccess) {
                clearMessages()
                addSystemMessage(context.getString(R.string.channel_notice_chat_cleared), false)
            }
            is ChatChannelUpdateEvents.UserMessagesClearedEvent -> {
                // No count is passed, so the binder receives the -1 default.
                clearMessagesFromUser(event.userId)
            }
            is ChatChannelUpdateEvents.MessageClearedEvent -> clearMessage(event.messageId)
            is ChatChannelUpdateEvents.BroadcasterInfoUpdatedEvent -> {
            }
            is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent -> {
            }
        }
    }

    /**
     * Censored-part clicks are forwarded to hosts, while a click on a deleted message restores its
     * original content in place.
     */
    internal fun onChatMessageClick(event: ChatMessageClickedEvents) {
        when (event) {
            is ChatMessageClickedEvents.CensoredMessagePartClickedEvent -> censoredMessageClickEventDispatcher.pushEvent(
                event
            )
            is ChatMessageClickedEvents.DeletedMessageClickedEvent -> {
                // A deleted-message click without a message id is ignored.
                event.messageId?.let {
                    adapter.updateDeletedMessage(it, event.originalMessage)
                }
            }
        }
    }

    /**
     * Metadata is built without a community points model, so a viewer-milestone debug notice gets
     * a null channel image URL.
     */
    private fun onDebugEvent(debugEvent: IDebugEvent, followerEmotes: Set<EmoteModel.WithOwner>) {
        when (debugEvent) {
            // Only ChatNotice debug events are currently supported
            is ChatDebugEvent.ChatNotice -> onUserNoticeReceived(
                debugEvent.chatNoticeEvent,
                UserNoticeEventMetadata(followerEmotes)
            )
            else -> {}
        }
    }

    /**
     * Only shoutout events are shown; every other pub-sub event is ignored.
     */
    internal fun onLiveChatEvent(event: ILiveChatPubSubEvent) {
        if (event is LiveChatPubSubEvent.Shoutout) {
            messageListAdapterBinder.addShoutoutNoticeMessage(event)
        }
    }

    internal fun onMessageSent(event: LiveChatMessageEvents) {
        when (event) {
            is LiveChatMessageEvents.MessageSentEvent -> chatTracker.startLiveChatMessageSent(event.message)
            is LiveChatMessageEvents.BlockUserEvent -> {
                // The ignore-reason dialog needs a FragmentActivity. With any other context, the
                // block request shows nothing.
                val activity = context as? FragmentActivity
                if (activity != null) {
                    chatDialogRouter.showIgnoreReasonDialog(activity, event.user)
                }
            }
            is LiveChatMessageEvents.UnblockUserSucceededEvent -> {
                toastUtil.showToast(R.string.unblock_success)
            }
            is LiveChatMessageEvents.UnblockUserFailedEvent -> {
                toastUtil.showToast(R.string.unblock_error)
            }
            is LiveChatMessageEvents.WhisperSentEvent -> {
                // The whisper is tracked only for a logged-in user, but the forwarded toast is
                // shown in every case.
                val username = accountManager.getUsername()
                if (username != null) {
                    whispersTracker.whisper(event.user, username, true, event.threadId)
                }
                toastUtil.showToast(context.getString(R.string.whisper_forwarded, event.user))
            }
            is LiveChatMessageEvents.WhisperSendFailedEvent,
            is LiveChatMessageEvents.GrantVipSucceededEvent,
            is LiveChatMessageEvents.GrantVipFailedEvent,
            is LiveChatMessageEvents.RevokeVipSucceededEvent,
            is LiveChatMessageEvents.RevokeVipFailedEvent,
            is LiveChatMessageEvents.ListVipsSucceededEvent,
            is LiveChatMessageEvents.ListVipsFailedEvent,
            is LiveChatMessageEvents.BlockMessageEvent,
            is LiveChatMessageEvents.UnblockMessageEvent,
            is LiveChatMessageEvents.UpdateChatColorSuccessEvent,
            is LiveChatMessageEvents.UpdateChatColorFailureEvent,
            is LiveChatMessageEvents.VoteHelpMessageEvent -> {
                // These event types are shown only as system text; an event whose text resolves to
                // null adds nothing.
                event.getSystemMessageText()?.let { text ->
                    addSystemMessage(text, false)
                }
            }
        }
    }

    fun setMessageListListener(listener: IMessageListAdapterBinderListener) {
        messageListAdapterBinder.setListener(listener)
    }

    /**
     * Receives both mod-notice and local-user moderation events from init.
     */
    internal fun onModNoticeReceived(event: ChatModNoticeEvents) {
        when (event) {
            is ChatModNoticeEvents.MessageDeletedEvent -> {
                // Another user's message was deleted: show a mod notice
                messageListAdapterBinder.addDeletedMessageModNotice(
                    modUserName = event.modUserName,
                    deletedMessageUserName = event.userName,
                    messageText = event.messageText
                )
            }
            is ChatModNoticeEvents.UserMessageDeletedEvent -> {
                // Our own message was deleted: remove it and show a deleted message notice
                clearMessage(event.messageId)
                // Names are passed as null so the notice does not identify who deleted the message
                // or whose it was.
                messageListAdapterBinder.addDeletedMessageModNotice(
                    modUserName = null,
                    deletedMessageUserName = null,
                    messageText = event.messageText
                )
            }
            else -> {
                // Any other mod notice becomes plain system text when it resolves to non-null
                // text.
                event.getSystemMessageText(context)?.also { text ->
                    addSystemMessage(text, false)
                }
            }
        }
    }

    private fun onRestrictionsChanged(event: ChannelRestrictionsChangedEvent) {
        // Drops the event when no channel is known yet or when it belongs to a channel other than
        // the current one.
        channel?.let {
            if (event.channelId != it.id) return
        } ?: return

        // Mods get no restriction notice text; only users without mod access see it.
        if (!messageListAdapterBinder.hasModAccess) {
            event.getSystemMessageText(context)?.also { text ->
                addSystemMessage(text, false)
            }
        }
    }

    /**
     * Live notices come from the connection stream with full metadata, and debug notices come from
     * onDebugEvent without a community points model. Channel notices are handled by doing nothing.
     */
    private fun onUserNoticeReceived(userNotice: ChatNoticeEvent, userNoticeEventMetadata: UserNoticeEventMetadata) {
        when (userNotice) {
            is ChatNoticeEvent.RaidNoticeEvent -> addRaidMessage(
                userNotice.notice.raidingUserInfo.displayName,
                userNotice.notice.profileImageUrl,
                userNotice.notice.viewerCount
            )
            is ChatNoticeEvent.UnraidNoticeEvent -> addSystemMessage(
                context.getString(R.string.raid_cancel_success),
                false
            )
            is ChatNoticeEvent.SubscriptionNoticeEvent -> addSubNoticeMessage(
                userNotice.channelId,
                userNotice.displayName,
                userNotice.notice,
                clickableUsernameSpanListener,
                userNoticeEventMetadata.followerEmotes
            )
            is ChatNoticeEvent.RewardGiftNoticeEvent -> addRewardGiftNoticeMessage(userNotice.notice)
            is ChatNoticeEvent.ChannelNoticeEvent -> {
                // Channel notices are ignored
            }
            is ChatNoticeEvent.CharityDonationChatNoticeEvent -> {
                addDonationNoticeMessage(userNotice.notice)
            }
            is ChatNoticeEvent.CheeringExplicitPurchaseNoticeEvent -> {
                addCheeringExplicitPurchaseNoticeMessage(
                    userNotice.channelId,
                    userNotice.notice,
                    userNoticeEventMetadata.followerEmotes
                )
            }
            is ChatNoticeEvent.ViewerMilestoneNoticeEvent -> {
                // The channel image comes from the community points model and is null when no
                // model is present.
                addViewerMilestoneNoticeMessage(
                    userNotice.channelId,
                    userNotice.notice,
                    userNoticeEventMetadata.communityPointsModel?.imageUrl,
                    userNoticeEventMetadata.followerEmotes
                )
            }
        }
    }

    private fun addCheeringExplicitPurchaseNoticeMessage(
        channelId: Int,
        notice: CheeringExplicitPurchaseNotice,
        followerEmotes: Set<EmoteModel.WithOwner>
    ) {
        messageListAdapterBinder.addCheeringExplicitPurchaseNoticeMessage(
            channelId,
            notice,
            creatorColorSource.creatorColor,
            followerEmotes
        )
    }

    private fun addSubNoticeMessage(
        channelId: Int,
        displayName: String,
        subNotice: ChatSubscriptionNotice,
        clickableUsernameSpanListener: IClickableUsernameSpanListener?,
        followerEmotes: Set<EmoteModel.WithOwner>
    ) {
        messageListAdapterBinder.addSubNoticeMessage(
            channelId,
            displayName,
            creatorColorSource.creatorColor,
            subNotice,
            clickableUsernameSpanListener,
            followerEmotes
        )
    }

    private fun addViewerMilestoneNoticeMessage(
        channelId: Int,
        notice: ViewerMilestoneNotice,
        channelImageUrl: String?,
        followerEmotes: Set<EmoteModel.WithOwner>
    ) {
        messageListAdapterBinder.addViewerMilestoneNoticeMessage(
            channelId,
            notice,
            channelImageUrl,
            followerEmotes,
            clickableUsernameSpanListener
        )
    }

    /**
     * Called from the preference observer in init, so the binder follows every change to the
     * in-app animations setting.
     */
    internal fun setMessageEffectAnimationsEnabled(enabled: Boolean) {
        messageListAdapterBinder.setMessageEffectAnimationsEnabled(enabled)
    }

    fun addPrivateCalloutMessage(calloutMessageUiModel: CalloutMessageUiModel) {
        messageListAdapterBinder.addPrivateCalloutMessage(calloutMessageUiModel)
    }

    fun updatePrivateCalloutMessage(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        messageListAdapterBinder.updatePrivateCalloutMessage(messageUpdateEvent)
    }

    fun attachUsernameClickListener(usernameClickListener: IClickableUsernameSpanListener) {
        clickableUsernameSpanListener = usernameClickListener
    }

    fun setupBitsObject(channelId: Int) {
        messageListAdapterBinder.setupBitsObject(channelId)
    }

    /**
     * Writes the binder flag that decides whether chat clears and restriction notices are shown to
     * this user.
     */
    fun setModAccess(hasAccess: Boolean) {
        messageListAdapterBinder.hasModAccess = hasAccess
    }

    fun sendMessage(message: String, sendAction: ChatSendAction?) {
        liveChatMessageHandler.sendMessage(message, sendAction)
    }

    fun observeChatItemClickEvents(): Flowable<ChatItemClickEvent> {
        return messageListAdapterBinder.observeChatItemClickEvents()
    }

    /**
     * CompositeDisposable.remove also disposes the old subscription, so only the latest channel's
     * restrictions stream stays active. On the first call there is nothing to remove.
     */
    private fun observerChatChannelRestrictionEvents(channelId: Int) {
        restrictionsDisposable?.let { disposables.remove(it) }
        restrictionsDisposable = chatConnectionController
            .observeChannelRestrictions(channelId)
            .async()
            .safeSubscribe { onRestrictionsChanged(it) }
        restrictionsDisposable?.addTo(disposables)
    }

    /**
     * Bundles the latest follower emotes with an optional community points model; the model
     * defaults to null for debug notices.
     */
    private data class UserNoticeEventMetadata(
        val followerEmotes: Set<EmoteModel.WithOwner>,
        val communityPointsModel: CommunityPointsModel? = null
    )
}
