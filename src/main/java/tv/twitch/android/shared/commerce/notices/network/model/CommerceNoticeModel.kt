/*
 * A sealed notice payload type whose only subtype holds a list of channel ids.
 */
package tv.twitch.android.shared.commerce.notices.network.model

sealed class CommerceNoticeModel {
    data class Notice2536(val channelIds: List<String>) : CommerceNoticeModel()
}
