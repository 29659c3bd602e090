/*
 * Immutable result of a VIP grant, holding channelName and vipUserName.
 */
package tv.twitch.android.models.channel

data class GrantVipResponse(val channelName: String, val vipUserName: String)
