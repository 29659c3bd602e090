/*
 * Lists the content kinds a report can be filed against, one constant per kind, ending with
 * UNKNOWN, which names no specific kind.
 */
package tv.twitch.android.shared.report.pub

enum class ReportContentType {
    CHAT_REPORT,
    CHANNEL_POINTS_REPORT,
    CLIP_REPORT,
    STORY_REPORT,
    EMOTE_REPORT,
    EVENT_REPORT,
    EXTENSION_REPORT,
    GUEST_STAR_BACKSTAGE_REPORT,
    LIVE_UP_REPORT,
    LIVESTREAM_REPORT,
    MODERATOR_STRIKE_REASON,
    POLL_REPORT,
    RAID_REPORT,
    REWARD_REDEMPTION_REPORT,
    UNBAN_REQUEST_REPORT,
    USER_REPORT,
    VOD_COMMENT_REPORT,
    VOD_REPORT,
    WHISPER_REPORT,
    UNKNOWN
}
