package tv.twitch.android.models.channel

/**
 * Represents a successful VIP call.
 */
data class Success<R, E>(val response: R) : VipResponse<R, E>()
