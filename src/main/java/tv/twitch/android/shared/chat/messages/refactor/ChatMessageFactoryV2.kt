/*
 * Turns refactored chat message models into ChatAdapterItem rows for the chat list. Live, paid
 * pinned and extension messages are first rendered into span groups through
 * ChatMessageSpanFactoryV2, then wrapped in MessageRecyclerItem or
 * PaidPinnedChatMessageRecyclerItem, and system messages use the same span factory. Reward,
 * subscription, viewer milestone and power-up notices instead get a UserNoticeViewState from
 * UserNoticeViewStateFactory, which the private createUserNoticeRecyclerItem maps into a
 * UserNoticeRecyclerItem. Shoutout notices build their UserNoticeRecyclerItem directly. The
 * message effects experiment flag is read once at construction and reused for every live chat
 * item.
 */
package tv.twitch.android.shared.chat.messages.refactor

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreUiR
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.provider.experiments.helpers.MessageEffectsExperiment
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.adapter.item.MessageRecyclerItem
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanGroup
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messagefactory.adapteritem.PaidPinnedChatMessageRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeConfig
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeViewState
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.model.ChatMessageModel
import tv.twitch.android.shared.chat.model.PaidPinnedChatMessageModel
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.util.toHtmlSpanned

class ChatMessageFactoryV2 @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val chatMessageSpanFactory: ChatMessageSpanFactoryV2,
    private val colorUtil: ColorUtil,
    private val userNoticeViewStateFactory: UserNoticeViewStateFactory,
    messageEffectsExperiment: MessageEffectsExperiment
) {
    /**
     * Stored in a val when the factory is built, so every live chat item from this instance gets
     * the same shouldRenderMessageEffects value, whatever the experiment reports later.
     */
    private val isMessageEffectsRenderingEnabled = messageEffectsExperiment.isChatRenderingEnabled

    /**
     * Builds the row for an ordinary live chat message. isNoticeMessage becomes the span factory's
     * mention-highlight flag, and localizedRawMessage is handed on as chatFilterCategories. The
     * signed-in account's id goes in as senderAccountUserId and the message sender's id as
     * recipientUserId. chatMessageClickEventDispatcher may be null.
     */
    fun createChatMessageItem(
        context: Context,
        localizedRawMessage: StringResource?,
        chatMessage: ChatMessage.LiveChatMessage,
        isNoticeMessage: Boolean,
        options: ChatMessageUrlOptions,
        shouldRenderTimestamps: Boolean,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        chatMessageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>?,
    ): ChatAdapterItem {
        // Built once, eagerly; the createMessage lambda below returns this same merged span on
        // each call instead of rebuilding it, unlike the extension path, which rebuilds per
        // Context.
        val messageSpanGroup = createChatMessageSpan(
            context = context,
            message = chatMessage,
            style = TextStyle.ChatMessage,
            highlightUsername = isNoticeMessage,
            messageUrlOptions = options,
            shouldRenderTimestamps = shouldRenderTimestamps,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
        )

        // copyableMessage comes from messageSpan, not from the mergedSpan shown on screen; when
        // messageSpan is null, null is passed as the copyable text.
        return MessageRecyclerItem.create(
            messageId = chatMessage.messageId,
            messageType = chatMessage.messageType,
            shouldRenderMessageEffects = isMessageEffectsRenderingEnabled,
            senderAccountUserId = accountManager.userId,
            recipientUserId = chatMessage.sender.userId,
            senderUsername = chatMessage.sender.username,
            displayName = chatMessage.sender.displayName,
            timestampInSeconds = chatMessage.timestampSeconds,
            createMessage = { messageSpanGroup.mergedSpan },
            moderationOverride = chatMessage.isDeletedMessageClickable,
            isDeleted = chatMessage.isDeleted,
            chatFilterCategories = localizedRawMessage,
            copyableMessage = messageSpanGroup.messageSpan?.toString(),
            parentItemClickEventDispatcher = chatItemClickEventDispatcher,
            messageClickEventDispatcher = chatMessageClickEventDispatcher,
        )
    }

    /**
     * Builds a row from a system message's tokens; rawMessage, when given, is passed to the span
     * factory as the chat message id, and the default passes null.
     */
    fun createSystemMessageItem(
        context: Context,
        systemMessage: ChatMessage.SystemMessage,
        rawMessage: String? = null,
    ): ChatAdapterItem {
        val systemMessageSpan = chatMessageSpanFactory.createSystemMessageSpan(
            context = context,
            tokens = systemMessage.tokens,
            chatMessageId = rawMessage
        )
        return MessageRecyclerItem.create(systemMessageSpan)
    }

    /**
     * Resolves the string against the given Context and wraps it in a SpannableString with no
     * spans, so the single-argument span factory overload gets plain text and no tokens are
     * parsed.
     */
    fun createSystemMessageItem(context: Context, stringResource: StringResource): ChatAdapterItem {
        val spanParsedTokens = SpannableString(stringResource.getString(context))
        val systemMessageSpan = chatMessageSpanFactory.createSystemMessageSpan(spanParsedTokens)
        return MessageRecyclerItem.create(systemMessageSpan)
    }

    /**
     * The same dispatcher goes both into the view state factory and onto the item.
     */
    fun createAutomaticRewardRedemptionNotice(
        context: Context,
        notice: ChatMessage.AutomaticChannelPointsMessageRewardRedemptionNotice,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>
    ): ChatAdapterItem {
        val viewState = userNoticeViewStateFactory.createAutomaticRewardRedemptionNoticeViewState(
            context = context,
            notice = notice,
            dispatcher = chatItemClickEventDispatcher
        )
        return createUserNoticeRecyclerItem(viewState, chatItemClickEventDispatcher)
    }

    /**
     * Takes no Context or dispatcher, unlike the other reward notices, and the item is built with
     * a null click dispatcher.
     */
    fun createNoInputRewardRedeemedNotice(message: ChatMessage.ChannelPointsRewardRedemptionNotice): ChatAdapterItem {
        val viewState = userNoticeViewStateFactory.createNoInputRewardRedeemedNotice(message)
        return createUserNoticeRecyclerItem(viewState, null)
    }

    /**
     * create a user notice item for a custom reward redemption
     *
     * @return user notice item containing the custom reward redemption info
     */
    fun createCustomRewardRedemptionNotice(
        context: Context,
        notice: ChatMessage.CustomChannelPointsMessageRewardRedemptionNotice,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>
    ): ChatAdapterItem {
        // Same shape as createAutomaticRewardRedemptionNotice: the dispatcher is given both to the
        // view state factory and to the item.
        val viewState = userNoticeViewStateFactory.createCustomRewardRedemptionNotice(
            context = context,
            notice = notice,
            dispatcher = chatItemClickEventDispatcher
        )
        return createUserNoticeRecyclerItem(viewState, chatItemClickEventDispatcher)
    }

    /**
     * Renders the inner live message with clickable links from the Chat web view source, no
     * mention highlight and never a timestamp. The span group is then wrapped in ChatMessageModel
     * and PaidPinnedChatMessageModel.
     */
    fun createPaidPinnedChatMessageItem(
        context: Context,
        paidChatMessage: ChatMessage.PaidChatMessage,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>,
    ): ChatAdapterItem {
        val messageSpanGroup = createChatMessageSpan(
            context = context,
            message = paidChatMessage.message,
            style = TextStyle.ChatMessage,
            messageUrlOptions = ChatMessageUrlOptions(
                hasClickableLinks = true,
                webViewSource = WebViewSource.Chat,
                urlClickListener = null,
                dismissUrl = null
            ),
            highlightUsername = false,
            shouldRenderTimestamps = false,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
        )

        // Timestamp and message id come from the inner message, not from the PaidChatMessage
        // wrapper.
        val messageModel = ChatMessageModel(
            timeStampSeconds = paidChatMessage.message.timestampSeconds,
            messageId = paidChatMessage.message.messageId,
            messageSpanGroup = messageSpanGroup,
        )
        // The sender here is paidChatMessage.sender, while the rendered span used
        // paidChatMessage.message.sender, so the model and the span may carry senders from
        // different sources.
        val paidPinnedChatMessageModel = PaidPinnedChatMessageModel(
            sender = paidChatMessage.sender,
            message = messageModel,
            amount = paidChatMessage.amount,
            level = paidChatMessage.level,
            showMessage = paidChatMessage.showMessage,
        )
        // No deleted-message span is passed for items built here.
        return PaidPinnedChatMessageRecyclerItem(
            context = context,
            model = paidPinnedChatMessageModel,
            hasModAccess = paidChatMessage.message.isDeletedMessageClickable,
            hasBeenDeleted = paidChatMessage.message.isDeleted,
            deletedMergedMessageSpan = null,
            chatItemClickDispatcher = chatItemClickEventDispatcher,
            messageClickEventDispatcher = messageClickEventDispatcher,
        )
    }

    /**
     * create a ChatAdapterItem for a PowerUpsRewardRedemptionNotice
     *
     * returns null if no view state could be created for the notice
     */
    fun createPowerUpsRewardRedemptionNotice(
        context: Context,
        message: ChatMessage.PowerUpsRewardRedemptionNotice
    ): ChatAdapterItem? {
        // A null view state ends the call with null, so callers must handle a missing row; a built
        // item carries no click dispatcher.
        val viewState = userNoticeViewStateFactory.createPowerUpsRewardRedemptionNoticeViewState(
            context = context,
            message = message
        ) ?: return null
        return createUserNoticeRecyclerItem(
            viewState = viewState,
            chatItemClickEventDispatcher = null,
        )
    }

    fun createExtensionGeneratedMessageItem(
        context: Context,
        extensionMessage: ChatMessage.ExtensionMessage,
        usernameClickListener: IClickableUsernameSpanListener
    ): ChatAdapterItem {
        // Kept as a function of Context so the span can be rebuilt for whatever Context it is
        // called with. It never has a timestamp, deletion state or message id, and mentions are
        // always highlighted.
        val extensionMessageSpan: (Context) -> Spanned = { newContext ->
            chatMessageSpanFactory.createChatMessageSpanGroup(
                context = newContext,
                badges = extensionMessage.senderBadges,
                sender = extensionMessage.sender,
                usernameColor = extensionMessage.senderColor,
                tokens = extensionMessage.messageTokens,
                isDeleted = false,
                revealDeleted = false,
                isAction = false,
                chatMessageId = null,
                shouldHighlightMention = true,
                options = ChatMessageUrlOptions(
                    hasClickableLinks = true,
                    webViewSource = null,
                    urlClickListener = null,
                    dismissUrl = null
                ),
                timestampSeconds = null,
                usernameClickListener = usernameClickListener
            ).mergedSpan
        }

        // The lambda is run once here with the factory's Context to get the copy text, so the span
        // is built now and again on each call the item makes to createMessage.
        return MessageRecyclerItem.create(
            createMessage = extensionMessageSpan,
            copyableMessage = extensionMessageSpan(context).toString(),
            timestampInSeconds = extensionMessage.timestampSeconds
        )
    }

    /**
     * Returns null when the view state factory yields no state for this subscription notice.
     */
    fun createSubscriptionNotice(
        context: Context,
        notice: ChatMessage.SubscriptionNotice,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>
    ): ChatAdapterItem? {
        val viewState = userNoticeViewStateFactory.createSubNotice(
            context = context,
            message = notice,
            dispatcher = chatItemClickEventDispatcher
        ) ?: return null
        return createUserNoticeRecyclerItem(viewState, chatItemClickEventDispatcher)
    }

    /**
     * The view state is used directly with no null check, so this always returns an item, unlike
     * the subscription and power-up paths.
     */
    fun createViewerMilestoneNoticeItem(
        context: Context,
        notice: ChatMessage.ViewerMilestoneNotice,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>
    ): ChatAdapterItem {
        val viewState = userNoticeViewStateFactory.createViewerMilestoneNotice(context, notice, chatItemClickEventDispatcher)
        return createUserNoticeRecyclerItem(viewState, chatItemClickEventDispatcher)
    }

    /**
     * Builds the notice without UserNoticeViewStateFactory, straight from the notice's target
     * fields.
     */
    fun createShoutoutNoticeItem(context: Context, notice: ChatMessage.CommunityShoutoutNotice): ChatAdapterItem {
        // The creator's color is used when parseCreatorColorHex returns a value; when it returns
        // null, the special_user_notice_accent color from resources takes its place.
        val accentColor = colorUtil.parseCreatorColorHex(
            hex = notice.targetCreatorColorHex
        ) ?: ContextCompat.getColor(context, CoreUiR.color.special_user_notice_accent)

        // The accent color goes to the "target" annotation as a foreground color, with the
        // target's display name as the format argument, so the colored body text and the notice
        // config below share one color.
        val body = annotationSpanHelper.createAnnotatedSpannable(
            resId = R.string.shoutout_notice_body_text,
            annotationSpanArgTypeMap = mapOf("target" to AnnotationSpanArgType.ForegroundColor(accentColor)),
            formatArgs = arrayOf(notice.targetDisplayName)
        )
        val config = UserNoticeConfig.SpecialNotice(
            creatorColor = accentColor,
            noticeIconId = CoreUiR.drawable.ic_megaphone
        )
        // The timestamp is the shoutout's start time. No messageId, rawMessage, deleted flag or
        // click dispatcher is set, unlike items from createUserNoticeRecyclerItem.
        return UserNoticeRecyclerItem(
            userId = notice.targetUserId,
            timeStampInSeconds = notice.startedAtTimeSec,
            messageSpan = body,
            noticeConfig = config,
            systemMessageSpan = context.getString(R.string.shoutout_notice_title).toHtmlSpanned(),
        )
    }

    /**
     * Shared by the live and paid paths, with isDeletedMessageClickable passed as revealDeleted.
     * The timestamp is passed only when shouldRenderTimestamps is true; for example, 120 with
     * false gives null through takeIf.
     */
    private fun createChatMessageSpan(
        context: Context,
        message: ChatMessage.LiveChatMessage,
        style: TextStyle,
        highlightUsername: Boolean,
        messageUrlOptions: ChatMessageUrlOptions,
        shouldRenderTimestamps: Boolean,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>
    ): ChatMessageSpanGroup {
        return chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            badges = message.senderBadges,
            sender = message.sender,
            usernameColor = message.senderColor,
            tokens = message.messageTokens,
            isDeleted = message.isDeleted,
            revealDeleted = message.isDeletedMessageClickable,
            isAction = message.isAction,
            chatMessageId = message.messageId,
            textStyle = style,
            shouldHighlightMention = highlightUsername,
            options = messageUrlOptions,
            timestampSeconds = message.timestampSeconds.takeIf { shouldRenderTimestamps },
            messageEvents = chatItemClickEventDispatcher,
        )
    }

    /**
     * Common tail for the notices built from view states; the dispatcher is null on the no-input
     * reward and power-up paths.
     */
    private fun createUserNoticeRecyclerItem(
        viewState: UserNoticeViewState,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>?
    ): ChatAdapterItem {
        // Maps the view state fields one to one.
        return UserNoticeRecyclerItem(
            userId = viewState.userId,
            messageId = viewState.messageId,
            rawMessage = viewState.rawMessage,
            timeStampInSeconds = viewState.timeStampInSeconds,
            messageSpan = viewState.messageSpan,
            noticeConfig = viewState.noticeConfig,
            systemMessageSpan = viewState.systemMessageSpan,
            hasBeenDeleted = viewState.hasBeenDeleted,
            clickEventDispatcher = chatItemClickEventDispatcher
        )
    }
}
