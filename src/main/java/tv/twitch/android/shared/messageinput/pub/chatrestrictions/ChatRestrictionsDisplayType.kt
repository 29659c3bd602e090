/*
 * Maps each chat restriction display type to an optional string resource id for its call-to-action
 * label.
 */
package tv.twitch.android.shared.messageinput.pub.chatrestrictions

import tv.twitch.android.core.strings.R

/**
 * A null ctaTextResId means no label resource is supplied. Five constants have one:
 * SUBSCRIBER_TIER_2_PLUS, the two alias bans, COMBINED_CHANNEL_BAN and NONE. Several constants
 * share the same resource.
 */
enum class ChatRestrictionsDisplayType(val ctaTextResId: Int?) {
    FOLLOWER(ctaTextResId = R.string.follow),
    FOLLOWER_TIMED(ctaTextResId = R.string.chat_input_sheet_accept_got_it),
    SUBSCRIBER_TIER_2_PLUS(ctaTextResId = null),
    SUBSCRIBER(ctaTextResId = R.string.subscribe),
    SUBSCRIBER_INELIGIBLE(ctaTextResId = R.string.chat_input_sheet_accept_got_it),
    VERIFIED(ctaTextResId = R.string.go_to_system_settings),
    LOGIN(ctaTextResId = R.string.login_label),
    PHONE_VERIFICATION(ctaTextResId = R.string.whisper_verify_string),
    CHANNEL_EMAIL_VERIFICATION(ctaTextResId = R.string.go_to_system_settings),
    CHANNEL_PHONE_VERIFICATION(ctaTextResId = R.string.go_to_system_settings),
    EMAIL_ALIAS_BANNED(ctaTextResId = null),
    PHONE_ALIAS_BANNED(ctaTextResId = null),
    COMBINED_CHANNEL_BAN(ctaTextResId = null),
    SLOW_MODE(ctaTextResId = R.string.chat_input_sheet_accept_got_it),
    EMOTE_ONLY(ctaTextResId = R.string.chat_input_sheet_accept_got_it),
    NONE(ctaTextResId = null)
}
