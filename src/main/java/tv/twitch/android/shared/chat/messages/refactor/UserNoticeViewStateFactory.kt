/*
 * Builds UserNoticeViewState objects for chat notices: channel points reward redemptions,
 * Power-ups redemptions, subscription notices and viewer watch-streak milestones. Each public
 * method first builds a header or system-message Spanned, mostly through annotationSpanHelper with
 * a string resource and named image or bold spans. Where a chat message is attached, it renders
 * that message with createChatMessageSpan. It then fills a UserNoticeViewState with a user id, a
 * timestamp in seconds, the optional message span and text, a deleted flag and a UserNoticeConfig.
 * When no chat message supplies a timestamp, the current time from coreDateUtil is truncated from
 * milliseconds to seconds. The class keeps no mutable state of its own and only calls its injected
 * helpers.
 */
package tv.twitch.android.shared.chat.messages.refactor

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanGroup
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeConfig
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeViewState
import tv.twitch.android.shared.chat.messages.refactor.data.AutomaticRewardsNoticeType
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.messages.refactor.data.SubNoticeUser
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.community.points.R.drawable
import tv.twitch.android.shared.subscriptions.SubNoticeSpannableFactory
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.NumberFormatUtil

class UserNoticeViewStateFactory @Inject constructor(
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val chatMessageSpanFactory: ChatMessageSpanFactoryV2,
    private val coreDateUtil: CoreDateUtil,
    private val numberFormatUtil: NumberFormatUtil,
    private val subNoticeSpannableFactory: SubNoticeSpannableFactory,
) {

    /**
     * Builds a header-only notice for a reward redeemed without a chat message. The message id,
     * merged span and raw text are null, and the deleted flag is false. The last flag is false,
     * just as createUserNoticeViewState sets it only when a dispatcher is given.
     */
    fun createNoInputRewardRedeemedNotice(
        message: ChatMessage.ChannelPointsRewardRedemptionNotice,
    ): UserNoticeViewState {
        val rewardPointsSpan = createRewardPointIcon(message.communityPointsIconUrl)
        // The "reward-icon" annotation in the string resource is replaced by the icon span. The
        // format arguments are, in order, the redeemer's display name (empty when null), the
        // reward title and the cost formatted by numberFormatUtil.
        val headerText = annotationSpanHelper.createAnnotatedSpannable(
            string.reward_redemption_notice_without_input,
            mapOf("reward-icon" to rewardPointsSpan),
            message.rewardRedeemer.displayName ?: "",
            message.rewardTitle,
            numberFormatUtil.format(message.rewardCost)
        )
        // There is no chat message, so the timestamp is the current time truncated to whole
        // seconds; for example, 12,999 ms becomes 12.
        return UserNoticeViewState(
            message.rewardRedeemer.userId,
            TimeUnit.MILLISECONDS.toSeconds(coreDateUtil.currentTimeInMillis),
            null,
            null,
            null,
            chatMessageSpanFactory.createSystemMessageSpan(headerText),
            false,
            UserNoticeConfig.GenericNotice(),
            false
        )
    }

    /**
     * Custom rewards use the reward title text as given, wrapped as a StringResource, and always
     * render the attached chat message in the plain ChatMessage style.
     */
    fun createCustomRewardRedemptionNotice(
        context: Context,
        notice: ChatMessage.CustomChannelPointsMessageRewardRedemptionNotice,
        dispatcher: EventDispatcher<ChatItemClickEvent>?,
    ): UserNoticeViewState {
        return createRewardRedemptionNoticeViewState(
            context = context,
            message = notice.chatMessage,
            rewardPointsIconUrl = notice.communityPointsIconUrl,
            rewardCost = notice.rewardCost,
            userNoticeResource = StringResource.fromString(notice.rewardTitle),
            textStyle = TextStyle.ChatMessage,
            dispatcher = dispatcher
        )
    }

    fun createAutomaticRewardRedemptionNoticeViewState(
        context: Context,
        notice: ChatMessage.AutomaticChannelPointsMessageRewardRedemptionNotice,
        dispatcher: EventDispatcher<ChatItemClickEvent>?,
    ): UserNoticeViewState {
        // The title comes from a string resource chosen by notice type, not from the notice
        // itself.
        val automaticRewardNoticeTitle = StringResource.fromStringId(getRewardTitle(notice.noticeType))
        // Only types with a background color get a highlighted style. HighlightedMessage maps to
        // highlight_message_color, while BypassSubOnlyMode yields null and falls back to plain
        // ChatMessage.
        val textStyle = getRewardBackgroundColor(notice.noticeType)?.let {
            TextStyle.HighlightedMessage(it)
        } ?: TextStyle.ChatMessage

        return createRewardRedemptionNoticeViewState(
            context = context,
            message = notice.chatMessage,
            rewardPointsIconUrl = notice.communityPointsIconUrl,
            rewardCost = notice.rewardCost,
            userNoticeResource = automaticRewardNoticeTitle,
            textStyle = textStyle,
            dispatcher = dispatcher
        )
    }

    /**
     * Returns null when the notice has no emoteId, so no Power-ups notice is shown without an
     * emote to display.
     */
    fun createPowerUpsRewardRedemptionNoticeViewState(
        context: Context,
        message: ChatMessage.PowerUpsRewardRedemptionNotice,
    ): UserNoticeViewState? {
        return message.emoteId?.let { emoteId ->
            val emoteSpan = AnnotationSpanArgType.RemoteImage(
                EmoteUrlUtil.getEmoteUrl(context, emoteId),
                MediaSpan.Type.Emote
            )
            // The bits icon is always the bundled drawable; no remote URL is consulted here.
            val bitsSpan = AnnotationSpanArgType.LocalImage(
                tv.twitch.android.core.resources.R.drawable.ic_bits,
                MediaSpan.Type.Reward
            )

            // The format arguments are the user's display name and the cost grouped with the
            // device's default locale. For example, 1500 becomes "1,500" in an English locale.
            // This formatting differs from the numberFormatUtil used by the channel points
            // notices.
            val headerText = annotationSpanHelper.createAnnotatedSpannable(
                string.automatic_reward_redeemed_power_ups,
                mapOf(
                    "reward-emote" to emoteSpan,
                    "reward-icon" to bitsSpan
                ),
                message.userDisplayName,
                NumberFormat.getInstance(Locale.getDefault()).format(message.rewardCost)
            )

            UserNoticeViewState(
                message.userId,
                TimeUnit.MILLISECONDS.toSeconds(coreDateUtil.currentTimeInMillis),
                null,
                null,
                null,
                chatMessageSpanFactory.createSystemMessageSpan(headerText),
                false,
                UserNoticeConfig.GenericNotice(),
                false
            )
        }
    }

    /**
     * Returns null when no system message can be built for the subscription notice, even if a chat
     * message is attached.
     */
    fun createSubNotice(
        context: Context,
        message: ChatMessage.SubscriptionNotice,
        dispatcher: EventDispatcher<ChatItemClickEvent>? = null,
    ): UserNoticeViewState? {
        // Yields null when there is no chat message or when all its tokens are blank text.
        val chatMessage =
            createChatMessageSpan(context, message.chatMessage, TextStyle.ChatMessage, dispatcher)
        val systemMessage = getSubNoticeSystemMessage(context, message) ?: return null
        // The user id is the nested subscriber's id. The timestamp, id and deleted flag come from
        // the attached chat message when one exists, and otherwise fall back to the current time,
        // null and false. The last flag is false here regardless of the dispatcher.
        return UserNoticeViewState(
            message.subscriber.subscriber.userId,
            message.chatMessage?.timestampSeconds
                ?: TimeUnit.MILLISECONDS.toSeconds(coreDateUtil.currentTimeInMillis),
            message.chatMessage?.messageId,
            chatMessage?.mergedSpan,
            chatMessage?.messageSpan?.toString(),
            systemMessage,
            message.chatMessage?.isDeleted ?: false,
            createUserNoticeConfigForSubNotice(message.creatorColor, message.subscriber),
            false
        )
    }

    /**
     * Builds a two-line system message and, when present, the viewer's chat message below it,
     * marked with the flame icon.
     */
    fun createViewerMilestoneNotice(
        context: Context,
        notice: ChatMessage.ViewerMilestoneNotice,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
    ): UserNoticeViewState {
        // Missing username or display name become empty strings. A missing chat message gives a
        // sender color of 0.
        val line1 = getViewerMilestoneLine1Span(
            context = context,
            username = notice.sender.username ?: "",
            displayName = notice.sender.displayName ?: "",
            senderColor = notice.chatMessage?.senderColor ?: 0,
            communityPointBonusAmount = notice.communityPointBonusAmount,
            communityPointsIconUrl = notice.communityPointsIconUrl
        )
        val line2 = getViewerMilestoneLine2Span(
            watchStreakValue = notice.watchStreakValue,
            displayName = notice.sender.displayName ?: ""
        )
        // SpannedString.valueOf copies the builder's text and spans into an immutable Spanned, so
        // later changes to the builder cannot reach the view state.
        val systemMessage = SpannableStringBuilder()
            .append(line1)
            .append("\n")
            .append(line2)
            .let { SpannedString.valueOf(it) }

        // Here the raw text comes from the span group's rawMessage, whereas the other builders use
        // messageSpan.toString().
        val chatMessage = notice.chatMessage?.let { createChatMessageSpan(context, it, TextStyle.ChatMessage, chatItemClickEventDispatcher) }
        return UserNoticeViewState(
            notice.sender.userId,
            notice.chatMessage?.timestampSeconds
                ?: TimeUnit.MILLISECONDS.toSeconds(coreDateUtil.currentTimeInMillis),
            notice.chatMessage?.messageId,
            chatMessage?.mergedSpan,
            chatMessage?.rawMessage,
            systemMessage,
            notice.chatMessage?.isDeleted ?: false,
            UserNoticeConfig.GenericNotice(tv.twitch.android.core.ui.kit.resources.R.drawable.flame),
            false
        )
    }

    // Builds the chat span only when the message has at least one token that is not blank text.
    private fun createChatMessageSpan(
        context: Context,
        message: ChatMessage.LiveChatMessage?,
        textStyle: TextStyle,
        dispatcher: EventDispatcher<ChatItemClickEvent>?,
    ): ChatMessageSpanGroup? {
        // For example, tokens [TextToken(" ")] give null, while [TextToken(" "), a non-text token]
        // build a span group because the second token is not a TextToken.
        if (
            message?.messageTokens?.isNotEmpty() == true &&
            message.messageTokens.any { it !is MessageTokenV2.TextToken || it.text.isNotBlank() }
        ) {
            // Passes the message's own badges, sender, color, deletion, action and id, together
            // with the caller's textStyle, so a highlighted reward style reaches the chat body as
            // well.
            return chatMessageSpanFactory.createChatMessageSpanGroup(
                context,
                message.senderBadges,
                message.sender,
                message.senderColor,
                message.messageTokens,
                message.isDeleted,
                message.isDeletedMessageClickable,
                message.isAction,
                message.messageId,
                textStyle,
                true,
                ChatMessageUrlOptions(true, WebViewSource.Chat, null, null),
                null,
                messageEvents = dispatcher
            )
        }
        return null
    }

    /**
     * This when is an expression over the enum, so it must be exhaustive. Adding an
     * AutomaticRewardsNoticeType fails to compile until a title is mapped here and a color is
     * mapped in getRewardBackgroundColor.
     */
    private fun getRewardTitle(noticeType: AutomaticRewardsNoticeType): Int {
        return when (noticeType) {
            AutomaticRewardsNoticeType.HighlightedMessage -> string.reward_highlight_message
            AutomaticRewardsNoticeType.BypassSubOnlyMode -> string.reward_sub_only_message
        }
    }

    /**
     * Returns a color resource id, not a color value. Null means the notice gets no highlight
     * background.
     */
    private fun getRewardBackgroundColor(noticeType: AutomaticRewardsNoticeType): Int? {
        return when (noticeType) {
            AutomaticRewardsNoticeType.HighlightedMessage -> color.highlight_message_color
            AutomaticRewardsNoticeType.BypassSubOnlyMode -> null
        }
    }

    private fun createRewardPointIcon(rewardPointsIconUrl: String?): AnnotationSpanArgType {
        // A null or blank URL, such as "  ", falls back to the bundled crystal ball drawable. Any
        // other string is used as a remote image URL.
        return if (rewardPointsIconUrl.isNullOrBlank()) {
            AnnotationSpanArgType.LocalImage(
                drawable.ic_crystal_ball,
                MediaSpan.Type.Reward
            )
        } else {
            AnnotationSpanArgType.RemoteImage(
                rewardPointsIconUrl,
                MediaSpan.Type.Reward
            )
        }
    }

    /**
     * This is the shared path for custom and automatic redemptions. The header fills the
     * reward_redemption resource with the resolved title and the formatted cost, and the chat
     * message becomes the notice body.
     */
    private fun createRewardRedemptionNoticeViewState(
        context: Context,
        message: ChatMessage.LiveChatMessage,
        rewardPointsIconUrl: String?,
        rewardCost: Int,
        userNoticeResource: StringResource,
        textStyle: TextStyle,
        dispatcher: EventDispatcher<ChatItemClickEvent>?,
    ): UserNoticeViewState {
        val rewardPointsSpan = createRewardPointIcon(rewardPointsIconUrl)
        // userNoticeResource is resolved against the context here, so an id-based title and a
        // literal title both become plain strings.
        val headerText = annotationSpanHelper.createAnnotatedSpannable(
            string.reward_redemption,
            mapOf("reward-icon" to rewardPointsSpan),
            userNoticeResource.getString(context),
            numberFormatUtil.format(rewardCost)
        )
        return createUserNoticeViewState(
            context = context,
            systemMessage = chatMessageSpanFactory.createSystemMessageSpan(headerText),
            message = message,
            textStyle = textStyle,
            userNoticeConfig = UserNoticeConfig.GenericNotice(),
            dispatcher = dispatcher
        )
    }

    /**
     * Takes the user id, timestamp, message id and deleted flag from the chat message itself, so
     * these notices never fall back to the current time.
     */
    private fun createUserNoticeViewState(
        context: Context,
        systemMessage: Spanned,
        message: ChatMessage.LiveChatMessage,
        textStyle: TextStyle,
        userNoticeConfig: UserNoticeConfig,
        dispatcher: EventDispatcher<ChatItemClickEvent>?,
    ): UserNoticeViewState {
        val chatMessageSpanGroup = createChatMessageSpan(context, message, textStyle, dispatcher)
        // The final flag is true only when a dispatcher was passed, tying it to whether chat item
        // click events can be dispatched.
        return UserNoticeViewState(
            message.sender.userId,
            message.timestampSeconds,
            message.messageId,
            chatMessageSpanGroup?.mergedSpan,
            chatMessageSpanGroup?.messageSpan?.toString(),
            systemMessage,
            message.isDeleted,
            userNoticeConfig,
            dispatcher != null
        )
    }

    /**
     * Picks the subscription factory method by sealed subtype, so the when is exhaustive without
     * an else branch. The gift branch uses only notice.info, so the display name computed above
     * goes unused for that subtype.
     */
    private fun getSubNoticeSystemMessage(
        context: Context,
        notice: ChatMessage.SubscriptionNotice,
    ): Spanned? {
        val displayName = getSubNoticeUserDisplayName(context, notice.subscriber)
        return when (notice) {
            is ChatMessage.SubscriptionNotice.DefaultSubscriptionNotice -> {
                subNoticeSpannableFactory.subPurchaseAndResubNoticeSpannable(
                    displayName,
                    notice.info
                )
            }
            is ChatMessage.SubscriptionNotice.ExtendSubscriptionNotice -> {
                subNoticeSpannableFactory.subExtendNoticeSpannable(
                    displayName,
                    notice.subPlan,
                    notice.endMonth
                )
            }
            is ChatMessage.SubscriptionNotice.GiftSubscriptionNotice -> {
                subNoticeSpannableFactory.subGiftNoticeSpannable(notice.info)
            }
            is ChatMessage.SubscriptionNotice.MassGiftSubscriptionNotice -> {
                subNoticeSpannableFactory.subMassGiftNoticeSpannable(
                    displayName,
                    notice.channelDisplayName,
                    notice.info
                )
            }
        }
    }

    /**
     * Anonymous gifters always show the localized anonymous label. Everyone else gets the
     * formatter's result built from both display name and username.
     */
    private fun getSubNoticeUserDisplayName(context: Context, notice: SubNoticeUser): String {
        return if (notice.isAnonymous)
            context.getString(string.chat_user_notice_anonymous_gifter_display_name)
        else DisplayNameFormatter.internationalizedDisplayName(
            context,
            notice.subscriber.displayName,
            notice.subscriber.username
        )
    }

    /**
     * Both branches carry the creator color. Only anonymous notices override the icon with the
     * anonymous gift drawable, centered; otherwise SpecialNotice keeps its default icon and
     * alignment.
     */
    private fun createUserNoticeConfigForSubNotice(
        creatorColor: Int?,
        notice: SubNoticeUser,
    ): UserNoticeConfig {
        return if (notice.isAnonymous) {
            UserNoticeConfig.SpecialNotice(
                creatorColor = creatorColor,
                noticeIconId = tv.twitch.android.core.resources.R.drawable.ic_gift_anonymous,
                noticeIconAlignment = UserNoticeConfig.NoticeIconAlignment.CENTERED
            )
        } else {
            UserNoticeConfig.SpecialNotice(creatorColor = creatorColor)
        }
    }

    /**
     * The plural form is chosen by watchStreakValue. The display name and the locale-formatted
     * value are the format arguments. The "system-msg" annotation is rendered bold; for example, a
     * streak of 1000 is shown as "1,000" in an English locale.
     */
    private fun getViewerMilestoneLine2Span(watchStreakValue: Int, displayName: String): Spanned {
        val valueAmount = NumberFormat.getInstance(Locale.getDefault()).format(watchStreakValue)
        return annotationSpanHelper.createAnnotatedSpannable(
            plurals.watch_streak_user_notice_milestone_reached,
            mapOf("system-msg" to AnnotationSpanArgType.Bold),
            watchStreakValue,
            displayName,
            valueAmount
        )
    }

    private fun getViewerMilestoneLine1Span(
        context: Context,
        username: String,
        displayName: String,
        senderColor: Int,
        communityPointBonusAmount: Int?,
        communityPointsIconUrl: String?,
    ): Spanned {
        // The name passed to the spans is the formatted one, not the raw display name, so span
        // bounds use its length.
        val properName = DisplayNameFormatter.internationalizedDisplayName(context, displayName, username)
        val boldUsername = SpannableString(properName).apply {
            setSpan(
                ForegroundColorSpan(senderColor),
                0,
                properName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The bold span and the color span both end at properName.length. The formatter may
            // combine the display name and the username, so both spans cover the whole result.
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                properName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val communityPointsBonusSpan = communityPointBonusAmount?.let {
            annotationSpanHelper.createAnnotatedSpannable(
                string.watch_streak_user_notice_points_bonus,
                mapOf(
                    "reward-icon" to createRewardPointIcon(communityPointsIconUrl)
                ),
                NumberFormat.getInstance(Locale.getDefault()).format(communityPointBonusAmount)
            )
        }
        return SpannableStringBuilder()
            .append(boldUsername)
            .append(" ")
            .apply { communityPointsBonusSpan?.let { append(it) } }
            .let { SpannedString.valueOf(it) }
    }
}
