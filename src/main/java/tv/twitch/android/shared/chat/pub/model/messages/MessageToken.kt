package tv.twitch.android.shared.chat.pub.model.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parts of a chat message as the app renders them; parcelable so messages can be kept in
 * bundles (whisper threads).
 */
sealed class MessageToken : Parcelable {
    @Parcelize
    data class TextToken(val text: String, val flags: AutoModMessageFlags = AutoModMessageFlags()) : MessageToken()
    @Parcelize
    data class EmoticonToken(val text: String, val emoteId: String) : MessageToken()
    @Parcelize
    data class MentionToken(val text: String, val userName: String, val isLoggedInUser: Boolean) : MessageToken()
    @Parcelize
    data class UrlToken(val url: String, val hidden: Boolean) : MessageToken()
    @Parcelize
    data class BitsToken(val prefix: String, val numBits: Int) : MessageToken()
}
