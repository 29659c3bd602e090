package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Maps each GraphQL schema value to a constant by its raw string; UNKNOWN__ absorbs values the
 * schema adds later.
 */
enum class OnsiteNotificationsCapability(val rawValue: String) {
    /**
     * Affiliate invite.
     */
    AFFILIATE_INVITE("AFFILIATE_INVITE"),

    /**
     * Broadcaster dashboard.
     */
    BROADCASTER_DASHBOARD("BROADCASTER_DASHBOARD"),

    /**
     * Browse game.
     */
    BROWSE_GAME("BROWSE_GAME"),

    /**
     * Channel page.
     */
    CHANNEL_PAGE("CHANNEL_PAGE"),

    /**
     * Community guidelines change.
     */
    COMMUNITY_GUIDELINES_CHANGE("COMMUNITY_GUIDELINES_CHANGE"),

    /**
     * Drops available
     */
    DROPS_AVAILABLE("DROPS_AVAILABLE"),

    /**
     * External link.
     */
    EXTERNAL_LINK("EXTERNAL_LINK"),

    /**
     * Friend request.
     */
    FRIEND_REQUEST("FRIEND_REQUEST"),

    /**
     * Guest star
     */
    GUEST_STAR("GUEST_STAR"),

    /**
     * Homepage.
     */
    HOMEPAGE("HOMEPAGE"),

    /**
     * Hot clip.
     */
    HOT_CLIP("HOT_CLIP"),

    /**
     * Undocumented in the schema; it is still a distinct value from HOT_CLIP.
     */
    HOT_CLIP_FOLLOWER("HOT_CLIP_FOLLOWER"),

    /**
     * Notification settings page.
     */
    NOTIFICATION_SETTINGS_PAGE("NOTIFICATION_SETTINGS_PAGE"),

    /**
     * Smart announcement
     */
    SMART_ANNOUNCEMENT("SMART_ANNOUNCEMENT"),

    /**
     * Story channel page.
     */
    STORY_CHANNEL_PAGE("STORY_CHANNEL_PAGE"),

    /**
     * Create canvas story.
     */
    STORY_CREATE_CANVAS("STORY_CREATE_CANVAS"),

    /**
     * Create clip story.
     */
    STORY_CREATE_CLIP("STORY_CREATE_CLIP"),

    /**
     * Create video story.
     */
    STORY_CREATE_VIDEO("STORY_CREATE_VIDEO"),

    /**
     * Story creator content page.
     */
    STORY_CREATOR_CONTENT_PAGE("STORY_CREATOR_CONTENT_PAGE"),

    /**
     * Story standalone.
     */
    STORY_STANDALONE("STORY_STANDALONE"),

    /**
     * Stream stats.
     */
    STREAM_STATS("STREAM_STATS"),

    /**
     * Sub gift received.
     */
    SUB_GIFT_RECEIVED("SUB_GIFT_RECEIVED"),

    /**
     * VOD comment.
     */
    VOD_COMMENT("VOD_COMMENT"),

    /**
     * Undocumented in the schema; kept separate from VOD_COMMENT and VOD_COMMENT_REPLY.
     */
    VOD_COMMENT_MOD("VOD_COMMENT_MOD"),

    /**
     * VOD comment reply.
     */
    VOD_COMMENT_REPLY("VOD_COMMENT_REPLY"),

    /**
     * VOD upload.
     */
    VOD_UPLOAD("VOD_UPLOAD"),

    /**
     * Web only.
     */
    WEB_ONLY("WEB_ONLY"),

    /**
     * Whisper thread.
     */
    WHISPER_THREAD("WHISPER_THREAD"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Holds the schema metadata and the lenient lookup used when reading responses.
     */
    companion object {
        /**
         * Lists every schema value in declaration order but leaves out UNKNOWN__, since that
         * constant is client-side only and must never be sent to the server.
         */
        val type: EnumType = EnumType(
            name = "OnsiteNotificationsCapability",
            values = listOf("AFFILIATE_INVITE", "BROADCASTER_DASHBOARD", "BROWSE_GAME", "CHANNEL_PAGE", "COMMUNITY_GUIDELINES_CHANGE", "DROPS_AVAILABLE", "EXTERNAL_LINK", "FRIEND_REQUEST", "GUEST_STAR", "HOMEPAGE", "HOT_CLIP", "HOT_CLIP_FOLLOWER", "NOTIFICATION_SETTINGS_PAGE", "SMART_ANNOUNCEMENT", "STORY_CHANNEL_PAGE", "STORY_CREATE_CANVAS", "STORY_CREATE_CLIP", "STORY_CREATE_VIDEO", "STORY_CREATOR_CONTENT_PAGE", "STORY_STANDALONE", "STREAM_STATS", "SUB_GIFT_RECEIVED", "VOD_COMMENT", "VOD_COMMENT_MOD", "VOD_COMMENT_REPLY", "VOD_UPLOAD", "WEB_ONLY", "WHISPER_THREAD")
        )

        /**
         * Matches rawValue exactly and case-sensitively against each constant, so "hot_clip" does
         * not find HOT_CLIP.
         */
        fun safeValueOf(rawValue: String): OnsiteNotificationsCapability {
            // A linear scan over all constants, including UNKNOWN__ itself, so the input
            // "UNKNOWN__" returns that constant.
            for (v in values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            // Falls back here instead of throwing as valueOf would, so a new server value such as
            // "NEW_PAGE" never breaks parsing.
            return UNKNOWN__
        }
    }

}
