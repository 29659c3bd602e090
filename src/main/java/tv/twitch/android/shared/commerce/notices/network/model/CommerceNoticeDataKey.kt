/*
 * Defines a notice data key constant paired with its string form.
 */
package tv.twitch.android.shared.commerce.notices.network.model

enum class CommerceNoticeDataKey(val value: String) {
    CHANNEL_IDS("channel_ids")
}
