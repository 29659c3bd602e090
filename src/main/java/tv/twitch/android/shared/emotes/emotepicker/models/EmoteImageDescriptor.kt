package tv.twitch.android.shared.emotes.emotepicker.models

/**
 * The indicator drawn over an emote image in the pickers and cards.
 */
enum class EmoteImageDescriptor {
    NONE,
    ANIMATED,
    LOCKED,
    MODIFIABLE,
    HEART
}
