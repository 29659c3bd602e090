package tv.twitch.android.shared.notifications.pub

/**
 * Used to represent user preference for brief channel notifications
 */
enum class BriefChannelNotificationSetting {
    /**
     * NEVER turns brief notifications off for the channel; the other two values keep them on.
     */
    ALWAYS,
    SOMETIMES,
    NEVER
}
