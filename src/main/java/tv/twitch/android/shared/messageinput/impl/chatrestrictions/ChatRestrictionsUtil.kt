/*
 * Decides which chat restriction, if any, the message input shows for the current user and
 * channel. getNextDisplayType checks cases in a fixed priority order and returns the first that
 * holds: banner override flags, login, combined-channel bans and mapped restriction reasons,
 * privileged users, then subscriber, follower, emote-only and slow-mode rules. The private
 * predicates each read one part of ChatRestrictionsState. Login, user id and staff status come
 * from the account manager, and the current time comes from the date utility.
 * shouldShowActionSheet then filters the chosen type.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.chat.ChatRestrictionReason
import tv.twitch.android.shared.combinedchat.CombinedChatBanState
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.util.CoreDateUtil

class ChatRestrictionsUtil @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * Milliseconds left before a follower may chat, found as follow time plus the required minutes
     * minus now. For example, followedAt 1,000,000, now 1,030,000 and 10 required minutes give
     * 1,000,000 - 1,030,000 + 600,000 = 570,000. Once the wait has passed, the result is zero or
     * negative.
     */
    fun getDurationUntilFollowerCanChat(chatRestrictionsState: ChatRestrictionsState): Long =
        chatRestrictionsState.followedAt - coreDateUtil.getCurrentTimeInMillis() +
                TimeUnit.MINUTES.toMillis(chatRestrictionsState.requiredFollowDuration.toLong())

    private fun isEmoteOnly(state: ChatRestrictionsState) = state.emoteOnly

    private fun isSlowMode(state: ChatRestrictionsState) = state.slowModeDuration > 0

    private fun mapRestrictionReasonToDisplayType(reason: ChatRestrictionReason): ChatRestrictionsDisplayType {
        return when (reason) {
            ChatRestrictionReason.VERIFIED_EMAIL_ONLY -> ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION
            ChatRestrictionReason.VERIFIED_PHONE_NUMBER_ONLY -> ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION
            ChatRestrictionReason.REQUIRE_VERIFIED_PHONE_NUMBER -> ChatRestrictionsDisplayType.PHONE_VERIFICATION
            ChatRestrictionReason.EMAIL_ALIAS_BANNED_FROM_CHANNEL -> ChatRestrictionsDisplayType.EMAIL_ALIAS_BANNED
            ChatRestrictionReason.PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL -> ChatRestrictionsDisplayType.PHONE_ALIAS_BANNED
        }
    }

    /**
     * Subscribers are exempt from follower-only mode. This case covers users who do not follow at
     * all, while requiresTimedFollow covers followers still inside the wait.
     */
    private fun requiresFollow(state: ChatRestrictionsState): Boolean =
        state.followRequired && !state.userIsFollowing && !state.userIsSubscribed

    /**
     * Checked before requiresSubscriber, so a user who cannot subscribe gets a distinct type
     * instead of the plain subscriber prompt.
     */
    private fun requiresIneligibleSubscriber(state: ChatRestrictionsState): Boolean =
        !state.subscriptionEligible && requiresSubscriber(state)

    private fun requiresLogin() = !twitchAccountManager.isLoggedIn()

    private fun requiresSubscriber(state: ChatRestrictionsState): Boolean =
        state.subscriptionRequired && !state.userIsSubscribed

    /**
     * False when there is no channel restriction or no options, and a null canWatchStream counts
     * as not allowed to watch.
     */
    private fun requiresTier2AndAboveSubscriber(chatRestrictionsState: ChatRestrictionsState): Boolean {
        val channelRestriction = chatRestrictionsState.channelRestriction
        return channelRestriction?.options?.let({ options ->
            (options.contains(ResourceRestriction.Option.ALLOW_TIER_3_ONLY) ||
                    options.contains(ResourceRestriction.Option.ALLOW_TIER_2_AND_3_ONLY)) &&
                    chatRestrictionsState.canWatchStream != true
        }) ?: false
    }

    private fun requiresTimedFollow(state: ChatRestrictionsState): Boolean =
        state.followRequired && state.userIsFollowing && !state.userIsSubscribed &&
                getDurationUntilFollowerCanChat(state) > 0

    /**
     * The channel owner, staff, VIPs and mods skip the subscriber, follower, emote-only and
     * slow-mode checks, but not the login or mapped restriction-reason checks, which run earlier.
     */
    private fun userClassOverridesChatRestrictions(state: ChatRestrictionsState): Boolean {
        return state.channelInfo?.let { channelInfo ->
            twitchAccountManager.getUserId() == channelInfo.id
        } == true
                || twitchAccountManager.isStaff()
                || state.userIsVip
                || state.userIsMod
    }

    fun getNextDisplayType(
        state: ChatRestrictionsState,
        combinedChatBanState: CombinedChatBanState?,
        ignoreSendMessageRestrictions: Boolean = false
    ): ChatRestrictionsDisplayType {
        // A null ban state leaves both flags false, so only the state's own restriction reason
        // applies.
        val hasPrivilegeInChannel = combinedChatBanState?.isPrivilegedInChannel == true
        val combinedChannelBans = combinedChatBanState?.bannedChannelIds?.isNotEmpty() == true

        val restrictionReasonDisplayType = when {
            combinedChannelBans && !hasPrivilegeInChannel -> ChatRestrictionsDisplayType.COMBINED_CHANNEL_BAN
            else -> state.applicableRestrictionReason?.let { mapRestrictionReasonToDisplayType(it) }
        }
        // The first matching branch wins, so the order sets priority. forceHideRestrictionsBanner
        // hides only when send restrictions are not ignored, and bypassSendChatMessageRestrictions
        // hides only when they are.
        return when {
            state.forceHideRestrictionsBanner && !ignoreSendMessageRestrictions -> ChatRestrictionsDisplayType.NONE
            state.bypassSendChatMessageRestrictions && ignoreSendMessageRestrictions -> ChatRestrictionsDisplayType.NONE
            requiresLogin() -> ChatRestrictionsDisplayType.LOGIN
            restrictionReasonDisplayType != null -> restrictionReasonDisplayType
            userClassOverridesChatRestrictions(state) -> ChatRestrictionsDisplayType.NONE
            requiresIneligibleSubscriber(state) -> ChatRestrictionsDisplayType.SUBSCRIBER_INELIGIBLE
            requiresTier2AndAboveSubscriber(state) -> ChatRestrictionsDisplayType.SUBSCRIBER_TIER_2_PLUS
            requiresSubscriber(state) -> ChatRestrictionsDisplayType.SUBSCRIBER
            requiresFollow(state) -> ChatRestrictionsDisplayType.FOLLOWER
            requiresTimedFollow(state) -> ChatRestrictionsDisplayType.FOLLOWER_TIMED
            isEmoteOnly(state) -> ChatRestrictionsDisplayType.EMOTE_ONLY
            isSlowMode(state) -> ChatRestrictionsDisplayType.SLOW_MODE
            else -> ChatRestrictionsDisplayType.NONE
        }
    }

    /**
     * NONE, slow mode and emote-only open no action sheet, and every other display type does.
     */
    fun shouldShowActionSheet(chatRestrictionsDisplayType: ChatRestrictionsDisplayType): Boolean {
        return chatRestrictionsDisplayType != ChatRestrictionsDisplayType.NONE &&
                chatRestrictionsDisplayType != ChatRestrictionsDisplayType.SLOW_MODE &&
                chatRestrictionsDisplayType != ChatRestrictionsDisplayType.EMOTE_ONLY
    }
}
