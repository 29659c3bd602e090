/*
 * Lists the kinds of moderation notice, each paired with the exact string it is known by, so that
 * fromString can map a string back to a kind.
 */
package tv.twitch.android.shared.chat.moderation

enum class ModNoticeEventType(val value: String) {
    UserBanned(value = "ban"),
    UserUnbanned(value = "unban"),
    UserTimedOut(value = "timeout"),
    UserUntimedOut(value = "untimeout"),
    MessageDeleted(value = "delete"),
    UserMessageDeleted(value = "delete_notification"),
    ChatCleared(value = "clear"),
    EmoteOnlyModeOn(value = "emoteonly"),
    EmoteOnlyModeOff(value = "emoteonlyoff"),
    FollowerOnlyModeOn(value = "followers"),
    FollowerOnlyModeOff(value = "followersoff"),
    R9KModeOn(value = "r9kbeta"),
    R9KModeOff(value = "r9kbetaoff"),
    SlowModeOn(value = "slow"),
    SlowModeOff(value = "slowoff"),
    SubsOnlyModeOn(value = "subscribers"),
    SubsOnlyModeOff(value = "subscribersoff"),
    MessageCaught(value = "automod_message_rejected"),
    MessageDenied(value = "automod_message_denied"),
    MessageApproved(value = "automod_message_approved"),
    CheerMessageDenied(value = "automod_cheer_message_denied"),
    CheerMessageTimeout(value ="automod_cheer_message_timeout");

    companion object {
        /**
         * Does an exact, case-sensitive match over all entries. An unknown string such as "Ban"
         * returns null instead of throwing, so callers must handle null.
         */
        fun fromString(value: String) = values().find { it.value == value }
    }
}
