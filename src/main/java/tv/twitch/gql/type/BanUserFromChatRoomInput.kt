/*
 * Carries the arguments for a chat-room ban: the target's login, the channel, and an optional
 * expiry and reason, with equality by value over all four fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * expiresIn and reason default to Optional.Absent, which differs from Optional.Present(null), so
 * leaving a field out and passing null give unequal inputs.
 */
class BanUserFromChatRoomInput(
    val bannedUserLogin: String,
    val channelID: String,
    val expiresIn: Optional<String?> = Optional.Absent,
    val reason: Optional<String?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as BanUserFromChatRoomInput

        if (bannedUserLogin != other.bannedUserLogin) return false
        if (channelID != other.channelID) return false
        if (expiresIn != other.expiresIn) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bannedUserLogin.hashCode()
        result = 31 * result + channelID.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String =
        "BanUserFromChatRoomInput(bannedUserLogin=$bannedUserLogin, channelID=$channelID, expiresIn=$expiresIn, reason=$reason)"
}
