package tv.twitch.android.shared.chat.tracking

/**
 * Where a moderation action was started: the moderation card (user dialog) or a typed chat command.
 */
enum class ModerationActionSource(val trackingString: String) {
    ModerationCard("moderation_card"),
    ChatCommand("chat_command")
}
