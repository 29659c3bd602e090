/*
 * Turns a chat subscription notice into a chat adapter item, or returns null when no
 * system-message text can be built. createSubNoticeMessageItem first checks whether the sender is
 * the anonymous gifter. That result picks both the display name fed into the system-message
 * spannable and the notice icon. It then builds the span group for the user's own message text.
 * When the creator goals experiment is on and the notice carries a usable goal, the result is a
 * SubGoalUserNoticeRecyclerItem; otherwise it is a plain UserNoticeRecyclerItem. The private
 * helpers keep no state of their own, so their order matters only through the values passed from
 * one step to the next.
 */
package tv.twitch.android.shared.chat.messagefactory

import android.content.ContextWrapper
import android.text.Spannable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.creatorgoals.CreatorGoalContributionType
import tv.twitch.android.models.creatorgoals.CreatorGoalNoticeModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.chat.ChatMessageDelegate
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.messagefactory.adapteritem.SubGoalUserNoticeRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeConfig
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.util.ChatSubscriptionNoticeWrapper
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.creator.goals.CreatorGoalsExperiment
import tv.twitch.android.shared.subscriptions.SubNoticeSpannableFactory
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatSubscriptionNotice

/**
 * All dependencies are read-only fields set at injection, and the factory keeps no per-notice
 * state between calls.
 */
class SubNoticeChatMessageFactory @Inject constructor(
    private val context: ContextWrapper,
    private val subNoticeSpannableFactory: SubNoticeSpannableFactory,
    private val creatorGoalsExperiment: CreatorGoalsExperiment,
    private val chatMessageSpanFactory: ChatMessageSpanFactory
) {
    /**
     * Anonymous gifts get a centered anonymous-gift icon, while every other notice uses
     * SpecialNotice with only the color. A null color passes straight through in both branches.
     */
    private fun createUserNoticeConfigForSubNotice(color: Int?, isMessageFromAnonymousGifter: Boolean) : UserNoticeConfig {
        return if (isMessageFromAnonymousGifter) {
            UserNoticeConfig.SpecialNotice(
                color,
                noticeIconId = R.drawable.ic_gift_anonymous,
                noticeIconAlignment = UserNoticeConfig.NoticeIconAlignment.CENTERED
            )
        } else {
            UserNoticeConfig.SpecialNotice(color)
        }
    }

    /**
     * The anonymous gifter is shown under a localized string resource instead of its account name.
     * Other senders go through DisplayNameFormatter, which receives both the display name and the
     * login name.
     */
    private fun getSubNoticeUserDisplayName(
        userMessage: ChatMessageInfo,
        isMessageFromAnonymousGifter: Boolean
    ): String {
        return if (isMessageFromAnonymousGifter) {
            context.getString(StringsR.string.chat_user_notice_anonymous_gifter_display_name)
        } else {
            DisplayNameFormatter.internationalizedDisplayName(
                context,
                userMessage.userInfo.displayName,
                userMessage.userInfo.userName
            )
        }
    }

    /**
     * A null user id counts as not anonymous rather than failing, through the elvis fallback to
     * false.
     */
    private fun isMessageFromAnonymousGifter(userMessage: ChatMessageInfo): Boolean {
        return userMessage.userInfo.userId?.let {
            it == ANONYMOUS_GIFTER_USER_ID
        } ?: false
    }

    /**
     * Returns null unless the notice has a contribution type string that
     * CreatorGoalContributionType recognizes and also a target count. The current count and the
     * description are passed through without a check here.
     */
    private fun parseCreatorGoalNoticeModel(subNotice: ChatSubscriptionNotice): CreatorGoalNoticeModel? {
        val subscriptionNoticeWrapper = ChatSubscriptionNoticeWrapper(subNotice)
        val contributionTypeString = subscriptionNoticeWrapper.contributionTypeStr ?: return null
        val type = CreatorGoalContributionType.safeValueOf(contributionTypeString) ?: return null
        val current = subscriptionNoticeWrapper.currentContributions
        val target = subscriptionNoticeWrapper.targetContributions ?: return null
        val description = subscriptionNoticeWrapper.description

        return CreatorGoalNoticeModel(
            type,
            current,
            target,
            description
        )
    }

    /**
     * Returns null only when subNoticeSpannableFactory yields no spannable. A missing attached
     * user message does not by itself suppress the item.
     */
    fun createSubNoticeMessageItem(
        subNotice: ChatSubscriptionNotice,
        textSize: Int,
        channelDisplayName: String,
        userNoticeBackgroundColor: Int?,
        nameColor: Int,
        clickableUsernameSpanListener: IClickableUsernameSpanListener?,
        traceId: String?,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>,
        followerEmotes: Set<EmoteModel.WithOwner>,
        cheermotesHelper: CheermotesHelper?
    ): ChatAdapterItem? {
        val messageInfo = subNotice.userMessage
        val isMessageFromAnonymousGifter = isMessageFromAnonymousGifter(messageInfo)
        val displayName = getSubNoticeUserDisplayName(
            messageInfo,
            isMessageFromAnonymousGifter
        )
        val subNoticeSpannable = subNoticeSpannableFactory.subNoticeSpannable(
            channelDisplayName = channelDisplayName,
            userDisplayName = displayName,
            subNotice = subNotice
        )
        // There are three cases. If there is no system text, no item is built at all. If the
        // notice has no typed message (empty tokens), ChatMessageSpanGroup.BLANK is used so the
        // system text still renders. Otherwise the user's tokens become spans with clickable
        // links, mentions and the single nameColor for every name.
        val subNoticeSpanGroup = when {
            subNoticeSpannable == null -> null
            messageInfo.tokens.isEmpty() -> ChatMessageSpanGroup.BLANK
            else -> {
                // No channel id here: badges resolve from the global set.
                chatMessageSpanFactory.createChatMessageSpanGroup(
                    context = context,
                    messageDelegate = ChatMessageDelegate(messageInfo),
                    hasClickableLinks = true,
                    hasChatMentions = true,
                    nameColorResolver = { nameColor },
                    channelId = 0,
                    usernameClickListener = clickableUsernameSpanListener,
                    webViewSource = WebViewSource.Chat,
                    messageId = traceId,
                    chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                    followerEmotes = followerEmotes,
                    cachedCheermotesHelper = cheermotesHelper
                )
            }
        }

        // Everything below runs only for a non-null span group, so a null here makes the whole
        // method return null.
        return subNoticeSpanGroup?.let { spanGroup ->
            val creatorGoalNoticeModel = if (creatorGoalsExperiment.isCreatorGoalsFeatureEnabled()) {
                // Goal parsing is attempted only while the creator goals feature is enabled. With
                // it off, the plain notice item is always built.
                parseCreatorGoalNoticeModel(subNotice)
            } else {
                null
            }

            // A null goal model selects the plain item, whether the feature is off or the notice
            // lacks required fields. For example, a notice with a known contribution type but no
            // target contributions falls back to UserNoticeRecyclerItem.
            if (creatorGoalNoticeModel == null) {
                // On this path, the icon and background come from
                // createUserNoticeConfigForSubNotice. rawMessage is the text of the unmerged
                // message span, and it is null when the span group has none.
                UserNoticeRecyclerItem(
                    userId = messageInfo.userInfo.userId,
                    timeStampInSeconds = messageInfo.timestamp,
                    messageSpan = spanGroup.mergedSpan,
                    noticeConfig = createUserNoticeConfigForSubNotice(
                        userNoticeBackgroundColor,
                        isMessageFromAnonymousGifter
                    ),
                    systemMessageSpan = subNoticeSpannable,
                    clickEventDispatcher = chatItemClickEventDispatcher,
                    messageId = traceId,
                    rawMessage = spanGroup.messageSpan?.toString(),
                    hasBeenDeleted = messageInfo.flags.deleted,
                )
            } else {
                // The goal item uses its own config carrying only the creator color and the parsed
                // goal, so the anonymous-gift icon is not applied on this path.
                SubGoalUserNoticeRecyclerItem(
                    context = ContextWrapper(context),
                    userId = messageInfo.userInfo.userId,
                    timeStampInSeconds = messageInfo.timestamp,
                    messageSpan = spanGroup.mergedSpan,
                    noticeConfig = SubGoalUserNoticeRecyclerItem.NoticeConfig(
                        creatorColor = userNoticeBackgroundColor,
                        creatorGoalNoticeModel = creatorGoalNoticeModel,
                    ),
                    systemMessageSpan = subNoticeSpannable,
                    clickEventDispatcher = chatItemClickEventDispatcher,
                    messageId = traceId,
                    rawMessage = spanGroup.messageSpan?.toString(),
                    hasBeenDeleted = messageInfo.flags.deleted,
                )
            }
        }
    }

    /**
     * The constant is compared against the sender's user id in isMessageFromAnonymousGifter.
     */
    companion object {
        // User id under which anonymous gift subscriptions are sent
        private const val ANONYMOUS_GIFTER_USER_ID = 274598607
    }
}
