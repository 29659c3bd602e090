package tv.twitch.android.models.chat

/**
 * An enum to keep track of every tooltip that can be shown for One Chat.
 */
enum class OneChatTooltip {
    /**
     * Only one tooltip exists so far; each new tooltip gets its own entry.
     */
    TapToCloseChat
}
