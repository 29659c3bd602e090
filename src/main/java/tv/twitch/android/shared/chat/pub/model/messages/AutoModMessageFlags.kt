package tv.twitch.android.shared.chat.pub.model.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * AutoMod levels of a text token per category; 0 means not flagged.
 */
@Parcelize
data class AutoModMessageFlags(
    val identityLevel: Int = 0,
    val sexualLevel: Int = 0,
    val aggressiveLevel: Int = 0,
    val profanityLevel: Int = 0
) : Parcelable
