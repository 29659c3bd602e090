/*
 * Maps chat events to the localized StringResource shown as a system message in chat, or to null
 * when an event has no such text. Three extension functions cover moderator notices, channel
 * restriction changes and the results of the viewer's own chat commands. Each one is a single when
 * expression over the event's subtypes. It picks a string or plural resource id and passes the
 * event's fields as format arguments. Context is needed only where a minute count is turned into
 * readable timespan text through DateUtil, and no state is kept, so the functions can be called in
 * any order.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import android.content.Context
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.provider.social.model.SendWhisperError
import tv.twitch.android.shared.chat.events.ChannelRestrictionsChangedEvent
import tv.twitch.android.shared.chat.live.LiveChatMessageEvents
import tv.twitch.android.shared.chat.pub.GrantVIPErrorCode
import tv.twitch.android.shared.chat.pub.RevokeVIPErrorCode
import java.util.concurrent.TimeUnit

/**
 * Notices that need no text (message deletions, moderator and VIP changes, Unknown) return null.
 * The when has no else branch, so it must cover every ChatModNoticeEvents subtype, and a new
 * subtype will not compile until it is mapped here. SlowModeOnEvent passes durationSeconds twice:
 * first as the count that selects the plural form, then as a format argument after modName. Only
 * the follower-only branch reads context, to format minimumFollowRequired as minutes.
 */
fun ChatModNoticeEvents.getSystemMessageText(context: Context): StringResource? =
    when (this) {
        is ChatModNoticeEvents.MessageDeletedEvent,
        is ChatModNoticeEvents.UserMessageDeletedEvent,
        is ChatModNoticeEvents.ModeratorAdded,
        is ChatModNoticeEvents.ModeratorRemoved,
        is ChatModNoticeEvents.VipAdded,
        is ChatModNoticeEvents.VipRemoved,
        is ChatModNoticeEvents.Unknown -> null
        is ChatModNoticeEvents.UserBannedEvent -> StringResource.fromStringId(
            R.string.channel_ban_success, userName
        )
        is ChatModNoticeEvents.UserUnbannedEvent -> StringResource.fromStringId(
            R.string.channel_unban_success, userName
        )
        is ChatModNoticeEvents.UserTimedOutEvent ->
            StringResource.fromStringId(
                R.string.timeout_success_format, userName, durationSeconds
            )
        is ChatModNoticeEvents.UserUntimedOutEvent ->
            StringResource.fromStringId(
                R.string.channel_untimeout_success, userName
            )
        is ChatModNoticeEvents.SlowModeOnEvent ->
            StringResource.fromPluralId(
                R.plurals.mod_notice_slow_mode_on,
                durationSeconds,
                modName,
                durationSeconds
            )
        is ChatModNoticeEvents.SlowModeOffEvent ->
            StringResource.fromStringId(R.string.mod_notice_slow_mode_off, modName)
        is ChatModNoticeEvents.SubsOnlyModeOnEvent ->
            StringResource.fromStringId(R.string.mod_notice_subs_only_mode_on, modName)
        is ChatModNoticeEvents.SubsOnlyModeOffEvent ->
            StringResource.fromStringId(R.string.mod_notice_subs_only_mode_off, modName)
        is ChatModNoticeEvents.FollowerOnlyModeOffEvent ->
            StringResource.fromStringId(R.string.mod_notice_followers_only_mode_off, modName)
        is ChatModNoticeEvents.FollowerOnlyModeOnEvent ->
            StringResource.fromStringId(
                R.string.mod_notice_followers_only_mode_on,
                modName,
                DateUtil.formatTimespanFromTimeUnit(minimumFollowRequired.toLong(), TimeUnit.MINUTES, context)
            )
        is ChatModNoticeEvents.EmoteOnlyModeOffEvent ->
            StringResource.fromStringId(R.string.mod_notice_emote_only_mode_off, modName)
        is ChatModNoticeEvents.EmoteOnlyModeOnEvent ->
            StringResource.fromStringId(R.string.mod_notice_emote_only_mode_on, modName)
        is ChatModNoticeEvents.R9KModeOffEvent ->
            StringResource.fromStringId(R.string.mod_notice_r9k_only_mode_off, modName)
        is ChatModNoticeEvents.R9KModeOnEvent ->
            StringResource.fromStringId(R.string.mod_notice_r9k_only_mode_on, modName)
        is ChatModNoticeEvents.ChatClearedEvent ->
            StringResource.fromStringId(R.string.mod_notice_chat_cleared, modName)
        is ChatModNoticeEvents.AutoModEvents.MessageOrCheerApprovedEvent ->
            StringResource.fromStringId(R.string.auto_mod_message_approved)
        is ChatModNoticeEvents.AutoModEvents.MessageOrCheerCaughtEvent ->
            StringResource.fromStringId(R.string.auto_mod_message_caught)
        is ChatModNoticeEvents.AutoModEvents.MessageDeniedEvent ->
            StringResource.fromStringId(R.string.auto_mod_message_denied)
        is ChatModNoticeEvents.AutoModEvents.SentCheerDeniedEvent ->
            StringResource.fromStringId(R.string.auto_mod_cheer_denied)
        is ChatModNoticeEvents.AutoModEvents.SentCheerTimedOutEvent ->
            StringResource.fromStringId(R.string.auto_mod_cheer_timed_out)
    }

/**
 * Unlike the mod-notice mapping, this when ends in else -> null. Any restriction event not listed
 * here, including subtypes added later, yields no text instead of a compile error. Context is used
 * only to format the follower duration, and the slow-mode branch uses slowModeDuration both as the
 * plural count and as the format argument.
 */
fun ChannelRestrictionsChangedEvent.getSystemMessageText(context: Context): StringResource? =
    when (this) {
        is ChannelRestrictionsChangedEvent.SubscriberOnlyOnEvent ->
            StringResource.fromStringId(R.string.subscriber_only_mode_enabled)
        is ChannelRestrictionsChangedEvent.SubscriberOnlyOffEvent ->
            StringResource.fromStringId(R.string.subscriber_only_mode_disabled)
        is ChannelRestrictionsChangedEvent.EmoteOnlyOnEvent ->
            StringResource.fromStringId(R.string.emote_only_successful)
        is ChannelRestrictionsChangedEvent.EmoteOnlyOffEvent ->
            StringResource.fromStringId(R.string.emote_only_off_success)
        is ChannelRestrictionsChangedEvent.R9KModeOnEvent ->
            StringResource.fromStringId(R.string.r9kbeta_successful)
        is ChannelRestrictionsChangedEvent.R9KModeOffEvent ->
            StringResource.fromStringId(R.string.r9kbetaoff_successful)
        is ChannelRestrictionsChangedEvent.FollowersOnlyOnEvent -> {
            // A followersDuration of 0 gets its own message instead of a formatted timespan. The
            // mod-notice FollowerOnlyModeOnEvent branch has no such check and formats
            // minimumFollowRequired even when it is 0.
            if (restrictions.followersDuration != 0) {
                // The duration is in minutes. For example, 30 goes to DateUtil as 30L with
                // TimeUnit.MINUTES, and the formatted text fills the string's single argument.
                StringResource.fromStringId(
                    R.string.followers_only_mode_enabled,
                    DateUtil.formatTimespanFromTimeUnit(
                        restrictions.followersDuration.toLong(), TimeUnit.MINUTES, context
                    )
                )
            } else {
                StringResource.fromStringId(R.string.followers_only_mode_zero_enabled)
            }
        }
        is ChannelRestrictionsChangedEvent.FollowersOnlyOffEvent ->
            StringResource.fromStringId(R.string.followers_only_mode_disabled)
        is ChannelRestrictionsChangedEvent.SlowModeOnEvent ->
            StringResource.fromPluralId(
                R.plurals.slow_success_format,
                restrictions.slowModeDuration,
                restrictions.slowModeDuration
            )
        is ChannelRestrictionsChangedEvent.SlowModeOffEvent ->
            StringResource.fromStringId(R.string.slowoff_success)
        else -> null
    }

/**
 * This function takes no Context because no branch formats a timespan. Events that need no text
 * (message sent, block or unblock user, whisper sent) return null. There is no outer else, so
 * every LiveChatMessageEvents subtype must appear. Each failure event maps its error code to a
 * specific string and ends in an else fallback, so unlisted codes still produce a generic message.
 */
fun LiveChatMessageEvents.getSystemMessageText(): StringResource? =
        when (this) {
            is LiveChatMessageEvents.MessageSentEvent,
            is LiveChatMessageEvents.BlockUserEvent,
            is LiveChatMessageEvents.UnblockUserSucceededEvent,
            is LiveChatMessageEvents.UnblockUserFailedEvent,
            is LiveChatMessageEvents.WhisperSentEvent -> null
            is LiveChatMessageEvents.WhisperSendFailedEvent ->
                when (errorCode) {
                    // Invalid and banned targets share one message, and neither passes the
                    // target's name.
                    SendWhisperError.USER_INVALID,
                    SendWhisperError.TARGET_BANNED -> StringResource.fromStringId(R.string.whisper_settings_target_invalid)
                    SendWhisperError.BODY_EMPTY -> StringResource.fromStringId(R.string.whisper_settings_empty)
                    SendWhisperError.TARGET_RESTRICTED ->
                        StringResource.fromStringId(R.string.whisper_settings_prevented)
                    SendWhisperError.SENDER_NOT_VERIFIED ->
                        StringResource.fromStringId(R.string.whisper_settings_user_not_verified)
                    else -> StringResource.fromStringId(R.string.whisper_settings_not_delivered)
                }
            is LiveChatMessageEvents.GrantVipSucceededEvent ->
                StringResource.fromStringId(R.string.vip_status_granted, vipUserName)
            is LiveChatMessageEvents.GrantVipFailedEvent ->
                when (errorCode) {
                    // FORBIDDEN and the limit codes take no argument. The grantee-specific codes
                    // pass vipUserName so the message can name the user.
                    GrantVIPErrorCode.FORBIDDEN ->
                        StringResource.fromStringId(R.string.vip_forbidden)
                    GrantVIPErrorCode.GRANTEE_ALREADY_VIP ->
                        StringResource.fromStringId(R.string.vip_grantee_already_vip, vipUserName)
                    GrantVIPErrorCode.GRANTEE_CHAT_BANNED ->
                        StringResource.fromStringId(R.string.vip_grantee_chat_banned, vipUserName)
                    GrantVIPErrorCode.GRANTEE_NOT_FOUND ->
                        StringResource.fromStringId(R.string.vip_username_not_found, vipUserName)
                    GrantVIPErrorCode.MAX_VIPS_REACHED ->
                        StringResource.fromStringId(R.string.vip_max_vips_reached)
                    GrantVIPErrorCode.VIP_ACHIEVEMENT_INCOMPLETE ->
                        StringResource.fromStringId(R.string.vip_achievement_incomplete)
                    else -> StringResource.fromStringId(R.string.vip_grant_generic_error)
                }
            is LiveChatMessageEvents.RevokeVipSucceededEvent ->
                StringResource.fromStringId(R.string.vip_status_revoked, unvipUserName)
            is LiveChatMessageEvents.RevokeVipFailedEvent ->
                when (errorCode) {
                    // FORBIDDEN reuses the same vip_forbidden string as the grant path. Any code
                    // not listed falls through to vip_revoke_generic_error.
                    RevokeVIPErrorCode.FORBIDDEN ->
                        StringResource.fromStringId(R.string.vip_forbidden)
                    RevokeVIPErrorCode.REVOKEE_NOT_FOUND ->
                        StringResource.fromStringId(R.string.vip_username_not_found, unvipUserName)
                    RevokeVIPErrorCode.REVOKEE_NOT_VIP ->
                        StringResource.fromStringId(R.string.vip_revokee_not_vip, unvipUserName)
                    else -> StringResource.fromStringId(R.string.vip_revoke_generic_error)
                }
            is LiveChatMessageEvents.ListVipsSucceededEvent ->
                if (vips.isEmpty()) {
                    // An empty list gets its own message instead of formatting an empty joined
                    // string into vips_on_channel.
                    StringResource.fromStringId(R.string.no_vips_on_channel)
                } else {
                    // Names are joined with a comma and a space, so the list a, b, c becomes the
                    // text "a, b, c". That text is passed as the single format argument.
                    StringResource.fromStringId(
                        R.string.vips_on_channel,
                        vips.joinToString(", ")
                    )
                }
            is LiveChatMessageEvents.ListVipsFailedEvent ->
                StringResource.fromStringId(R.string.vips_fetch_failure)
            is LiveChatMessageEvents.BlockMessageEvent ->
                StringResource.fromStringId(R.string.usage_block)
            is LiveChatMessageEvents.UnblockMessageEvent ->
                StringResource.fromStringId(R.string.usage_unblock)
            is LiveChatMessageEvents.UpdateChatColorSuccessEvent ->
                StringResource.fromStringId(R.string.color_change_success)
            is LiveChatMessageEvents.UpdateChatColorFailureEvent ->
                StringResource.fromStringId(R.string.color_change_fail)
            is LiveChatMessageEvents.VoteHelpMessageEvent ->
                StringResource.fromStringId(R.string.usage_vote)
        }
