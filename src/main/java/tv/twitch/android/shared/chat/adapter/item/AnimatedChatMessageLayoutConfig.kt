package tv.twitch.android.shared.chat.adapter.item

import androidx.annotation.RawRes
import tv.twitch.android.shared.chat.R

/**
 * How a chat message with a message effect is laid out: the effect animation played behind the
 * message, or none for plain messages.
 */
enum class AnimatedChatMessageLayoutConfig(@RawRes val effectAnimationResId: Int?) {
    NO_MESSAGE_EFFECT(null),
    COSMIC_ABYSS(R.raw.cosmic_abyss_message_animation),
    EMOTE_PARTY_ONE_CHAT(R.raw.emote_party_message_animation),
    RAINBOW_ECLIPSE(R.raw.rainbow_eclipse_message_animation)
}
