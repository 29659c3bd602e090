/*
 * Turns chat data (ordinary messages, whispers, history, sub and cheer notices, paid pinned
 * messages, donations, reward gifts, watch streaks, channel point redemptions, shoutouts,
 * extension and system messages) into styled spans and chat adapter items. Most paths hand a
 * message delegate to ChatMessageSpanFactory.createChatMessageSpanGroup and wrap its merged span
 * in a MessageRecyclerItem or UserNoticeRecyclerItem. Notices with fixed wording instead fill
 * annotated string resources through AnnotationSpanHelper. The nested Factory builds one
 * ChatMessageFactory per FragmentActivity. setupBitsObject holds one cheermote subscription per
 * channel until onDestroy disposes it, and the companion loads remote images into spans and splits
 * text into follower emote tokens.
 */
package tv.twitch.android.shared.chat.messagefactory

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget

import io.reactivex.disposables.Disposable

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.isInvalid
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.communitypoints.AutomaticReward
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.provider.experiments.helpers.GigantifiedEmotesExperiment
import tv.twitch.android.provider.experiments.helpers.MessageEffectsExperiment
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesResponse
import tv.twitch.android.shared.chat.ChatMessageDelegate
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.adapter.item.MessageRecyclerItem
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.messagefactory.adapteritem.PaidPinnedChatMessageRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeConfig
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.util.CheeringNoticeChatMessageFactory
import tv.twitch.android.shared.chat.model.PaidPinnedChatMessageParser
import tv.twitch.android.shared.chat.parser.ExtensionMessageKt
import tv.twitch.android.shared.chat.pub.events.LiveChatPubSubEvent
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.EmptyChatMessageInterface
import tv.twitch.android.shared.chat.pub.model.CharityDonationNotice
import tv.twitch.android.shared.chat.pub.model.ChatMessageTokenizerWrapper
import tv.twitch.android.shared.chat.pub.model.ChatRewardGiftNotice
import tv.twitch.android.shared.chat.pub.model.CheeringExplicitPurchaseNotice
import tv.twitch.android.shared.chat.pub.model.RewardGiftTriggerType
import tv.twitch.android.shared.chat.pub.model.messages.ChatHistoryMessage
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.community.points.R as PointsR
import tv.twitch.android.shared.creator.goals.CreatorGoalsExperiment
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersSettings
import tv.twitch.android.shared.subscriptions.SubNoticeSpannableFactory
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.GlideChatImageTarget
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.TwitchUrlSpanClickListener
import tv.twitch.android.shared.ui.elements.span.UrlDrawable
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.MessageToken

/**
 * The context given here is the Context for every span built outside a per-render lambda;
 * Factory.create passes the FragmentActivity, which is a ContextWrapper. messageEffectsExperiment
 * is not kept as a field; only its chat rendering flag is read, once, below.
 */
class ChatMessageFactory @Inject constructor(
    private val context: ContextWrapper,
    private val accountManager: TwitchAccountManager,
    private val cheermotesProvider: CheermotesProvider,
    private val chatMessageSpanFactory: ChatMessageSpanFactory,
    private val subNoticeChatMessageFactory: SubNoticeChatMessageFactory,
    private val cheeringNoticeChatMessageFactory: CheeringNoticeChatMessageFactory,
    private val paidPinnedChatMessageParser: PaidPinnedChatMessageParser,
    private val chatMessageTokenizer: ChatMessageTokenizerWrapper,
    private val colorUtil: ColorUtil,
    messageEffectsExperiment: MessageEffectsExperiment,
) {
    /**
     * Builds the per-activity graph by hand, because the sub notice and cheering notice factories
     * need the FragmentActivity, which injection alone does not supply. create can be called once
     * per activity and returns a new set of collaborators each time.
     */
    class Factory @Inject constructor(
        private val cheermotesProvider: CheermotesProvider,
        private val subNoticeSpannableFactory: SubNoticeSpannableFactory,
        private val paidPinnedChatMessageParser: PaidPinnedChatMessageParser,
        private val creatorGoalsExperiment: CreatorGoalsExperiment,
        private val chatMessageTokenizer: ChatMessageTokenizerWrapper,
        private val twitchAccountManager: TwitchAccountManager,
        private val communityDebugPrefs: CommunityDebugSharedPreferences,
        private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
        private val animatedEmotesExperiment: AnimatedEmotesExperiment,
        private val gigantifiedEmotesExperiment: GigantifiedEmotesExperiment,
        private val spanHelper: ISpanHelper,
        private val badgeProvider: ChatBadgeProvider,
        private val webViewDialogRouter: WebViewDialogRouter,
        private val colorUtil: ColorUtil,
        private val messageEffectsExperiment: MessageEffectsExperiment,
    ) {

        fun create(fragmentActivity: FragmentActivity): ChatMessageFactory {
            // This single ChatMessageSpanFactory is passed both to SubNoticeChatMessageFactory and
            // to the returned ChatMessageFactory, so sub notices and plain messages render through
            // the same span factory instance.
            val chatMessageSpanFactory = ChatMessageSpanFactory(
                twitchAccountManager,
                communityDebugPrefs,
                animatedEmotesUrlUtil,
                animatedEmotesExperiment,
                gigantifiedEmotesExperiment,
                spanHelper,
                badgeProvider,
                webViewDialogRouter
            )
            val subNoticeChatMessageFactory = SubNoticeChatMessageFactory(
                fragmentActivity,
                subNoticeSpannableFactory,
                creatorGoalsExperiment,
                chatMessageSpanFactory
            )
            // Takes only the activity; the cheering item is built from spans that this class
            // renders and passes in.
            val cheeringNoticeChatMessageFactory = CheeringNoticeChatMessageFactory(fragmentActivity)
            // fragmentActivity fills the ContextWrapper parameter, so the activity becomes the
            // context used by every method that does not receive its own Context.
            return ChatMessageFactory(
                fragmentActivity,
                twitchAccountManager,
                cheermotesProvider,
                chatMessageSpanFactory,
                subNoticeChatMessageFactory,
                cheeringNoticeChatMessageFactory,
                paidPinnedChatMessageParser,
                chatMessageTokenizer,
                colorUtil,
                messageEffectsExperiment,
            )
        }
    }

    /**
     * Captured once at construction, so this instance keeps the value it saw then for every
     * MessageRecyclerItem it creates.
     */
    private val isMessageEffectsRenderingEnabled = messageEffectsExperiment.isChatRenderingEnabled
    /**
     * The live cheermote subscription for the current channel; setupBitsObject replaces it and
     * onDestroy disposes it.
     */
    private var cheermotesProviderDisposable: Disposable? = null
    /**
     * Formats charity donation amounts with their currency symbol in createDonationMessageItem.
     */
    private val currencyDisplayHelper = CurrencyDisplayHelper()
    /**
     * Fills string resources and turns their annotated parts into coloured, bold or image spans,
     * always with the constructor context.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * Renders a chomment with a fixed username colour, clickable links and mentions on, no
     * follower emotes and the channel's cached cheermote helper, and returns only the merged span,
     * not an adapter item.
     */
    fun createChommentSpan(
        chommentModelDelegate: ChatMessageInterface,
        @ColorInt usernameColor: Int,
        channelId: Int
    ): Spanned {
        // Uses the factory's own context rather than a per-render one, so the span is built once
        // at call time.
        val spanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = chommentModelDelegate,
            hasClickableLinks = true,
            hasChatMentions = true,
            nameColorResolver = { usernameColor },
            channelId = channelId,
            webViewSource = WebViewSource.Other,
            followerEmotes = emptySet(),
            cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
        )

        return spanGroup.mergedSpan
    }

    /**
     * Returns an item that can rebuild the message span for any Context it is drawn in. The span
     * group is built once eagerly here for the copyable text and again each time the item calls
     * createMessage. Moderators bypass chat filters, and moderationOverride is set from the same
     * flag.
     */
    fun createChatMessageItem(
        chatMessageInfo: ChatMessageInterface,
        hasClickableLinks: Boolean,
        hasChatMentions: Boolean,
        nameColorResolver: (Context) -> Int,
        channelId: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        urlClickListener: TwitchUrlSpanClickListener?,
        webViewSource: WebViewSource,
        messageId: String?,
        hasModAccess: Boolean,
        chatFilterCategories: StringResource? = null,
        chatFiltersSettings: ChatFiltersSettings? = null,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        followerEmotes: Set<EmoteModel.WithOwner>,
        chatMessageClickedEventDispatcher: EventDispatcher<ChatMessageClickedEvents>? = null,
        showTimestamp: Boolean = false,
        isHighlightedAd: Boolean,
    ): ChatAdapterItem {
        // One list object, captured by the lambda below, is passed to the span factory on every
        // invocation, eager or deferred, so all renders of this item share it.
        val mentionedUsers = mutableListOf<String>()
        // Wrapping the builder in a lambda lets MessageRecyclerItem supply the Context it renders
        // with; every argument except that Context is fixed when this method runs.
        val messageSpanGroupCreator: (Context) -> ChatMessageSpanGroup = {
            chatMessageSpanFactory.createChatMessageSpanGroup(
                context = it,
                messageDelegate = chatMessageInfo,
                hasClickableLinks = hasClickableLinks,
                hasChatMentions = hasChatMentions,
                nameColorResolver = nameColorResolver,
                channelId = channelId,
                usernameClickListener = usernameClickListener,
                urlClickListener = urlClickListener,
                webViewSource = webViewSource,
                messageId = messageId,
                // moderators see messages unfiltered
                chatFiltersSettings = if (hasModAccess) null else chatFiltersSettings,
                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                mentionedUsers = mentionedUsers,
                followerEmotes = followerEmotes,
                cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId),
                showTimestamp = showTimestamp,
                canBeCopied = true
            )
        }
        // chatMessageInfo.messageType must be non-null, because the !! throws a
        // NullPointerException otherwise. senderAccountUserId is the signed-in user's id, while
        // recipientUserId and the names come from the message author. copyableMessage renders once
        // with the factory context and keeps only the messageSpan part of the group as a String,
        // or null when the group has none.
        return MessageRecyclerItem.create(
            messageId,
            chatMessageInfo.messageType!!,
            isMessageEffectsRenderingEnabled,
            senderAccountUserId = accountManager.getUserId(),
            recipientUserId = chatMessageInfo.userId,
            senderUsername = chatMessageInfo.userName,
            displayName = chatMessageInfo.displayName,
            timestampInSeconds = chatMessageInfo.timestampSeconds,
            createMessage = { context ->
                messageSpanGroupCreator.invoke(context).mergedSpan
            },
            moderationOverride = hasModAccess,
            isDeleted = chatMessageInfo.isDeleted,
            chatFilterCategories = chatFilterCategories,
            copyableMessage = messageSpanGroupCreator.invoke(context).messageSpan?.toString(),
            parentItemClickEventDispatcher = chatItemClickEventDispatcher,
            messageClickEventDispatcher = chatMessageClickedEventDispatcher,
            isHighlighted = isHighlightedAd
        )
    }

    /**
     * Preview rendering turns links and mentions off, passes channelId 0 and a null cheermote
     * helper, so cheermotesProvider is not consulted. The whisper flag is forwarded to the span
     * factory unchanged.
     */
    fun createWhisperPreviewSpan(
        chatMessageInfo: ChatMessageInterface,
        @ColorInt usernameColor: Int,
        whisper: Boolean,
    ): Spanned {
        val spanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = chatMessageInfo,
            hasClickableLinks = false,
            hasChatMentions = false,
            nameColorResolver = { usernameColor },
            channelId = 0,
            whisper = whisper,
            followerEmotes = emptySet(),
            cachedCheermotesHelper = null
        )

        return spanGroup.mergedSpan
    }

    /**
     * History lines keep mentions but not clickable links, and pass highlightColor explicitly as
     * null so no highlight is applied whatever the span factory's default is.
     */
    fun createChatHistoryMessage(
        chatHistoryMessage: ChatHistoryMessage,
        @ColorInt usernameColor: Int,
        channelId: Int,
    ): Spanned {
        val chatMessageSpanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = chatHistoryMessage,
            hasClickableLinks = false,
            hasChatMentions = true,
            nameColorResolver = { usernameColor },
            channelId = channelId,
            highlightColor = null,
            followerEmotes = emptySet(),
            cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
        )

        return chatMessageSpanGroup.mergedSpan
    }

    /**
     * Forwards every argument to SubNoticeChatMessageFactory and adds only the channel's cached
     * cheermote helper; a null result from that factory is returned as is.
     */
    fun createSubNoticeMessageItem(
        subNotice: ChatSubscriptionNotice,
        channelId: Int,
        channelDisplayName: String,
        goal: Int?,
        @ColorInt usernameColor: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        videoId: String?,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        followerEmotes: Set<EmoteModel.WithOwner>,
    ): ChatAdapterItem? {
        return subNoticeChatMessageFactory.createSubNoticeMessageItem(
            subNotice,
            channelId,
            channelDisplayName,
            goal,
            usernameColor,
            usernameClickListener,
            videoId,
            chatItemClickEventDispatcher,
            followerEmotes,
            cheermotesProvider.getCachedCheermotesHelper(channelId)
        )
    }

    /**
     * Renders the cheer's attached chat message first, then lets CheeringNoticeChatMessageFactory
     * wrap that merged span, using goalColor (possibly null) as the notice's primary colour.
     */
    fun createCheeringExplicitPurchaseNoticeMessageItem(
        cheeringNotice: CheeringExplicitPurchaseNotice,
        @ColorInt usernameColor: Int,
        channelId: Int,
        @ColorInt goalColor: Int?,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        followerEmotes: Set<EmoteModel.WithOwner>,
    ): ChatAdapterItem {
        // The notice's ChatMessageInfo is wrapped in a ChatMessageDelegate so it fits the span
        // factory's ChatMessageInterface parameter.
        val spanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = ChatMessageDelegate(cheeringNotice.chatMessageInfo),
            hasClickableLinks = true,
            hasChatMentions = true,
            nameColorResolver = { usernameColor },
            channelId = channelId,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
            followerEmotes = followerEmotes,
            cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
        )

        return cheeringNoticeChatMessageFactory.createCheeringMessageItem(
            notice = cheeringNotice,
            primaryColor = goalColor,
            attributedMessage = spanGroup.mergedSpan
        )
    }

    /**
     * Renders the pinned message once with the factory context, has PaidPinnedChatMessageParser
     * turn it into a model, and wraps that model in a PaidPinnedChatMessageRecyclerItem. videoId
     * serves as the messageId both for span rendering and for parsing.
     */
    fun createPaidPinnedChatMessageItem(
        chatMessageInfo: ChatMessageInfo,
        nameColorResolver: (Context) -> Int,
        channelId: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        videoId: String?,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>,
        followerEmotes: Set<EmoteModel.WithOwner>,
        isToBeDeleted: Boolean
    ): ChatAdapterItem {
        // The cheermote helper is null here, unlike most other paths in this class, which pass the
        // channel's cached helper.
        val originalMessageSpanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = ChatMessageDelegate(chatMessageInfo),
            hasClickableLinks = true,
            hasChatMentions = true,
            nameColorResolver = nameColorResolver,
            channelId = channelId,
            usernameClickListener = usernameClickListener,
            webViewSource = WebViewSource.Chat,
            messageId = videoId,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
            followerEmotes = followerEmotes,
            cachedCheermotesHelper = null
        )

        // The parser receives both the raw ChatMessageInfo and the rendered span group for the
        // same messageId.
        val parsedPaidPinnedMessageModel = paidPinnedChatMessageParser.parseMessage(
            messageInfo = chatMessageInfo,
            messageId = videoId,
            messageSpanGroup = originalMessageSpanGroup
        )

        // isToBeDeleted comes from the caller, while the second deletion flag is read from the
        // message's own flags; the fifth argument is always null from this path.
        return PaidPinnedChatMessageRecyclerItem(
            context,
            parsedPaidPinnedMessageModel,
            isToBeDeleted,
            chatMessageInfo.flags.deleted,
            null,
            chatItemClickEventDispatcher,
            messageClickEventDispatcher
        )
    }

    /**
     * Builds a special notice such as "name donated amount to charity" from one string resource,
     * with the username both coloured and bold and the donated phrase bold.
     */
    fun createDonationMessageItem(
        notice: CharityDonationNotice,
        @ColorInt paidMessageAccentColorOverride: Int?,
    ): UserNoticeRecyclerItem {
        // Chooses between the display name and the login name for the current locale, so both are
        // passed.
        val userDisplayName = DisplayNameFormatter.internationalizedDisplayName(
            context,
            notice.chatMessage.userInfo.displayName,
            notice.chatMessage.userInfo.userName
        )

        val amount = currencyDisplayHelper.getFormattedPriceWithSymbol(
            amount = notice.amount,
            minorUnitDigits = null,
            currencyCode = notice.currencyCode
        )
        val message = notice.charityName

        // The override wins when given; otherwise the theme's special notice accent is resolved.
        // For example, a null override yields the colour of R.color.special_user_notice_accent.
        val usernameColor =
            paidMessageAccentColorOverride ?: ContextCompat.getColor(context, R.color.special_user_notice_accent)
        // The map keys pick which annotated parts of the string resource receive which style.
        val args = mutableMapOf<String, AnnotationSpanArgType>()
        args["username"] = AnnotationSpanArgType.ForegroundColorBold(colorInt = usernameColor)
        args["donated"] = AnnotationSpanArgType.Bold
        // The spread turns the array into the vararg format arguments, in the order name,
        // formatted amount, charity name.
        val charityDonationNoticeText =
            annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.chat_user_notice_donation_event,
                args,
                *arrayOf(userDisplayName, amount, message)
            )

        // creatorColor receives the raw override, which may be null, whereas the username text
        // always uses the resolved usernameColor.
        return UserNoticeRecyclerItem(
            userId = notice.chatMessage.userInfo.userId,
            messageSpan = charityDonationNoticeText,
            noticeConfig = UserNoticeConfig.SpecialNotice(
                creatorColor = paidMessageAccentColorOverride,
                noticeIconId = tv.twitch.android.core.resources.R.drawable.ic_charity,
            ),
            timeStampInSeconds = notice.chatMessage.timestamp
        )
    }

    /**
     * Builds a reward gift notice whose body and icon depend on what triggered the gift, with the
     * total reward count as a separate system line.
     */
    fun createRewardGiftMessageItem(
        notice: ChatRewardGiftNotice,
        alertColor: Int?
    ): UserNoticeRecyclerItem {
        // The when covers every RewardGiftTriggerType listed, choosing a plural resource for the
        // body and a drawable for the notice icon.
        val (combinedMessagesRes, iconRes) = when (notice.triggerType) {
            RewardGiftTriggerType.Bits -> Pair(
                StringsR.plurals.megacommerce_notice_message_cheer,
                R.drawable.ic_bits
            )

            RewardGiftTriggerType.Sub -> Pair(
                StringsR.plurals.megacommerce_notice_message_sub,
                R.drawable.ic_subscribe_button_star_filled
            )

            RewardGiftTriggerType.SubGift -> Pair(
                StringsR.plurals.megacommerce_notice_message_gift,
                R.drawable.ic_gift
            )
        }

        val userDisplayName = DisplayNameFormatter.internationalizedDisplayName(
            context,
            notice.chatMessage.userInfo.displayName,
            notice.chatMessage.userInfo.userName
        )

        // The count is both the plural quantity and the format argument. For example,
        // totalRewardCount 1 selects the one form in English and 3 selects the other form, each
        // showing its own number. toHtmlSpanned turns markup in the resource into spans.
        val messageText = context.resources.getQuantityString(
            StringsR.plurals.megacommerce_notice_title,
            notice.totalRewardCount,
            notice.totalRewardCount
        ).toHtmlSpanned()

        // Quantity comes from usersSelectedCount, and the arguments are the internationalized name
        // and then that same count. For example, 5 selected users pick the other form with the
        // name and 5.
        val combinedMessageText = context.resources.getQuantityString(
            combinedMessagesRes,
            notice.usersSelectedCount,
            userDisplayName,
            notice.usersSelectedCount
        ).toHtmlSpanned()

        // The per-trigger body is the message span and the reward count title is the system span.
        return UserNoticeRecyclerItem(
            userId = notice.chatMessage.userInfo.userId,
            messageSpan = combinedMessageText,
            noticeConfig = UserNoticeConfig.SpecialNotice(
                creatorColor = alertColor,
                noticeIconId = iconRes,
            ),
            systemMessageSpan = messageText,
            timeStampInSeconds = notice.chatMessage.timestamp
        )
    }

    fun createViewerMilestoneNoticeItem(
        chatMessageInfo: ChatMessageInfo?,
        milestoneCount: Int,
        rewardIcon: String?,
        bonusRewardsPoints: Int?,
        userId: Int?,
        username: String?,
        displayName: String?,
        timestamp: Long,
        @ColorInt usernameColor: Int,
        channelId: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        clientCallbackToken: String?,
        @ColorInt highlightColor: Int? = null,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        followerEmotes: Set<EmoteModel.WithOwner>,
    ): ChatAdapterItem {
        val line1Text = getViewerMilestoneLine1Span(
            username,
            displayName,
            usernameColor,
            bonusRewardsPoints,
            rewardIcon
        )
        val line2Text = getViewerMilestoneLine2Span(milestoneCount, displayName ?: username)
        // The two lines are joined with a single newline into one system message span.
        val combinedText = SpannableStringBuilder()
            .append(line1Text)
            .append("\n")
            .append(line2Text)

        // valueOf copies the builder into an immutable SpannedString.
        val userNotice = SpannedString.valueOf(combinedText)

        // A null chatMessageInfo, or one that isEmptyMessage reports as empty, gives no message
        // span. For example, tokens holding only TextToken("") leave messageSpan and rawMessage
        // null, and the notice shows just the two system lines.
        val messageText = if (chatMessageInfo != null && !isEmptyMessage(chatMessageInfo)) {
            chatMessageSpanFactory.createChatMessageSpanGroup(
                context = context,
                messageDelegate = ChatMessageDelegate(chatMessageInfo),
                hasClickableLinks = true,
                hasChatMentions = true,
                nameColorResolver = { usernameColor },
                channelId = channelId,
                usernameClickListener = usernameClickListener,
                urlClickListener = null,
                webViewSource = WebViewSource.Chat,
                messageId = clientCallbackToken,
                highlightColor = highlightColor,
                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                followerEmotes = followerEmotes,
                cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
            )
        } else {
            null
        }

        // Uses a generic notice with the flame icon; clientCallbackToken becomes the item's
        // messageId, and rawMessage is the plain text of the messageSpan part only.
        return UserNoticeRecyclerItem(
            userId = userId,
            messageSpan = messageText?.mergedSpan,
            noticeConfig = UserNoticeConfig.GenericNotice(
                noticeIconId = tv.twitch.android.core.ui.kit.resources.R.drawable.flame,
            ),
            systemMessageSpan = userNotice,
            clickEventDispatcher = chatItemClickEventDispatcher,
            messageId = clientCallbackToken,
            rawMessage = messageText?.messageSpan?.toString(),
            timeStampInSeconds = timestamp
        )
    }

    /**
     * Builds a redemption notice for a reward that took user input: the annotated title shows the
     * reward icon, the title and the formatted cost, and the viewer's input is rendered as the
     * message below it.
     */
    fun createRewardWithInputRedeemedMessageItem(
        delegate: ChatMessageDelegate,
        @ColorInt usernameColor: Int,
        channelId: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        videoId: String?,
        rewardTitle: String,
        rewardCost: Int,
        rewardIcon: String?,
        @ColorInt notificationColor: Int? = null,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        followerEmotes: Set<EmoteModel.WithOwner>,
    ): ChatAdapterItem {
        // createRewardPointIcon gives the remote icon when rewardIcon is a non-blank URL, and the
        // local crystal ball image otherwise.
        val redeemedRewardTitle = createRewardPointIcon(rewardIcon).let {
            val args = mapOf(
                "reward-icon" to it
            )
            // Cost is formatted with the default locale's grouping. For example, 1500 becomes
            // "1,500" under a US English locale.
            val strings = arrayOf(
                rewardTitle,
                NumberFormat.getInstance(Locale.getDefault())
                    .format(rewardCost)
            )
            annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.reward_redemption,
                args,
                *strings
            )
        }
        // The shared helper renders the delegate's message with links, mentions and
        // notificationColor as the highlight.
        return createUserNoticeRecyclerItem(
            chatMessageDelegate = delegate,
            usernameColor = usernameColor,
            channelId = channelId,
            usernameClickListener = usernameClickListener,
            videoId = videoId,
            notificationColor = notificationColor,
            userNotice = redeemedRewardTitle,
            transactionItemClickEventDispatcher = chatItemClickEventDispatcher,
            containsPotentialFollowerEmotes = followerEmotes
        )
    }

    /**
     * Renders a message sent by an extension, using the extension's own chat colour for the name
     * and no follower emotes. The item rebuilds the span for each Context it is given.
     */
    fun createExtensionGeneratedMessageItem(
        channelId: Int,
        extensionMessage: ExtensionMessageKt,
        usernameClickListener: IClickableUsernameSpanListener?,
    ): ChatAdapterItem {
        val messageSpanCreator: (Context) -> Spanned = { context ->
            chatMessageSpanFactory.createChatMessageSpanGroup(
                context = context,
                messageDelegate = extensionMessage.chatMessage,
                hasClickableLinks = true,
                hasChatMentions = true,
                nameColorResolver = { extensionMessage.chatColor },
                channelId = channelId,
                usernameClickListener = usernameClickListener,
                followerEmotes = emptySet(),
                cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
            ).mergedSpan
        }
        // Unlike createChatMessageItem, the copyable text here is the whole merged span rendered
        // once with the factory context, not only its messageSpan part. The other create
        // parameters take their defaults.
        return MessageRecyclerItem.create(
            createMessage = messageSpanCreator,
            copyableMessage = messageSpanCreator(context).toString(),
            timestampInSeconds = extensionMessage.chatMessage.timestampSeconds,
        )
    }

    /**
     * Renders a floating chat line with mentions on and links off, returning only the merged span.
     */
    fun createFloatingChatMessage(
        chatMessageInfo: ChatMessageInfo,
        channelId: Int,
        followerEmotes: Set<EmoteModel.WithOwner>,
    ): Spanned {
        // Wraps the ChatMessageInfo so it can be passed where a ChatMessageInterface is expected.
        val chatMessageDelegate = ChatMessageDelegate(chatMessageInfo)
        // The name colour converts nameColorARGB to Int, so only its low 32 bits, the ARGB value,
        // are kept; a null colour becomes 0, which draws as fully transparent. A highlight is
        // passed only when messageType is exactly "highlighted-message".
        return chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = chatMessageDelegate,
            hasClickableLinks = false,
            hasChatMentions = true,
            nameColorResolver = { chatMessageInfo.userInfo.nameColorARGB?.toInt() ?: 0 },
            channelId = channelId,
            highlightColor = if (chatMessageInfo.messageType == "highlighted-message") {
                tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple
            } else null,
            followerEmotes = followerEmotes,
            cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
        ).mergedSpan
    }

    /**
     * Builds a shoutout notice naming the target channel. One colour, the parsed creator hex or
     * else the accent resource, is used both for the target's name and for the notice config.
     */
    fun createShoutoutNoticeItem(notice: LiveChatPubSubEvent.Shoutout): ChatAdapterItem {
        // When parseCreatorColorHex returns null, for example for a missing or unparsable hex
        // value, the special notice accent is used instead.
        val userNoticeColor = colorUtil
            .parseCreatorColorHex(
                notice.targetCreatorColorHex
            )
            ?: ContextCompat.getColor(context, R.color.special_user_notice_accent)

        val userNotice = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.shoutout_notice_body_text,
            mapOf("target" to AnnotationSpanArgType.ForegroundColor(userNoticeColor)),
            notice.targetDisplayName
        )

        // The title string goes through toHtmlSpanned so markup in the resource becomes styling.
        val userNoticeSubtitle = context.getString(StringsR.string.shoutout_notice_title)
            .toHtmlSpanned()

        // The notice's userId is the live channel id, and its timestamp is when the shoutout
        // started, not when this item was created.
        return UserNoticeRecyclerItem(
            userId = notice.liveChannelId,
            messageSpan = userNotice,
            noticeConfig = UserNoticeConfig.SpecialNotice(
                creatorColor = userNoticeColor,
                noticeIconId = R.drawable.ic_megaphone
            ),
            systemMessageSpan = userNoticeSubtitle,
            timeStampInSeconds = notice.startedAtTimeSec
        )
    }

    /**
     * Turns plain system text into a chat item: the text is tokenized and rendered as a system
     * message, with mentions on, links off, and dismissUrl passed through to the span parser.
     */
    fun createSystemMessageItem(text: String, dismissUrl: String?): ChatAdapterItem {
        // The text is tokenized with an empty list and fixed boolean flags; the flags are passed
        // in this fixed order and do not depend on the text.
        val tokens = chatMessageTokenizer.tokenizeMessage(
            text,
            emptyList(),
            false,
            false,
            true,
            false
        )
        // The anonymous object overrides only getTokens, so every other ChatMessageInterface
        // value, including timestampSeconds used below, comes from EmptyChatMessageInterface.
        val chatMessageInfo = object : EmptyChatMessageInterface() {
            // toMutableList returns a fresh copy on each call, so a caller that mutates the list
            // cannot change the tokens seen by later renders.
            override fun getTokens() =
                tokens.toMutableList()
        }

        // Calls parseChatMessageTokens directly instead of building a span group, so no username
        // or badge prefix is produced; only the token text is rendered.
        val systemMessageSpanCreator: (Context) -> Spanned = {
            SpannedString.valueOf(
                chatMessageSpanFactory.parseChatMessageTokens(
                    context = it,
                    chatMessageInterface = chatMessageInfo,
                    mentionEnabled = true,
                    linksEnabled = false,
                    webViewSource = WebViewSource.Chat,
                    usernameClickListener = null,
                    dismissUrl = dismissUrl,
                    textStyle = TextStyle.SystemMessage,
                    videoId = null,
                    containsPotentialFollowerEmotes = emptySet(),
                    cachedCheermotesHelper = null,
                )
            )
        }

        // The copyable text is rendered eagerly once with the factory context; createMessage
        // renders again for each Context the item uses.
        return MessageRecyclerItem.create(
            createMessage = systemMessageSpanCreator,
            copyableMessage = systemMessageSpanCreator(context).toString(),
            timestampInSeconds = chatMessageInfo.timestampSeconds
        )
    }

    /**
     * Only a PowerUpsReward whose redemption metadata carries a celebration emote id yields a
     * notice; every other reward type, or a missing emote, returns null.
     */
    fun createAutomaticRewardRedeemedReceivedNoticeItem(
        automaticRewardRedeemed: RedemptionViewModel.AutomaticRewardRedemption
    ): ChatAdapterItem? {
        return when (val reward = automaticRewardRedeemed.reward) {
            is AutomaticReward.PowerUpsReward -> {
                // Any null link in the metadata chain, as well as a null emote id, leads to the
                // null branch below.
                val emotes = automaticRewardRedeemed.redemptionMetadata
                    ?.celebrationEmoteMetadata
                    ?.emote
                val emote = emotes?.id

                if (emote != null) {
                    // Two image annotations are filled: the celebration emote loaded from its URL
                    // for this context, and the local bits icon.
                    val args =
                        mapOf(
                            "reward-emote" to AnnotationSpanArgType.RemoteImage(
                                url = EmoteUrlUtil.getEmoteUrl(
                                    context,
                                    emote
                                ),
                                type = MediaSpan.Type.Emote
                            ),
                            "reward-icon" to AnnotationSpanArgType.LocalImage(
                                resId = R.drawable.ic_bits,
                                type = MediaSpan.Type.Reward
                            )
                        )
                    // Format arguments are, in order, the redeeming user's display name and the
                    // default bits cost with locale grouping.
                    val replacements = arrayOf(
                        automaticRewardRedeemed.user.displayName,
                        NumberFormat.getInstance(Locale.getDefault())
                            .format(reward.defaultBitsCost)
                    )
                    val redeemedRewardTitle = annotationSpanHelper.createAnnotatedSpannable(
                        StringsR.string.automatic_reward_redeemed_power_ups,
                        args,
                        *replacements
                    )
                    // There is no user message, only the system line, and the timestamp is the
                    // current time in whole seconds when the item is built.
                    UserNoticeRecyclerItem(
                        userId = automaticRewardRedeemed.user.id,
                        messageSpan = null,
                        noticeConfig = UserNoticeConfig.GenericNotice(),
                        systemMessageSpan = redeemedRewardTitle,
                        timeStampInSeconds = TimeUnit.MILLISECONDS
                            .toSeconds(System.currentTimeMillis()),
                    )
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Builds a notice for a reward redeemed without input. The icon follows the same remote or
     * local fallback as the other rewards, and the arguments are the user's display name, the
     * reward title and its locale-formatted cost.
     */
    fun createNoInputRewardRedeemedNoticeItem(
        redemption: RedemptionViewModel.Redemption,
        rewardIcon: String?,
    ): ChatAdapterItem {
        val args = mapOf("reward-icon" to createRewardPointIcon(rewardIcon))
        val replacements = arrayOf(
            redemption.user.displayName,
            redemption.reward.title,
            NumberFormat.getInstance(Locale.getDefault()).format(redemption.reward.cost)
        )
        val redeemedRewardTitle = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.reward_redemption_notice_without_input,
            args,
            *replacements
        )
        // The timestamp is when this item is built, not a time read from the redemption.
        return UserNoticeRecyclerItem(
            userId = redemption.user.id,
            messageSpan = null,
            noticeConfig = UserNoticeConfig.GenericNotice(),
            systemMessageSpan = redeemedRewardTitle,
            timeStampInSeconds = TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis()),
        )
    }

    private fun getViewerMilestoneLine1Span(
        username: String?,
        displayName: String?,
        @ColorInt usernameColor: Int?,
        bonusRewardPoints: Int?,
        rewardIcon: String?
    ): Spanned {
        val userDisplayName = DisplayNameFormatter.internationalizedDisplayName(
            context,
            displayName,
            username
        )

        // A null usernameColor falls back to Color.TRANSPARENT, so the name would be drawn
        // invisible.
        val usernameSpan = SpannableString(userDisplayName).apply {
            setSpan(
                ForegroundColorSpan(usernameColor ?: Color.TRANSPARENT),
                0,
                userDisplayName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Bold is applied only when a display name was given, and like the color span it
            // covers the whole formatted userDisplayName.
            displayName?.let {
                setSpan(StyleSpan(Typeface.BOLD), 0, userDisplayName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Yields null when bonusRewardPoints is null; otherwise it fills the points bonus string
        // with the reward icon and the formatted count, for example 250 giving "250".
        val rewardPointSpan = bonusRewardPoints?.run {
            val args = mapOf(
                "reward-icon" to createRewardPointIcon(rewardIcon)
            )
            val string = arrayOf(
                NumberFormat
                    .getInstance(Locale.getDefault())
                    .format(bonusRewardPoints)
            )
            annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.watch_streak_user_notice_points_bonus,
                args,
                *string
            )
        }
        // The parts are appended in order, so the styles already set on each part carry into the
        // builder.
        val fullSpan = SpannableStringBuilder().apply {
            append(usernameSpan)
            append(" ")
            rewardPointSpan?.let {
                append(rewardPointSpan)
            }
        }

        // Returns an immutable copy of the builder.
        return SpannedString.valueOf(fullSpan)
    }

    /**
     * milestoneCount is both the plural quantity and the second format argument, after the name.
     * For example, 10 selects the other form with "10", and a null name becomes an empty string.
     * The system-msg annotation is made bold.
     */
    private fun getViewerMilestoneLine2Span(milestoneCount: Int, name: String?): Spanned {
        val args = mapOf("system-msg" to AnnotationSpanArgType.Bold)
        return annotationSpanHelper.createAnnotatedSpannable(
            StringsR.plurals.watch_streak_user_notice_milestone_reached,
            args,
            milestoneCount,
            *arrayOf(
                name.orEmpty(),
                NumberFormat.getInstance(Locale.getDefault()).format(milestoneCount)
            )
        )
    }

    // A message counts as empty when it has no tokens or only empty text tokens.
    private fun isEmptyMessage(chatMessageInfo: ChatMessageInfo): Boolean =
        chatMessageInfo.tokens.isEmpty() ||
            chatMessageInfo.tokens.all { it is MessageToken.TextToken && it.text == "" }

    /**
     * Shared body of the redemption notices: it renders the delegate's message and returns a
     * generic notice with the given system line, the text_alt_2 system text colour, the delegate's
     * timestamp and its deleted flag.
     */
    private fun createUserNoticeRecyclerItem(
        chatMessageDelegate: ChatMessageDelegate,
        @ColorInt usernameColor: Int,
        channelId: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        videoId: String?,
        @ColorInt notificationColor: Int?,
        userNotice: Spanned,
        transactionItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        containsPotentialFollowerEmotes: Set<EmoteModel.WithOwner>,
    ): ChatAdapterItem {
        // notificationColor is used as the message highlight, and videoId is passed as both the
        // span messageId and the item messageId.
        val spanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
            context = context,
            messageDelegate = chatMessageDelegate,
            hasClickableLinks = true,
            hasChatMentions = true,
            nameColorResolver = { usernameColor },
            channelId = channelId,
            usernameClickListener = usernameClickListener,
            urlClickListener = null,
            webViewSource = WebViewSource.Chat,
            messageId = videoId,
            highlightColor = notificationColor,
            chatItemClickEventDispatcher = transactionItemClickEventDispatcher,
            followerEmotes = containsPotentialFollowerEmotes,
            cachedCheermotesHelper = cheermotesProvider.getCachedCheermotesHelper(channelId)
        )

        // rawMessage is only the messageSpan text of the group, or null when the group has none.
        return UserNoticeRecyclerItem(
            userId = chatMessageDelegate.userId,
            messageSpan = spanGroup.mergedSpan,
            noticeConfig = UserNoticeConfig.GenericNotice(
                systemMessageTextColor = R.color.text_alt_2,
            ),
            systemMessageSpan = userNotice,
            clickEventDispatcher = transactionItemClickEventDispatcher,
            messageId = videoId,
            rawMessage = spanGroup.messageSpan?.toString(),
            timeStampInSeconds = chatMessageDelegate.timestampSeconds,
            hasBeenDeleted = chatMessageDelegate.isDeleted
        )
    }

    /**
     * Disposes any earlier subscription before subscribing for channelId, so at most one cheermote
     * stream is held by this instance.
     */
    fun setupBitsObject(channelId: Int) {
        cheermotesProviderDisposable?.dispose()
        // A Success response needs no handling here. Both an Error response and a stream error are
        // logged with the same message, and completion does nothing.
        cheermotesProviderDisposable = cheermotesProvider
            .subscribeForChannelId(channelId)
            .async()
            .subscribe(
                { response ->
                    when (response) {
                        is CheermotesResponse.Success -> {}
                        is CheermotesResponse.Error -> {
                            Logger.e(
                                "Error fetching Cheermotes",
                                response.throwable
                            )
                        }
                    }
                },
                { error ->
                    Logger.e("Error fetching Cheermotes", error)
                },
                {})
    }

    /**
     * Disposes the subscription without clearing the field; a later setupBitsObject disposes it
     * again, and a second dispose of an RxJava Disposable has no effect.
     */
    fun onDestroy() {
        cheermotesProviderDisposable?.dispose()
    }

    /**
     * A null or blank URL gives the local crystal ball image; any other string is loaded as a
     * remote reward image. For example, "   " takes the local image.
     */
    private fun createRewardPointIcon(iconUrl: String?): AnnotationSpanArgType =
        iconUrl
            ?.takeIf(String::isNotBlank)
            ?.let {
                AnnotationSpanArgType.RemoteImage(
                    iconUrl,
                    MediaSpan.Type.Reward
                )
            }
            ?: AnnotationSpanArgType.LocalImage(
                PointsR.drawable.ic_crystal_ball,
                MediaSpan.Type.Reward
            )

    companion object {
        // Returns the span right away around an empty UrlDrawable. The image loads asynchronously
        // into GlideChatImageTarget, which is given that drawable and a size of 24dp converted to
        // pixels.
        fun imageUrlToSpan(activity: Activity, url: String): CenteredImageSpan {
            val drawable = UrlDrawable()

            glideGenerator(
                activity,
                url,
                GlideChatImageTarget(
                    activity,
                    drawable,
                    Utility.dpToPixels(24f).toInt()
                )
            )

            return CenteredImageSpan(drawable)
        }

        // Starts a Glide drawable load into target on the activity's UI thread.
        private fun glideGenerator(
            activity: Activity,
            src: String,
            target: SimpleTarget<Drawable>,
        ) {
            // The work runs on the UI thread, and an activity that isInvalid reports as invalid by
            // then gets no load, so the drawable stays empty.
            activity.runOnUiThread {
                if (activity.isInvalid()) {
                    return@runOnUiThread
                }

                val loadImage = Glide
                    .with(activity)
                    .asDrawable()
                    .load(src)
                // Uses Glide's AUTOMATIC disk cache strategy for the load.
                loadImage.apply(
                    RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.AUTOMATIC
                    )
                )
                    .into(target)
            }
        }

        // Turns one text token into a list in which each part that exactly equals a follower
        // emote's token becomes an EmoticonToken with that emote's id. For example, "hi  Kappa"
        // splits into "hi", " ", " ", "Kappa", and only "Kappa" can match.
        fun parsePotentialFollowerEmoteTokens(
            followerEmotes: Set<EmoteModel.WithOwner>,
            token:
            tv.twitch.android.shared.chat.pub.model.messages.MessageToken.TextToken
        ): List<tv.twitch.android.shared.chat.pub.model.messages.MessageToken> {
            // split on spaces while keeping the spaces as their own parts
            val splitStrings =
                token.text.split("((?<= )|(?= ))".toRegex())
            // Matching is exact string equality, and the first matching emote in the set's
            // iteration order wins. Unmatched parts, spaces included, stay TextTokens with the
            // original flags, while emote tokens carry no flags.
            return splitStrings.map { string ->
                followerEmotes.firstOrNull {
                    it.token == string
                }?.let { followerEmote ->
                    tv.twitch.android.shared.chat.pub.model.messages.MessageToken.EmoticonToken(
                        text = string,
                        emoteId = followerEmote.id
                    )
                } ?: tv.twitch.android.shared.chat.pub.model.messages.MessageToken.TextToken(
                    text = string,
                    flags = token.flags
                )
            }
        }
    }
}
