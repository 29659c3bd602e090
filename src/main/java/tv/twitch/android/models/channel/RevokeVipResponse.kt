/*
 * Immutable result of a VIP revoke, holding channelName and unvipUserName.
 */
package tv.twitch.android.models.channel

data class RevokeVipResponse(val channelName: String, val unvipUserName: String)
