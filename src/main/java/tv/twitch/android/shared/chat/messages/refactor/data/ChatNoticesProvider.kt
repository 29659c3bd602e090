/*
 * Turns chat notice events and channel-points redemptions into ChatMessage values for display in
 * chat. Two private Flowable pipelines each pair an incoming event with the latest
 * LiveChatMessageData, then build a concrete ChatMessage subtype from the two, and noticesObserver
 * merges the pipelines into one stream. Because both pipelines use withLatestFrom, any event that
 * arrives before liveChatMessageDataProvider has emitted is dropped. Subscription notices are
 * routed by notice type to gift, mass-gift, extend or default builders, which share helpers for
 * the notice user and the attached user message.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.communitypoints.AutomaticReward
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.model.ChannelNotice
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.subscriptions.parsers.GiftSubscriptionNoticeInfoParser
import tv.twitch.android.shared.subscriptions.parsers.SubscriptionNoticeInfoParser
import tv.twitch.android.shared.subscriptions.toSubPlan
import tv.twitch.android.util.flow
import tv.twitch.android.util.toMaybe
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatSubscriptionNoticeType
import javax.inject.Inject

/**
 * Keeps no mutable state of its own, so each call to noticesObserver builds new pipelines from the
 * injected collaborators.
 */
class ChatNoticesProvider @Inject constructor(
    private val context: Context,
    private val chatConnectionController: ChatConnectionController,
    private val chatMessageParser: ChatMessageV2Parser,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val giftSubscriptionNoticeInfoParser: GiftSubscriptionNoticeInfoParser,
    private val liveChatMessageDataProvider: LiveChatMessageDataProvider,
    private val subscriptionNoticeInfoParser: SubscriptionNoticeInfoParser
) {

    private fun channelPointsRedemptionObserver(): Flowable<ChatMessage> {
        // switchMap drops the redemption stream of the previous broadcaster whenever new
        // broadcaster info arrives. It keeps only redemptions whose channelId matches the current
        // channel, so redemptions for any other channel never reach the later steps. The following
        // filter lets through every plain Redemption, but only those automatic-reward redemptions
        // whose reward is a PowerUpsReward.
        return chatConnectionController.observeBroadcasterInfo()
            .switchMap { event ->
                communityPointsDataProvider.observeNoInputRewardRedeemedReceived().flow().filter {
                    it.channelId == event.channelInfo.id
                }
            }
            .withLatestFrom(liveChatMessageDataProvider.dataObserver(), BiFunction { redemption: RedemptionViewModel, data: LiveChatMessageData -> data to redemption })
            .filter { (_, redemption: RedemptionViewModel) ->
                redemption !is RedemptionViewModel.AutomaticRewardRedemption ||
                    redemption.reward is AutomaticReward.PowerUpsReward
            }
            .map { (data: LiveChatMessageData, redemption: RedemptionViewModel) ->
                return@map when (redemption) {
                    is RedemptionViewModel.Redemption -> {
                        // A regular reward notice shows the community points icon from the latest
                        // live chat data, next to the reward's cost and title and the redeeming
                        // user.
                        val communityPointsIconUrl =
                            data.communityPointsMessageData.communityPointsIconUrl
                        val cost = redemption.reward.cost
                        val subIconUser =
                            ChatMessageUser(redemption.user.id, redemption.user.login, redemption.user.displayName)
                        val rewardName = redemption.reward.title
                        ChatMessage.ChannelPointsRewardRedemptionNotice(
                            communityPointsIconUrl,
                            cost,
                            subIconUser,
                            rewardName
                        )
                    }
                    is RedemptionViewModel.AutomaticRewardRedemption -> {
                        // The reward is read into a local so that the smart cast to PowerUpsReward
                        // on the next line can apply.
                        val reward = redemption.reward
                        if (reward is AutomaticReward.PowerUpsReward) {
                            // The celebration emote id is read through a null-safe chain, so it is
                            // null when the redemption metadata, the celebration metadata or the
                            // emote is missing. The notice is still built in that case.
                            ChatMessage.PowerUpsRewardRedemptionNotice(
                                redemption.user.id,
                                redemption.user.displayName,
                                reward.defaultBitsCost,
                                redemption.redemptionMetadata?.celebrationEmoteMetadata?.emote?.id
                            )
                        } else {
                            // Only PowerUpsReward is turned into a notice. Any other automatic
                            // reward is filtered out before this map, so this branch is not
                            // reached.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } as ChatMessage
            }
    }

    /**
     * Converts the notice's attached user message into a LiveChatMessage for the event's channel,
     * passing the notice's own id as the message id.
     */
    private fun getSubNoticeChatMessage(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.SubscriptionNoticeEvent,
        info: ChatMessageInfo
    ): ChatMessage.LiveChatMessage {
        return chatMessageParser.convertChatMessage(
            event.channelId,
            data,
            event.notice.id,
            info
        )
    }

    /**
     * Wraps the id, login and display name of the message's sender in a SubNoticeUser, for use by
     * every subscription notice builder.
     */
    private fun getSubNoticeUser(info: ChatMessageInfo) =
        SubNoticeUser(
            info.let {
                ChatMessageUser(it.userInfo.userId, it.userInfo.userName, it.userInfo.displayName)
            }
        )

    /**
     * Returns null when the gift parser yields no notice info. In that case the gift notice
     * produces no chat message, while the other subscription types always produce one.
     */
    private fun parseGiftSubscriptionNotice(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.SubscriptionNoticeEvent
    ): ChatMessage? {
        val msg = event.notice.userMessage
        val noticeInfo =
            giftSubscriptionNoticeInfoParser.parseGiftSubscriptionNoticeInfo(
                context,
                msg.userInfo.displayName,
                event.notice
            )
        return noticeInfo?.let {
            // The sender of the attached user message becomes the notice user, and the parsed info
            // supplies the displayed gift details.
            ChatMessage.SubscriptionNotice.GiftSubscriptionNotice(
                getSubNoticeUser(msg),
                getSubNoticeChatMessage(data, event, msg),
                data.creatorColor,
                noticeInfo
            )
        }
    }

    /**
     * Unlike a single gift, a mass gift always yields a notice. The event's displayName goes both
     * into the parsed info and onto the notice itself.
     */
    private fun parseMassGiftSubscriptionNotice(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.SubscriptionNoticeEvent
    ): ChatMessage {
        val msg = event.notice.userMessage
        val noticeInfo =
            giftSubscriptionNoticeInfoParser.parseMassGiftSubscriptionNoticeInfo(
                context,
                msg.userInfo.displayName,
                event.displayName,
                event.notice
            )
        return ChatMessage.SubscriptionNotice.MassGiftSubscriptionNotice(
            getSubNoticeUser(msg),
            getSubNoticeChatMessage(data, event, msg),
            data.creatorColor,
            event.displayName,
            noticeInfo
        )
    }

    /**
     * The user and the inner chat message are built once before the branch, because both kinds of
     * notice need them.
     */
    private fun parseNonGiftSubscriptionNotice(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.SubscriptionNoticeEvent,
        isResub: Boolean
    ): ChatMessage {
        val msg = event.notice.userMessage
        val subNoticeUser = getSubNoticeUser(msg)
        val messageChatMessage = getSubNoticeChatMessage(data, event, msg)
        if (isResub) {
            // An extend notice carries the plan, converted with toSubPlan, and benefitEndMonth
            // straight from the notice, and it skips subscriptionNoticeInfoParser.
            return ChatMessage.SubscriptionNotice.ExtendSubscriptionNotice(
                subNoticeUser,
                messageChatMessage,
                data.creatorColor,
                event.notice.plan.toSubPlan(),
                event.notice.benefitEndMonth
            )
        } else {
            // Every non-extend, non-gift type ends up here and is described by
            // subscriptionNoticeInfoParser.
            val notice = subscriptionNoticeInfoParser.toSubscriptionNoticeInfo(event.notice)
            return ChatMessage.SubscriptionNotice.DefaultSubscriptionNotice(
                subNoticeUser,
                messageChatMessage,
                data.creatorColor,
                notice
            )
        }
    }

    /**
     * Builds the raid notice from the raiding user, the profile image and the viewer count,
     * coloured with the creator colour from the live chat data.
     */
    private fun parseRaidNotice(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.RaidNoticeEvent
    ) = ChatMessage.RaidNotice(
        ChatMessageUser(
            event.notice.raidingUserInfo.userId,
            event.notice.raidingUserInfo.userName,
            event.notice.raidingUserInfo.displayName
        ),
        event.notice.profileImageUrl,
        event.notice.viewerCount,
        data.creatorColor
    )

    private fun parseSubscriptionNotice(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.SubscriptionNoticeEvent
    ): ChatMessage? {
        // SubGift, SubMassGift and ExtendSub each have their own builder. Any other notice type,
        // including types added to ChatSubscriptionNoticeType later, falls through to the default
        // non-resub path.
        return when (event.notice.noticeType) {
            ChatSubscriptionNoticeType.SubGift -> {
                parseGiftSubscriptionNotice(data, event)
            }
            ChatSubscriptionNoticeType.SubMassGift -> {
                parseMassGiftSubscriptionNotice(data, event)
            }
            ChatSubscriptionNoticeType.ExtendSub -> {
                parseNonGiftSubscriptionNotice(data, event, true)
            }
            else -> parseNonGiftSubscriptionNotice(data, event, false)
        }
    }

    private fun parseViewerMilestoneNotice(
        data: LiveChatMessageData,
        event: ChatNoticeEvent.ViewerMilestoneNoticeEvent
    ): ChatMessage {
        // The attached chat message is optional. When chatMessageInfo is null, the milestone
        // notice is still emitted with a null message.
        val message = event.notice.chatMessageInfo?.let {
            chatMessageParser.convertChatMessage(
                event.channelId,
                data,
                event.notice.messageId,
                it
            )
        }
        // The notice's userId is converted with toInt, because ChatMessageUser takes an Int id
        // here, as it does in the redemption branch.
        val user =
            ChatMessageUser(event.notice.userId.toInt(), event.notice.username, event.notice.userDisplayName)
        // The bonus amount and the watch streak value are copied straight from the notice,
        // together with the community points icon from the live chat data.
        val communityPointUrl = data.communityPointsMessageData.communityPointsIconUrl
        val communityPointsBonus = event.notice.communityPointBonusAmount
        val watchStreak = event.notice.watchStreakValue

        return ChatMessage.ViewerMilestoneNotice(
            user,
            communityPointUrl,
            watchStreak,
            communityPointsBonus,
            message
        )
    }

    private fun receivedChatNoticesObserver(): Flowable<ChatMessage> {
        // Each notice event is paired with the latest live chat data and mapped to at most one
        // ChatMessage. A branch that yields null marks a notice kind that produces no chat message
        // in this stream.
        return chatConnectionController
            .observeNoticeEvents()
            .withLatestFrom(liveChatMessageDataProvider.dataObserver(), BiFunction { event: ChatNoticeEvent, data: LiveChatMessageData -> event to data })
            .flatMapMaybe { (event, data) ->
                return@flatMapMaybe when (event) {
                    is ChatNoticeEvent.RaidNoticeEvent -> {
                        // A raid notice is built for every raid event. Rewarded gift, charity
                        // donation and explicit cheering purchase events yield null on the next
                        // lines.
                        parseRaidNotice(data, event)
                    }
                    is ChatNoticeEvent.RewardGiftNoticeEvent,
                    is ChatNoticeEvent.CharityDonationChatNoticeEvent,
                    is ChatNoticeEvent.CheeringExplicitPurchaseNoticeEvent -> null
                    is ChatNoticeEvent.SubscriptionNoticeEvent -> {
                        parseSubscriptionNotice(data, event)
                    }
                    is ChatNoticeEvent.UnraidNoticeEvent -> {
                        // A cancelled raid becomes a fixed, localized system message rather than a
                        // notice built from event data.
                        chatMessageParser.convertToSystemMessage(
                            StringResource.fromStringId(R.string.raid_cancel_success),
                            false
                        )
                    }
                    is ChatNoticeEvent.ViewerMilestoneNoticeEvent -> {
                        parseViewerMilestoneNotice(data, event)
                    }
                    is ChatNoticeEvent.ChannelNoticeEvent -> {
                        // The when over ChannelNotice covers every subtype it handles explicitly:
                        // regular and mod-variable notices become system messages, while ignored
                        // and unlocalized notices yield null.
                        event.channelNotice.let {
                            when (it) {
                                is ChannelNotice.RegularChannelNotice -> {
                                    // A regular channel notice shows its message text unchanged as
                                    // a system message.
                                    chatMessageParser.convertToSystemMessage(StringResource.fromString(event.channelNotice.message), false)
                                }
                                is ChannelNotice.ModVariableChannelNotice -> {
                                    // A moderator sees modMessage, and every other viewer sees the
                                    // notice's general message. For example, when isModerator is
                                    // false the general message text is shown.
                                    val message = if (data.isModerator) {
                                        it.modMessage
                                    } else event.channelNotice.message
                                    chatMessageParser.convertToSystemMessage(
                                        StringResource.fromString(
                                            message
                                        ),
                                        false
                                    )
                                }
                                is ChannelNotice.IgnoredChannelNotice, is ChannelNotice.UnlocalizedChannelNotice -> null
                            }
                        }
                    }
                }.toMaybe()
            }
    }

    /**
     * Both sources are merged and interleave in arrival order. An error from either source
     * terminates the merged stream.
     */
    fun noticesObserver(): Flowable<ChatMessage> {
        // Each call builds both pipelines anew, and the returned stream emits items from both of
        // them.
        return Flowable.merge(
            channelPointsRedemptionObserver(),
            receivedChatNoticesObserver()
        )
    }
}
