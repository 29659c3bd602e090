/*
 * Turns incoming chat messages, notices and reward redemptions into ChatAdapterItem rows, mostly
 * built by ChatMessageFactory, and adds them to the ChatAdapter it exposes. The main path,
 * addMessages, drops messages from blocked senders and picks one factory method per message from
 * its tags and message type. It then adds the whole batch at once, to the top or bottom, unless
 * the listener reports that another channel is showing. Name colors fall back to a default grey
 * and can be adjusted for legibility against the theme background. Two event dispatchers are
 * handed to the built rows and exposed as Flowables so observers can react to clicks. Some adapter
 * writes lock the adapter object, others lock this binder through @Synchronized, and some take no
 * lock; these are separate monitors.
 */
package tv.twitch.android.shared.chat.messagefactory

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.ChatMessageDelegate
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.chatsource.IMessageListAdapterBinderListener
import tv.twitch.android.shared.chat.history.ChatHistoryDividerRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.PrivateCalloutsMessageRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.RaidMessageRecyclerItem
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.chat.parser.ExtensionMessageKt
import tv.twitch.android.shared.chat.pub.events.LiveChatPubSubEvent
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.pub.model.CharityDonationNotice
import tv.twitch.android.shared.chat.pub.model.ChatRewardGiftNotice
import tv.twitch.android.shared.chat.pub.model.CheeringExplicitPurchaseNotice
import tv.twitch.android.shared.chat.pub.model.ViewerMilestoneNotice
import tv.twitch.android.shared.chat.settings.data.readablecolors.ReadableColors
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersSettings
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatSubscriptionNotice

/**
 * Dependencies come through injection. The named Boolean turns on the Q&A header for chat messages
 * in addMessages, and adapter is public so callers can reach the same adapter the rows are added
 * to.
 */
class MessageListAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: ChatAdapter,
    private val messageFactory: ChatMessageFactory,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val readableColors: ReadableColors,
    private val blockedUsersManager: BlockedUsersManager,
    private val pogCheerExperiment: PogcheerExperiment,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    @Named("isQnaChatMessagesRenderingEnabled") private val isQnaChatMessagesRenderingEnabled: Boolean
) {

    /**
     * Lookup data shared by every binder instance.
     */
    companion object {
        /**
         * Opaque light grey. getNameColor uses it whenever a user has no usable name color.
         */
        private val DEFAULT_COLOR = Color.argb(255, 192, 192, 192)
        /**
         * Maps a chat message type to the fixed title, reward type and optional background used to
         * render an automatic channel points redemption. Message types that are not keys here fall
         * through to the custom reward or plain chat branches of addMessages.
         */
        private val MessageTypeToAutomaticRewardMessageInfoMap: Map<String, AutomaticRewardMessageInfo> = mapOf(
            "highlighted-message" to AutomaticRewardMessageInfo(
                tv.twitch.android.core.strings.R.string.reward_highlight_message,
                CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE,
                R.color.highlight_message_color
            ),
            "skip-subs-mode-message" to AutomaticRewardMessageInfo(
                tv.twitch.android.core.strings.R.string.reward_sub_only_message,
                CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE
            )
        )

        /**
         * Only the highlighted message entry sets backgroundColor. The other entry leaves it null,
         * and that null is passed through as notificationColor.
         */
        private data class AutomaticRewardMessageInfo(
            @StringRes val titleResId: Int,
            val type: CommunityPointsRewardType,
            @ColorRes val backgroundColor: Int? = null
        )
    }

    /**
     * Set by setListener. While it is null, addMessages still adds its batch, because the channel
     * check treats a missing listener as showing the channel, and no sent callback is made.
     */
    private var mListener: IMessageListAdapterBinderListener? = null

    /**
     * Handed to the rows built here so that clicks on usernames, extensions, callouts and similar
     * parts surface through observeChatItemClickEvents.
     */
    private val chatItemClickEventDispatcher = EventDispatcher<ChatItemClickEvent>()

    /**
     * Passed only to paid pinned rows and plain chat rows. Its events are read through
     * chatMessageClicksObserver.
     */
    private val chatMessageClickSubject: EventDispatcher<ChatMessageClickedEvents> = EventDispatcher<ChatMessageClickedEvents>()

    /**
     * Resolves the color used to draw a username. Null, 0 and -1 all count as no color and become
     * DEFAULT_COLOR; any other value is kept. With readable colors on, the result goes through
     * ReadableColors.improveLegibility together with the background_body color read from the given
     * context, so the outcome depends on that context's theme. Callers that omit the flag, such as
     * the notice methods, always get the raw or default color.
     */
    private fun getNameColor(
        currentColor: Int?,
        context: Context = this.context,
        isReadableColorsEnabled: Boolean = false
    ): Int {
        var nameColor = if (currentColor == null || currentColor == 0 || currentColor == -1) {
            DEFAULT_COLOR
        } else {
            currentColor
        }

        // Example: currentColor 0 with the flag on yields DEFAULT_COLOR, which is then adjusted
        // against the background color before it is returned.
        if (isReadableColorsEnabled) {
            nameColor = readableColors.improveLegibility(
                nameColor,
                ContextCompat.getColor(context, R.color.background_body)
            )
        }
        return nameColor
    }

    /**
     * Defers the lookup until the returned function is called with a Context. The background used
     * by the legibility adjustment is then read from that Context rather than from the injected
     * one.
     */
    private fun getNameColorResolver(currentColor: Int?, isReadableColorsEnabled: Boolean): (context: Context) -> Int {
        return { context -> getNameColor(currentColor, context, isReadableColorsEnabled) }
    }

    /**
     * The stored value is read when new rows are built, where it is passed as hasModAccess or
     * isToBeDeleted. The setter also forwards each assigned value to the adapter.
     */
    var hasModAccess: Boolean = false
        set(value) {
            field = value
            adapter.setModAccess(value)
        }

    /**
     * The username color is taken without the readable colors adjustment. Unlike the batch path,
     * the row is added without taking a lock.
     */
    fun addCheeringExplicitPurchaseNoticeMessage(
        channelId: Int,
        notice: CheeringExplicitPurchaseNotice,
        followerBadgePosition: Int?,
        followerEmotes: Set<EmoteModel.WithOwner>
    ) {
        adapter.addMessage(
            messageFactory.createCheeringExplicitPurchaseNoticeMessageItem(
                cheeringNotice = notice,
                usernameColor = getNameColor(notice.chatMessageInfo.userInfo.nameColorARGB?.toInt()),
                channelId = channelId,
                goalColor = followerBadgePosition,
                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                followerEmotes = followerEmotes
            )
        )
    }

    /**
     * Builds the row directly rather than through the factory and adds it under the adapter's
     * monitor. Null user names are passed to the row unchanged.
     */
    fun addDeletedMessageModNotice(modUserName: String?, deletedMessageUserName: String?, messageText: String) {
        synchronized(adapter) {
            adapter.addMessage(
                DeletedMessageModNoticeRecyclerItem(
                    modUserName,
                    deletedMessageUserName,
                    messageText
                )
            )
        }
    }

    /**
     * The factory result is added directly, without taking a lock.
     */
    fun addDonationNoticeMessage(notice: CharityDonationNotice, followerBadgePosition: Int?) {
        adapter.addMessage(
            messageFactory.createDonationMessageItem(
                notice, followerBadgePosition
            )
        )
    }

    /**
     * The username span ignores every click argument and reports the extension message's model
     * instead. Tapping the name therefore requests extension details rather than acting on a user.
     */
    fun addExtensionChatMessage(channelId: Int, message: ExtensionMessageKt) {
        adapter.addMessage(
            messageFactory.createExtensionGeneratedMessageItem(
                channelId = channelId,
                extensionMessage = message,
                usernameClickListener = object : IClickableUsernameSpanListener {
                    override fun onClick(
                        userId: Int?,
                        userLogin: String?,
                        userDisplayName: String?,
                        channelId: String?,
                        itemId: String?
                    ) {
                        chatItemClickEventDispatcher.pushEvent(
                            ChatItemClickEvent.ShowExtensionDetailsRequested(message.model)
                        )
                    }
                }
            )
        )
    }

    /**
     * Adds a ChatHistoryDividerRecyclerItem under the same adapter lock as the batch path.
     */
    fun addHistoryDivider() {
        synchronized(adapter) {
            adapter.addMessage(
                ChatHistoryDividerRecyclerItem()
            )
        }
    }

    /**
     * Builds rows for a batch of live messages and adds them in a single adapter call. Messages
     * are checked in order: blocked senders are dropped, and so is the first system message when
     * the flag is set. After that, a paid pinned tag with the experiment on wins first, then an
     * automatic reward message type, then a custom reward id tag, and anything else becomes a
     * plain chat row. A message whose branch yields no row is also dropped, so the sent callback
     * only receives messages that got a row.
     */
    fun addMessages(
        channelId: Int,
        messageList: List<ChatLiveMessage>,
        clickableUsernameSpanListener: IClickableUsernameSpanListener?,
        showFirstSystemMessage: Boolean,
        chatFiltersSettings: ChatFiltersSettings,
        showBadges: Boolean,
        readableChatColorsEnabled: Boolean,
        followerEmotes: Set<EmoteModel.WithOwner>,
        qnaSessionState: QnaSessionState,
        addToTop: Boolean
    ) {
        // When set, the first system message of this batch is dropped
        var skipFirstSystemMessage = showFirstSystemMessage
        // Building is wrapped as a whole. One exception from any message discards the entire batch
        // after logging, and nothing is added or reported.
        val (messages, chatAdapterItems) = try {
            // The blocked check compares the sender's id in string form. mapNotNull keeps only
            // message and row pairs, and unzip splits them into two lists of equal length in the
            // original order.
            messageList.mapNotNull { chatMessage ->
                if (!blockedUsersManager.isUserBlocked(chatMessage.messageInfo.userInfo.userId.toString())
                ) {
                    // Stays null unless a branch below builds a row. Null here removes the message
                    // from the batch.
                    var messageItem: ChatAdapterItem? = null
                    val chatMessageInfo = chatMessage.messageInfo

                    // Runs after the blocked check, so a system message from a blocked sender does
                    // not use up the skip. Example: with the flag set and two system messages in
                    // the batch, the first is dropped and the second is kept, because the flag has
                    // been cleared.
                    if (chatMessage.messageInfo.userInfo.userMode.system && skipFirstSystemMessage) {
                        skipFirstSystemMessage = false
                        return@mapNotNull null
                    }

                    // Wrapper used by both reward branches. The plain chat branch builds its own.
                    val delegate = ChatMessageDelegate(chatMessageInfo)

                    // A paid pinned message is recognised only by the presence of the tag,
                    // whatever its value, and only while the viewer side of the experiment is
                    // enabled. Otherwise the message falls through to the checks below.
                    if (pogCheerExperiment.enableViewer() &&
                        chatMessageInfo.messageTags.containsKey("pinned-chat-paid-amount")
                    ) {
                        messageItem = messageFactory.createPaidPinnedChatMessageItem(
                            chatMessageInfo = chatMessageInfo,
                            nameColorResolver = getNameColorResolver(chatMessage.messageInfo.userInfo.nameColorARGB?.toInt(), readableChatColorsEnabled),
                            channelId = channelId,
                            usernameClickListener = clickableUsernameSpanListener,
                            videoId = chatMessage.messageId,
                            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                            followerEmotes = followerEmotes,
                            isToBeDeleted = hasModAccess,
                            messageClickEventDispatcher = chatMessageClickSubject,
                        )
                    } else {
                        // Example: message type "skip-subs-mode-message" selects the sub mode
                        // bypass reward with a null notification color, while
                        // "highlighted-message" also passes highlight_message_color.
                        if (MessageTypeToAutomaticRewardMessageInfoMap.containsKey(chatMessageInfo.messageType)) {
                            val automaticRewardMessageInfo = MessageTypeToAutomaticRewardMessageInfoMap[chatMessageInfo.messageType]
                            messageItem = automaticRewardMessageInfo?.let {
                                // The cost comes from the provider's automatic reward info for
                                // this reward type. The title comes from the fixed string resource
                                // in the map, not from the reward.
                                NullableUtils.ifNotNull(communityPointsDataProvider.getAutomaticRewardInfo(automaticRewardMessageInfo.type)) { reward: CommunityPointsReward.Automatic ->
                                    messageFactory.createRewardWithInputRedeemedMessageItem(
                                        delegate = delegate,
                                        usernameColor = getNameColor(chatMessage.messageInfo.userInfo.nameColorARGB?.toInt(), isReadableColorsEnabled = readableChatColorsEnabled),
                                        channelId = channelId,
                                        usernameClickListener = clickableUsernameSpanListener,
                                        videoId = chatMessage.messageId,
                                        rewardTitle = context.getString(automaticRewardMessageInfo.titleResId),
                                        rewardCost = reward.cost,
                                        rewardIcon = communityPointsDataProvider.pointsModel?.imageUrl,
                                        notificationColor = automaticRewardMessageInfo.backgroundColor,
                                        chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                                        followerEmotes = followerEmotes
                                    )
                                }
                            }
                        } else if (chatMessageInfo.messageTags.containsKey("custom-reward-id")) {
                            (chatMessageInfo.messageTags["custom-reward-id"] as? String)?.let {
                                // The tag value is looked up as a custom reward id, and the title
                                // and cost come from that reward. A tag that is not a String
                                // leaves messageItem null, which drops the message.
                                messageItem =
                                    NullableUtils.ifNotNull(communityPointsDataProvider.getCustomRewardInfo(it)) { customReward: CommunityPointsReward.Custom ->
                                        messageFactory.createRewardWithInputRedeemedMessageItem(
                                            delegate = delegate,
                                            usernameColor = getNameColor(chatMessage.messageInfo.userInfo.nameColorARGB?.toInt(), isReadableColorsEnabled = readableChatColorsEnabled),
                                            channelId = channelId,
                                            usernameClickListener = clickableUsernameSpanListener,
                                            videoId = chatMessage.messageId,
                                            rewardTitle = customReward.title,
                                            rewardCost = customReward.cost,
                                            rewardIcon = communityPointsDataProvider.pointsModel?.imageUrl,
                                            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                                            followerEmotes = followerEmotes
                                        )
                                    }
                            }
                        } else {
                            // Only Q&A messages get a header, and only when the injected flag
                            // allows it; every other message gets null.
                            val messageHeader = when {
                                chatMessageInfo.messageType == "qna-message" && isQnaChatMessagesRenderingEnabled -> {
                                    // The prompt is included only when an active session's id
                                    // equals the message's qna-session-id tag. A message from an
                                    // ended or different session gets the header without a prompt.
                                    if (
                                        qnaSessionState is QnaSessionState.ActiveSession &&
                                        qnaSessionState.session.id == chatMessageInfo.messageTags["qna-session-id"]
                                    ) {
                                        StringResource.fromStringId(
                                            tv.twitch.android.core.strings.R.string.qna_chat_message_header,
                                            qnaSessionState.session.prompt
                                        )
                                    } else {
                                        StringResource.fromStringId(tv.twitch.android.core.strings.R.string.qna_chat_message_header_no_prompt)
                                    }
                                }
                                else -> null
                            }

                            // Default row for ordinary chat. Mentions are always on, URL clicks
                            // have no listener, and the Q&A header computed above is passed as
                            // chatFilterCategories.
                            messageItem = messageFactory.createChatMessageItem(
                                chatMessageInfo = ChatMessageDelegate(
                                    chatMessageInfo
                                ),
                                hasClickableLinks = showBadges,
                                hasChatMentions = true,
                                nameColorResolver = getNameColorResolver(chatMessage.messageInfo.userInfo.nameColorARGB?.toInt(), isReadableColorsEnabled = readableChatColorsEnabled),
                                channelId = channelId,
                                usernameClickListener = clickableUsernameSpanListener,
                                urlClickListener = null,
                                webViewSource = WebViewSource.Chat,
                                messageId = chatMessage.messageId,
                                hasModAccess = hasModAccess,
                                chatFilterCategories = messageHeader,
                                chatFiltersSettings = chatFiltersSettings,
                                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                                followerEmotes = followerEmotes,
                                chatMessageClickedEventDispatcher = chatMessageClickSubject,
                                showTimestamp = addToTop,
                                isHighlightedAd = chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled
                            )
                        }
                    }

                    // Pairs the original message with its row so that both lists stay aligned
                    // after unzip.
                    messageItem?.let {
                        Pair(chatMessage, it)
                    }
                } else {
                    null
                }
            }.unzip()
        } catch (exception: Exception) {
            // Returning here also skips the channel check and the listener callback.
            Logger.e("Unable to create chat message", exception)
            return
        }
        // True when there is no listener or when it reports this channel. Only an explicit false
        // discards the built rows.
        if (mListener?.isCurrentlyShowingChannel(channelId) != false) {
            synchronized(adapter) {
                // Either way, the whole list goes in with one call under the adapter's monitor, so
                // other writers that lock the adapter cannot interleave rows with the batch.
                if (addToTop) {
                    adapter.addMessagesToTop(chatAdapterItems)
                } else {
                    adapter.addMessages(chatAdapterItems)
                }
            }

            // Called outside the lock, with the messages in the same order as the rows just added.
            mListener?.onChatMessagesSent(messages)
        }
    }

    /**
     * A plain redemption also gets the channel's points icon; an automatic one does not. A null
     * row from the factory adds nothing.
     */
    fun addNoInputRewardRedemptionNotice(redemption: RedemptionViewModel) {
        val rewardItem: ChatAdapterItem? = when (redemption) {
            is RedemptionViewModel.Redemption -> messageFactory.createNoInputRewardRedeemedNoticeItem(
                redemption,
                communityPointsDataProvider.pointsModel?.imageUrl
            )
            is RedemptionViewModel.AutomaticRewardRedemption -> messageFactory.createAutomaticRewardRedeemedReceivedNoticeItem(
                redemption
            )
        }
        rewardItem?.let {
            synchronized(adapter) {
                adapter.addMessage(it)
            }
        }
    }

    /**
     * Built directly with the injected context and the shared click dispatcher, so callout clicks
     * surface through observeChatItemClickEvents. Later changes to the row go through
     * updatePrivateCalloutMessage.
     */
    fun addPrivateCalloutMessage(calloutUiModel: CalloutMessageUiModel) {
        adapter.addMessage(
            PrivateCalloutsMessageRecyclerItem(
                context = context,
                model = calloutUiModel,
                clickEventDispatcher = chatItemClickEventDispatcher
            )
        )
    }

    @Synchronized
    fun addRaidMessage(raidingUserDisplayName: String, logoImageUrl: String, viewerCount: Int, followerBadgeCount: Int?) {
        adapter.addMessage(
            RaidMessageRecyclerItem(
                raidingUserDisplayName,
                logoImageUrl,
                viewerCount,
                followerBadgeCount
            )
        )
    }

    /**
     * The factory result is added as is, with no lock.
     */
    fun addRewardGiftNoticeMessage(notice: ChatRewardGiftNotice, followerBadgePosition: Int?) {
        adapter.addMessage(
            messageFactory.createRewardGiftMessageItem(
                notice = notice,
                alertColor = followerBadgePosition
            )
        )
    }

    fun addShoutoutNoticeMessage(notice: LiveChatPubSubEvent.Shoutout) {
        adapter.addMessage(
            messageFactory.createShoutoutNoticeItem(notice)
        )
    }

    /**
     * The factory may return no row for a notice, and then nothing is added. The username color
     * skips the readable colors adjustment, and videoId is always null here.
     */
    fun addSubNoticeMessage(
        channelId: Int,
        channelDisplayName: String,
        followerBadgePosition: Int?,
        notice: ChatSubscriptionNotice,
        listener: IClickableUsernameSpanListener?,
        followerEmotes: Set<EmoteModel.WithOwner>
    ) {
        val adapterItem = messageFactory.createSubNoticeMessageItem(
            subNotice = notice,
            channelId = channelId,
            channelDisplayName = channelDisplayName,
            goal = followerBadgePosition,
            usernameColor = getNameColor(notice.userMessage.userInfo.nameColorARGB?.toInt()),
            usernameClickListener = listener,
            videoId = null,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
            followerEmotes = followerEmotes
        )

        adapterItem?.let {
            adapter.addMessage(it)
        }
    }

    /**
     * The row is built before the lock is taken. With replaceLast it goes to the adapter's
     * replaceLastSystemMessage instead of addMessage.
     */
    fun addSystemMessage(text: String, replaceLast: Boolean = false, element: String? = null) {
        val systemMessageItem = messageFactory.createSystemMessageItem(text, element)
        synchronized(adapter) {
            if (replaceLast) {
                adapter.replaceLastSystemMessage(systemMessageItem)
            } else {
                adapter.addMessage(systemMessageItem)
            }
        }
    }

    /**
     * A notice without chatMessageInfo still produces a row: the timestamp falls back to 0, and
     * the color falls back to 0, which getNameColor turns into DEFAULT_COLOR. The notice's
     * messageId is passed as the client callback token.
     */
    fun addViewerMilestoneNoticeMessage(
        channelId: Int,
        notice: ViewerMilestoneNotice,
        messageEmote: String?,
        followerEmotes: Set<EmoteModel.WithOwner>,
        listener: IClickableUsernameSpanListener?
    ) {
        adapter.addMessage(
            messageFactory.createViewerMilestoneNoticeItem(
                chatMessageInfo = notice.chatMessageInfo,
                milestoneCount = notice.watchStreakValue,
                rewardIcon = messageEmote,
                bonusRewardsPoints = notice.communityPointBonusAmount,
                userId = notice.userId.toInt(),
                username = notice.username,
                displayName = notice.userDisplayName,
                timestamp = notice.chatMessageInfo?.timestamp ?: 0L,
                usernameColor = getNameColor(notice.chatMessageInfo?.userInfo?.nameColorARGB?.toInt() ?: 0),
                channelId = channelId,
                usernameClickListener = listener,
                clientCallbackToken = notice.messageId,
                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                followerEmotes = followerEmotes,
            )
        )
    }

    /**
     * Exposes the clicks on paid pinned and plain chat rows that are pushed through
     * chatMessageClickSubject.
     */
    fun chatMessageClicksObserver(): Flowable<ChatMessageClickedEvents> {
        return chatMessageClickSubject.eventObserver()
    }

    /**
     * The clear and reveal methods lock the binder instance, like addRaidMessage, while the add
     * methods that take a lock use the adapter object.
     */
    @Synchronized
    fun clearMessage(messageId: String) {
        adapter.clearMessage(messageId)
    }

    @Synchronized
    fun clearMessages() {
        adapter.clearMessages()
    }

    @Synchronized
    fun clearMessagesFromUser(channelId: Int, userId: Int) {
        adapter.clearMessagesFromUser(channelId, userId)
    }

    /**
     * Streams the events pushed by the rows and by the extension username span built in this
     * class.
     */
    fun observeChatItemClickEvents(): Flowable<ChatItemClickEvent> {
        return chatItemClickEventDispatcher.eventObserver()
    }

    @Synchronized
    fun revealCensoredMessage(messageId: String) {
        adapter.revealCensoredMessage(messageId)
    }

    /**
     * Replacing the listener affects only later batches. This method cannot set it back to null.
     */
    fun setListener(listener: IMessageListAdapterBinderListener) {
        mListener = listener
    }

    @Synchronized
    fun setMessageEffectAnimationsEnabled(enabled: Boolean) {
        adapter.setMessageEffectAnimationsEnabled(enabled)
    }

    fun setupBitsObject(channelId: Int) {
        messageFactory.setupBitsObject(channelId)
    }

    /**
     * The adapter is torn down before the factory is destroyed. The binder keeps its listener and
     * dispatchers afterward.
     */
    @Synchronized
    fun tearDown() {
        adapter.tearDown()
        messageFactory.onDestroy()
    }

    /**
     * Forwarded to the adapter without a lock.
     */
    fun updatePrivateCalloutMessage(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        adapter.updatePrivateCalloutMessage(messageUpdateEvent)
    }
}
