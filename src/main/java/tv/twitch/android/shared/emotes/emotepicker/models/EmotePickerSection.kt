package tv.twitch.android.shared.emotes.emotepicker.models

/**
 * The sections of the emote picker its tab buttons jump to.
 */
enum class EmotePickerSection {
    FREQUENTLY_USED,
    CHANNEL,
    ALL
}
