/*
 * Possible chat restriction reasons: verification requirements and email or phone aliases banned
 * from the channel.
 */
package tv.twitch.android.models.chat

enum class ChatRestrictionReason {
    REQUIRE_VERIFIED_PHONE_NUMBER,
    VERIFIED_EMAIL_ONLY,
    VERIFIED_PHONE_NUMBER_ONLY,
    EMAIL_ALIAS_BANNED_FROM_CHANNEL,
    PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL
}
