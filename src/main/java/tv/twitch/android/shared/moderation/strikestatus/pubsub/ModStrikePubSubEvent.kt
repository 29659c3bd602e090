/*
 * Models moderation events received over pubsub, with the action names a UserModerationAction's
 * container can carry; the single subtype wraps the JSON "data" object as its container.
 */
package tv.twitch.android.shared.moderation.strikestatus.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class ModStrikePubSubEvent {
    companion object {
        val BAN = "ban"
        val UNBAN = "unban"
        val TIMEOUT = "timeout"
        val UNTIMEOUT = "untimeout"
        val WARN = "warn"
        val ACKNOWLEDGE_WARNING = "acknowledge_warning"
        val CHANNEL_BANNED_ALIAS_RESTRICTION_UPDATE = "channel_banned_alias_restriction_update"
    }

    @Keep
    data class UserModerationAction(
        @SerializedName("data") val container: UserModerationContainer
    ) : ModStrikePubSubEvent()
}
