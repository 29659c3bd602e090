/*
 * Turns a chat notice ID and its parameter map into a ChannelNotice, using Android string and
 * plural resources where it can. getChannelNoticeMessage tries its cases in a fixed order: ignored
 * or elsewhere-handled IDs, the help-commands notice, fixed strings, experiment-gated
 * parameterized strings, and finally the raw "_defaultText" value. In the parameterized cases,
 * getParametrizedString runs a regex over the "_defaultText" value to pull out one variable, which
 * is then substituted into the localized template. Every lookup table is an immutable map or set
 * in the companion object, shared by all instances.
 */
package tv.twitch.android.shared.chat

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.util.regex.Pattern
import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.chat.pub.model.ChannelNotice
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

/**
 * The context supplies strings and resources. The experiment helper's allowed-ID collection gates
 * the parameterized paths. Both are injected and held for the instance's lifetime.
 */
class ChannelNoticeLocalizer @Inject constructor(
    private val context: Context,
    private val experimentHelper: ExperimentHelperImpl
) {

    /**
     * These tables are keyed by notice ID. If an ID appears in several of them, the first check in
     * getChannelNoticeMessage that contains it decides the result.
     */
    companion object {
        /**
         * These IDs map to localized text that takes no arguments. The resource is read as-is, so
         * any parameters sent with these notices are not used.
         */
        private val localizableNotices = mapOf(
            "whisper_banned" to R.string.whisper_banned,
            "whisper_banned_recipient" to R.string.whisper_banned_recipient,
            "whisper_invalid_login" to R.string.whisper_invalid_login,
            "whisper_invalid_self" to R.string.whisper_invalid_self,
            "whisper_limit_per_min" to R.string.whisper_limit_per_min,
            "whisper_limit_per_sec" to R.string.whisper_limit_per_sec,
            "whisper_restricted" to R.string.whisper_restricted,
            "whisper_restricted_recipient" to R.string.whisper_restricted_recipient,
            "followers_on_zero" to R.string.chat_notice_followers_on_zero,
            "no_help" to R.string.chat_notice_no_help,
            "usage_ban" to R.string.usage_ban,
            "usage_block" to R.string.usage_block,
            "usage_clear" to R.string.usage_clear,
            "usage_color" to R.string.usage_color,
            "usage_commercial" to R.string.usage_commercial,
            "usage_disconnect" to R.string.usage_disconnect,
            "usage_emote_only_off" to R.string.usage_emote_only_off,
            "usage_emote_only_on" to R.string.usage_emote_only_on,
            "usage_followers_off" to R.string.usage_followers_off,
            "usage_followers_on" to R.string.usage_followers_on,
            "usage_marker" to R.string.usage_marker,
            "usage_me" to R.string.usage_me,
            "usage_mod" to R.string.usage_mod,
            "usage_mods" to R.string.usage_mods,
            "usage_r9k_off" to R.string.usage_r9k_off,
            "usage_r9k_on" to R.string.usage_r9k_on,
            "usage_raid" to R.string.usage_raid,
            "usage_slow_off" to R.string.usage_slow_off,
            "usage_slow_on" to R.string.usage_slow_on,
            "usage_subs_off" to R.string.usage_subs_off,
            "usage_subs_on" to R.string.usage_subs_on,
            "usage_timeout" to R.string.usage_timeout,
            "usage_unban" to R.string.usage_unban,
            "usage_unblock" to R.string.usage_unblock,
            "usage_unmod" to R.string.usage_unmod,
            "usage_unraid" to R.string.usage_unraid,
            "usage_untimeout" to R.string.usage_untimeout,
            "usage_unvip" to R.string.usage_unvip,
            "usage_user" to R.string.usage_user,
            "usage_vip" to R.string.usage_vip,
            "usage_vips" to R.string.usage_vips,
            "no_permission" to R.string.chat_notice_no_permission,
            "raid_error_self" to R.string.raid_error_self,
            "raid_error_already_raiding" to R.string.raid_error_already_raiding,
            "raid_error_forbidden" to R.string.raid_error_forbidden,
            "raid_error_too_many_viewers" to R.string.raid_error_too_many_viewers,
            "raid_error_unexpected" to R.string.raid_error_unexpected,
            "unraid_error_no_active_raid" to R.string.unraid_error_no_active_raid,
            "raid_notice_mature" to R.string.raid_notice_mature,
            "raid_notice_restricted_chat" to R.string.raid_notice_restricted_chat,
            "msg_ratelimit" to R.string.chat_error_notice_msg_ratelimit,
            "msg_duplicate" to R.string.chat_error_notice_msg_duplicate,
            "msg_subsonly" to R.string.chat_error_notice_msg_subonly,
            "msg_emoteonly" to R.string.chat_error_emote_only_mode,
            "msg_verified_email" to R.string.chat_error_msg_verified_email,
            "msg_r9k" to R.string.chat_error_notice_msg_r9k,
            "msg_channel_suspended" to R.string.chat_error_msg_channel_suspended,
            "msg_suspended" to R.string.chat_error_msg_suspended,
            "msg_rejected" to R.string.chat_error_msg_rejected,
            "msg_rejected_mandatory" to R.string.rooms_error_chat_inappropriate,
            "msg_requires_verified_phone_number" to R.string.chat_error_msg_requires_verified_phone_number,
            "msg_banned_email_alias" to R.string.chat_error_msg_msg_banned_email_alias,
            "msg_banned_phone_number_alias" to R.string.chat_error_msg_banned_phone_number_alias,
            "msg_bad_characters" to R.string.chat_error_msg_bad_characters,
            "msg_channel_blocked" to R.string.chat_error_msg_channel_blocked,
            "msg_concurrent_channel_limit_reached" to R.string.chat_error_msg_concurrent_channel_limit_reached,
            "bad_commercial_error" to R.string.commercial_error_notice,
            "bad_ban_broadcaster" to R.string.chat_notice_bad_ban_broadcaster
        )

        /**
         * Each entry pairs a regex with exactly one capture group, matched against the server's
         * English "_defaultText", and a string resource that takes the captured value as its
         * single format argument. If the server wording no longer matches the regex, the notice
         * falls back to the unlocalized default text.
         */
        private val localizableParameterizedNotices = mapOf(
            "bad_mod_mod" to
                    ParameterizedLocalizableNotice(
                        "([A-Za-z0-9_]+) is already a moderator of this channel.",
                        R.string.chat_notice_bad_mod_mod
                    ),
            "mod_success" to
                    ParameterizedLocalizableNotice(
                        "You have added ([A-Za-z0-9_]+) as a moderator of this channel.",
                        R.string.chat_notice_mod_success
                    ),
            "msg_timedout" to
                    ParameterizedLocalizableNotice(
                        "You are timed out for ([0-9]+) more seconds.",
                        R.string.chat_notice_msg_timedout
                    ),
            "msg_slowmode" to
                    ParameterizedLocalizableNotice(
                        "This room is in slow mode and you are sending messages too quickly. You will be able " +
                                "to talk again in ([0-9]+) seconds.",
                        R.string.chat_notice_msg_slowmode
                    ),
            "msg_banned" to
                    ParameterizedLocalizableNotice(
                        "You are permanently banned from talking in ([A-Za-z0-9_]+).",
                        R.string.chat_notice_msg_banned
                    ),
            "msg_warned" to
                    ParameterizedLocalizableNotice(
                        "You received a Warning from a moderator in this channel. Acknowledge the Warning in browser " +
                                "at https://www.twitch.tv/([A-Za-z0-9_]+) to continue chatting in this channel.",
                        R.string.chat_notice_msg_warned
                    ),
            "room_mods" to
                    ParameterizedLocalizableNotice(
                        "The moderators of this channel are: ([A-Za-z0-9_, ]+).",
                        R.string.chat_notice_room_mods
                    ),
            "unrecognized_cmd" to
                    ParameterizedLocalizableNotice(
                        "Unrecognized command: \\/(.*)",
                        R.string.chat_notice_unrecognized_cmd
                    ),
            "msg_followersonly_zero" to
                    ParameterizedLocalizableNotice(
                        "This room is in followers-only mode. Follow ([A-Za-z0-9_]+) to join the community!",
                        R.string.chat_notice_msg_followersonly_zero
                    ),
            "invalid_user" to
                    ParameterizedLocalizableNotice(
                        "Invalid username: ([A-Za-z0-9_]+)",
                        R.string.chat_notice_invalid_username
                    ),
            "unmod_success" to
                    ParameterizedLocalizableNotice(
                        "You have removed ([A-Za-z0-9_]+) as a moderator of this channel.",
                        R.string.chat_notice_unmod_success
                    ),
            "bad_unban_no_ban" to
                    ParameterizedLocalizableNotice(
                        "([A-Za-z0-9_]+) is not banned from this channel.",
                        R.string.chat_notice_bad_unban_no_ban
                    ),
            "timeout_no_timeout" to
                    ParameterizedLocalizableNotice(
                        "([A-Za-z0-9_]+) is not timed out from this channel.",
                        R.string.chat_notice_timeout_no_timeout
                    ),
            "already_banned" to
                    ParameterizedLocalizableNotice(
                        "([A-Za-z0-9_]+) is already banned in this channel.",
                        R.string.chat_notice_already_banned
                    ),
            "bad_ban_mod" to
                    ParameterizedLocalizableNotice(
                        "You cannot ban moderator ([A-Za-z0-9_]+) unless you are the owner of this channel.",
                        R.string.chat_notice_bad_ban_mod
                    ),
            "bad_timeout_mod" to
                    ParameterizedLocalizableNotice(
                        "You cannot timeout moderator ([A-Za-z0-9_]+) unless you are the owner of this channel.",
                        R.string.chat_notice_bad_timeout_mod
                    ),
            "bad_mod_banned" to
                    ParameterizedLocalizableNotice(
                        "([A-Za-z0-9_]+) is banned in this channel. You must unban this user before granting mod status.",
                        R.string.chat_notice_bad_mod_banned
                    ),
            "bad_unmod_mod" to
                    ParameterizedLocalizableNotice(
                        "([A-Za-z0-9_]+) is not a moderator of this channel.",
                        R.string.chat_notice_bad_unmod_mod
                    )
        )

        /**
         * This table has the same shape as the one above, but its resource is a plurals resource.
         * The captured group must parse as an Int to select the quantity. getParametrizedString
         * reads this table when withPlural is true.
         */
        private val localizableParameterizedNoticesWithPlural = mapOf(
            "commercial_success" to
                    ParameterizedLocalizableNotice(
                        "Initiating ([0-9]+) second commercial break. Please keep in mind that your stream is still " +
                                "live and not everyone will get a commercial!",
                        R.plurals.chat_notice_commercial_success
                    )
        )

        // Notices we just ignore
        private val ignoredSystemMessages = setOf(
            "timeout_success",
            "untimeout_success",
            "ban_success",
            "unban_success"
        )

        // Notices handled elsewhere
        private val messagesHandledElsewhere = setOf(
            "subs_on", "subs_off", "emote_only_on", "emote_only_off", "r9k_on", "r9k_off",
            "followers_on", "followers_off", "slow_on", "slow_off"
        )
    }

    /**
     * Returns the localized message we want to display for the provided notice.
     */
    fun getChannelNoticeMessage(
        noticeId: String,
        params: Map<String, String>
    ): ChannelNotice? {
        // Check for notices we ignore or handle elsewhere
        if (ignoredSystemMessages.contains(noticeId) || messagesHandledElsewhere.contains(noticeId)) {
            // This check runs before every other table, so these IDs yield an ignored notice even
            // when params has no "_defaultText".
            return ChannelNotice.IgnoredChannelNotice(noticeId)
        }
        // Special handling for cmds_available, which has separate user and mod texts
        if (noticeId == "cmds_available") {
            // The user's language code is the format argument of both help texts. The notice
            // carries both variants, user text first and mod text second, rather than choosing one
            // here.
            val languageCode = LocaleUtil.create().userLanguageCode
            val userText = context.getString(R.string.help_command_as_user, languageCode)
            val modText = context.getString(R.string.help_command_as_mod, languageCode)
            return ChannelNotice.ModVariableChannelNotice(noticeId, userText, modText)
        }
        // Notices with a fixed localized string
        if (localizableNotices.containsKey(noticeId)) {
            // A fixed string takes precedence over any server default text, and this path needs
            // nothing from params.
            return ChannelNotice.RegularChannelNotice(
                noticeId,
                context.getString(localizableNotices.getValue(noticeId))
            )
        }

        // Handle some potentially parametrized strings if we have a default set with param substitution
        if (experimentHelper.allowedLocalizableParametrizedNoticeIds.contains(noticeId) &&
            params.containsKey("_defaultText")
        ) {
            // These formats contain a variable that is extracted from the default text
            if (localizableParameterizedNotices.containsKey(noticeId)) {
                // The containsKey check on "_defaultText" above is a precondition here, because
                // getParametrizedString reads that key with getValue, which throws if it is
                // absent.
                val paramString = getParametrizedString(noticeId, params, false)
                // A null result (no match or unknown ID) or an empty capture skips localization
                // and falls through to the unlocalized fallback. An empty capture is possible with
                // the "(.*)" pattern.
                if (!paramString.isNullOrEmpty()) {
                    // The captured value is the sole format argument. For example, "You are timed
                    // out for 5 more seconds." yields "5", which fills the timed-out template.
                    return ChannelNotice.RegularChannelNotice(
                        noticeId,
                        context.getString(localizableParameterizedNotices.getValue(noticeId).stringRes, paramString)
                    )
                }
            } else if (localizableParameterizedNoticesWithPlural.containsKey(noticeId)) {
                // For example, a default text beginning "Initiating 30 second commercial break"
                // captures "30", which becomes both the quantity and the format argument below.
                val paramString = getParametrizedString(noticeId, params, true)
                // Digits beyond Int range, such as "99999999999", make toIntOrNull return null.
                // The notice then drops to the unlocalized default text instead of throwing.
                val plural = paramString?.toIntOrNull()
                if (!paramString.isNullOrEmpty() && plural != null) {
                    return ChannelNotice.RegularChannelNotice(
                        noticeId,
                        context.resources.getQuantityString(
                            localizableParameterizedNoticesWithPlural.getValue(noticeId).stringRes,
                            plural,
                            paramString
                        )
                    )
                }
            }
        }

        // Return the message without localization, so long as we have one.
        return if (params.containsKey("_defaultText")) {
            // This is reached when no table matched, when the ID is not in the experiment helper's
            // allowed collection, or when a regex or Int parse failed. The server text is then
            // passed on unchanged.
            ChannelNotice.UnlocalizedChannelNotice(noticeId, params.getValue("_defaultText"))
        } else {
            // Without "_defaultText" there is nothing to show, so an unrecognized ID with no
            // default yields null.
            null
        }
    }

    /**
     * Looks up noticeId in the plural or non-plural table, as chosen by withPlural. Returns the
     * first capture group found in "_defaultText", or null when the ID is not in that table or the
     * regex finds no match. Callers must make sure params contains "_defaultText".
     */
    internal fun getParametrizedString(noticeId: String, params: Map<String, String>, withPlural: Boolean): String? {
        val notice = if (withPlural) {
            localizableParameterizedNoticesWithPlural[noticeId]
        } else {
            localizableParameterizedNotices[noticeId]
        }
        if (notice != null) {
            val matcher = notice.pattern.matcher(params.getValue("_defaultText"))
            // find() looks for the pattern anywhere in the text rather than requiring a
            // whole-string match, so extra text before or after the sentence still allows
            // extraction. The group count check guards the group(1) call.
            if (matcher.find() && matcher.groupCount() == 1) {
                return matcher.group(1)
            }
        }
        return null
    }

    /**
     * It is annotated with both resource kinds because the same class backs the plain-string table
     * and the plurals table.
     */
    private data class ParameterizedLocalizableNotice(val patternText: String, @StringRes @PluralsRes val stringRes: Int) {
        /**
         * The regex is compiled on first access and then kept. Since the instances live in the
         * companion's maps, each pattern is compiled at most once per process, and only for
         * notices that actually reach the parameterized path.
         */
        val pattern: Pattern by lazy { Pattern.compile(patternText) }
    }
}
