/*
 * Combines restriction modes with possible restriction reasons, verification options and a
 * first-time-chatter flag.
 */
package tv.twitch.android.models.chat

data class ChatRestrictionModel(
    val modes: RestrictionModes,
    val potentialChatRestrictionReasons: List<ChatRestrictionReason>,
    val verificationOptions: ChatVerificationOptions,
    val isFirstTimeChatter: Boolean
)
