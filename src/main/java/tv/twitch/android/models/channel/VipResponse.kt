package tv.twitch.android.models.channel

/**
 * Represents the response for either the grant or revoke VIP action.
 */
sealed class VipResponse<out R, out E>
