/*
 * Keys for extra tracking values on a community pill, each with its string name.
 */
package tv.twitch.android.shared.community.highlights

enum class CommunityHighlightTrackingData(val trackingString: String) {
    CHANNEL_ID("channel_id"),
    PURCHASER_USER_ID("purchaser_user_id"),
    EVENT_REF_ID("event_ref_id"),
}
