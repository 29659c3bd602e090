/*
 * Each login entry point carries the string reported for it in tracking.
 */
package tv.twitch.android.models.login

/**
 * The source where a prompt for logging in was initiated.
 */
enum class LoginSource(val trackingString: String) {
    BroadcastingTab("broadcasting_tab"),
    ChannelFollowButton("channel_follow_button"),
    ChatMessageInput("chat_message_input"),
    CreatorMode("creator_mode"),
    EnableNotificationsButton("enable_notifications_button"),
    FollowTabEmptyState("follow_tab_empty_state"),
    /**
     * This reuses the channel follow button's string, so tracking cannot tell these two sources
     * apart.
     */
    GamesFollowButton("channel_follow_button"),
    LeaderboardPurchase("leaderboard"),
    NotificationsScreen("notifications_screen"),
    /**
     * This reports profile_own, a string that differs from the constant's name.
     */
    ProfileScreen("profile_own"),
    RecommendationFeedback("recommendation_feedback"),
    ReportAbuse("report_abuse"),
    SocialScreen("social_screen"),
    SubscribeButton("subscribe_button"),
    WhisperUser("whisper_user")
}
